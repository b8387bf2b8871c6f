package com._1c.installer.info;

/**
 * Information about the running installer, bound by the host application.
 */
public interface IInstallerInfoService
{
}
