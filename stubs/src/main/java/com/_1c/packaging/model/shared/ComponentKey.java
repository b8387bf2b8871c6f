// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.model.shared;

/**
 * Key of a component: its name.
 */
public record ComponentKey(String name)
{
}
