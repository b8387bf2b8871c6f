package com._1c.installer.logic.impl.reportmanager;

/**
 * Persists the report model as YAML.
 */
public class ReportModelYamlPersister
{
}
