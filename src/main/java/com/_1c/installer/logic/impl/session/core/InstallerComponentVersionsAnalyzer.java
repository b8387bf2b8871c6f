package com._1c.installer.logic.impl.session.core;

/**
 * Analyzes versions of the installer component.
 */
public class InstallerComponentVersionsAnalyzer
{
}
