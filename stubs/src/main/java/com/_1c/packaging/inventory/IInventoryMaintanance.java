// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

/**
 * Maintenance operations of an inventory.
 */
public interface IInventoryMaintanance
{
}
