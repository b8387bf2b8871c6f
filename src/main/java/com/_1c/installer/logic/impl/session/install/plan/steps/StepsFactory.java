package com._1c.installer.logic.impl.session.install.plan.steps;

/**
 * Creates installation plan steps.
 */
public class StepsFactory
{
}
