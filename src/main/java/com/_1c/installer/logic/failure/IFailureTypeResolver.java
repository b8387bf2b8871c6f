package com._1c.installer.logic.failure;

/**
 * Resolves the type of an installation failure.
 */
public interface IFailureTypeResolver
{
}
