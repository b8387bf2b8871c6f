// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

/**
 * An inventory version being edited.
 */
public interface IMutableInventoryVersion extends IInventoryVersion
{
	IMutableInventoryMetadata getMutableMetadata();
}
