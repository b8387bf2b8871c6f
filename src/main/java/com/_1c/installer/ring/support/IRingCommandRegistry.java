package com._1c.installer.ring.support;

/**
 * Registry of Ring commands, bound by the host application.
 */
public interface IRingCommandRegistry
{
}
