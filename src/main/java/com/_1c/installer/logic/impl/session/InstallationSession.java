package com._1c.installer.logic.impl.session;

/**
 * Installation session.
 */
public class InstallationSession
{
}
