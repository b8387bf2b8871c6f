/*
 * A Guice provider: get builds a read-only view from the injected factory and calls initialize
 * before returning it, so each call yields a new view that is already initialized.
 */
package com._1c.installer.logic.impl.session.gate.inventory;

import com._1c.packaging.inventory.InventoryFactory;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates an initialized read-only view of the central inventory.
 */
public class CentralReadonlyInventoryProvider implements Provider<CentralReadonlyInventory>
{
	private final InventoryFactory factory;

	@Inject
	CentralReadonlyInventoryProvider(InventoryFactory factory)
	{
		this.factory = factory;
	}

	@Override
	public CentralReadonlyInventory get()
	{
		CentralReadonlyInventory inventory = new CentralReadonlyInventory(factory);
		inventory.initialize();
		return inventory;
	}
}
