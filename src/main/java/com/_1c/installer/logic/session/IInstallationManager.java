package com._1c.installer.logic.session;

/**
 * Manages installation sessions.
 */
public interface IInstallationManager
{
}
