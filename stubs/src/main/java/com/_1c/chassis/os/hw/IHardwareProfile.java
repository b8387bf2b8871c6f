// Stand-in for the platform library (com._1c.chassis), which cannot be had here.
package com._1c.chassis.os.hw;

/**
 * Hardware profile of the machine.
 */
public interface IHardwareProfile
{
}
