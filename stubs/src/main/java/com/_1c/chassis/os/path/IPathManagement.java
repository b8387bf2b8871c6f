// Stand-in for the platform library (com._1c.chassis), which cannot be had here.
package com._1c.chassis.os.path;

/**
 * Path management of the operating system.
 */
public interface IPathManagement
{
}
