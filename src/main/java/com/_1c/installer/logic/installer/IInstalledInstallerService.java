package com._1c.installer.logic.installer;

/**
 * Service of the installed installer.
 */
public interface IInstalledInstallerService
{
}
