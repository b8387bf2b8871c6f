// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import javax.inject.Singleton;

/**
 * Hands out the central inventory, kept in memory.
 */
@Singleton
public class InventoryFactory
{
	private final IInventory centralInventory = new InMemoryInventory();

	public IInventory createCentralInventory()
	{
		return centralInventory;
	}
}
