// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

/**
 * Default {@link IInventoryDefaults}.
 */
public class InventoryDefaults implements IInventoryDefaults
{
}
