package com._1c.installer.logic.report;

/**
 * Processes recorded installation reports.
 */
public interface IReportProcessingService
{
}
