package com._1c.installer.logic.impl.failure;

import com._1c.installer.logic.failure.IFailureTypeResolver;

/**
 * Default {@link IFailureTypeResolver}.
 */
public class FailureTypeResolver implements IFailureTypeResolver
{
}
