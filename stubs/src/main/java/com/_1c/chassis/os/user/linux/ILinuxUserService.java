// Stand-in for the platform library (com._1c.chassis), which cannot be had here.
package com._1c.chassis.os.user.linux;

/**
 * Linux user service.
 */
public interface ILinuxUserService
{
}
