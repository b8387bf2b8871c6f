// Stand-in for the platform library (com._1c.chassis), which cannot be had here.
package com._1c.chassis.os.user.windows;

/**
 * Windows user service.
 */
public interface IWindowsUserService
{
}
