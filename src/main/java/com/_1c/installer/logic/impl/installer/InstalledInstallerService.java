package com._1c.installer.logic.impl.installer;

import com._1c.installer.logic.installer.IInstalledInstallerService;

/**
 * Default {@link IInstalledInstallerService}.
 */
public class InstalledInstallerService implements IInstalledInstallerService
{
}
