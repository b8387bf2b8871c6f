package com._1c.installer.sign;

/**
 * Validator of JAR signatures, bound by the host application.
 */
public interface IJarSignaturesValidator
{
}
