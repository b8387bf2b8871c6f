package com._1c.installer.distro.service;

/**
 * Distribution data service, bound by the host application.
 */
public interface IDistroDataService
{
}
