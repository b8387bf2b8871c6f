package com._1c.installer.logic.impl.session.host;

/**
 * Service of the target host.
 */
public class TargetHostService
{
}
