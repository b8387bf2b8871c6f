package com._1c.installer.logic.impl.session.distro;

/**
 * Distribution service of the installation session.
 */
public class DistroService
{
}
