// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

/**
 * A feature that an inventory version supports.
 */
public enum Feature
{
	FILES,
	PATHS,
	RING_MODULES,
	SHORTCUTS
}
