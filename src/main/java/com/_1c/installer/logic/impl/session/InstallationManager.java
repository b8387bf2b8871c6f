package com._1c.installer.logic.impl.session;

import com._1c.installer.logic.session.IInstallationManager;

/**
 * Default {@link IInstallationManager}.
 */
public class InstallationManager implements IInstallationManager
{
}
