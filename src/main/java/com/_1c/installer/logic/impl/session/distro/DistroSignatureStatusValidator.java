package com._1c.installer.logic.impl.session.distro;

/**
 * Validates signature status of the distribution.
 */
public class DistroSignatureStatusValidator
{
}
