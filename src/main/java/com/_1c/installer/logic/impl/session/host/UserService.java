package com._1c.installer.logic.impl.session.host;

/**
 * Users of the target host.
 */
public class UserService
{
}
