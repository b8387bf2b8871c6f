package com._1c.installer.logging;

/**
 * Logging configurator, one per process.
 */
public final class LoggingConfigurator
{
	private static final LoggingConfigurator INSTANCE = new LoggingConfigurator();

	private LoggingConfigurator()
	{
	}

	/**
	 * @return the configurator of this process
	 */
	public static LoggingConfigurator getInstance()
	{
		return INSTANCE;
	}
}
