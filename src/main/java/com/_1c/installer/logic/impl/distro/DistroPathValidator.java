package com._1c.installer.logic.impl.distro;

import com._1c.installer.logic.distro.IDistroPathValidator;

/**
 * Default {@link IDistroPathValidator}.
 */
public class DistroPathValidator implements IDistroPathValidator
{
}
