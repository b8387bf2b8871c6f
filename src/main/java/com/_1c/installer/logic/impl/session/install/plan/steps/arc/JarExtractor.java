package com._1c.installer.logic.impl.session.install.plan.steps.arc;

/**
 * Extracts JAR archives.
 */
public class JarExtractor
{
}
