// Stand-in for the platform library (com._1c.chassis), which cannot be had here.
package com._1c.chassis.os.desktop;

/**
 * Desktop service of the operating system.
 */
public interface IOsDesktopService
{
}
