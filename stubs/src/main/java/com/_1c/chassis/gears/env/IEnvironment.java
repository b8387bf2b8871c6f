// Stand-in for the platform library (com._1c.chassis), which cannot be had here.
package com._1c.chassis.gears.env;

/**
 * Environment of the application.
 */
public interface IEnvironment
{
}
