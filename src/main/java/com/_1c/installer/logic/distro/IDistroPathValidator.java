package com._1c.installer.logic.distro;

/**
 * Validates distribution paths.
 */
public interface IDistroPathValidator
{
}
