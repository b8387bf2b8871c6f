package com._1c.installer.os.security;

/**
 * Operating system security service, bound by the host application.
 */
public interface IOsSecurityService
{
}
