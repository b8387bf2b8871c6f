package com._1c.installer.logic.impl.reportmanager;

import com._1c.installer.logic.impl.session.gate.report.IReportingService;
import com._1c.installer.logic.report.IReportProcessingService;
import com._1c.installer.logic.report.IReportRecordingService;

/**
 * Report manager: one instance serves recording, processing and the session's reporting.
 */
public class ReportManager implements IReportRecordingService, IReportProcessingService, IReportingService
{
}
