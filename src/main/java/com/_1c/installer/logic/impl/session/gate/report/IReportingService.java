package com._1c.installer.logic.impl.session.gate.report;

/**
 * Reporting service of the installation session.
 */
public interface IReportingService
{
}
