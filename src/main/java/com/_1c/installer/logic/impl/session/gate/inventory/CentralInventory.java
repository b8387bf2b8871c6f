/*
 * A writable inventory whose delegate is set only by initialize, from the factory's central
 * inventory; the inventory test shows getCurrentVersion and lock throw IllegalStateException
 * before that.
 */
package com._1c.installer.logic.impl.session.gate.inventory;

import com._1c.packaging.inventory.InventoryFactory;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

/**
 * The session's writable central inventory.
 */
public class CentralInventory extends AbstractDelegatingInventory
{
	private final InventoryFactory factory;

	@Inject
	CentralInventory(InventoryFactory factory)
	{
		Preconditions.checkArgument(factory != null, "factory must not be null");
		this.factory = factory;
	}

	@Override
	public void initialize()
	{
		this.delegate = factory.createCentralInventory();
	}
}
