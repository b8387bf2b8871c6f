/*
 * Gives read access to the central inventory while blocking changes. initialize() creates the
 * inventory through InventoryFactory, and the inherited getters forward to it. Activation,
 * locking, version editing and listener methods are overridden to throw
 * UnsupportedOperationException without touching the delegate. Because these overrides skip
 * checkInitialized(), they throw that exception even before initialize().
 */
package com._1c.installer.logic.impl.session.gate.inventory;

import com._1c.packaging.inventory.Feature;
import com._1c.packaging.inventory.IInventoryListener;
import com._1c.packaging.inventory.IInventoryVersion;
import com._1c.packaging.inventory.IMutableInventoryVersion;
import com._1c.packaging.inventory.InventoryFactory;
import com.google.common.base.Preconditions;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;
import javax.inject.Inject;

@ThreadSafe
public class CentralReadonlyInventory extends AbstractDelegatingInventory
{
	private final InventoryFactory factory;

	@Inject
	CentralReadonlyInventory(InventoryFactory factory)
	{
		// A null factory fails here with IllegalArgumentException, not later inside initialize().
		Preconditions.checkArgument(factory != null, "factory must not be null");
		this.factory = factory;
	}
	
	/**
	 * Each call creates a new central inventory and replaces the previous delegate. Unlike the
	 * abstract signature, it declares no InterruptedException.
	 */
	@Override
	public void initialize()
	{
		this.delegate = factory.createCentralInventory();
	}
	
	@Override
	public void activate(IInventoryVersion version)
	{
		throw notSupported();
	}

	@Override
	public void lock(long time, TimeUnit unit) throws InterruptedException
	{
		throw notSupported();
	}

	@Override
	public void lock()
	{
		throw notSupported();
	}

	@Override
	public boolean tryLock(long time, TimeUnit unit) throws InterruptedException
	{
		throw notSupported();
	}

	@Override
	public boolean tryLock()
	{
		throw notSupported();
	}

	@Override
	public void unlock()
	{
		throw notSupported();
	}

	@Override
	public IMutableInventoryVersion createNewVersion(@Nullable IInventoryVersion version, Set<Feature> features) throws InterruptedException
	{
		throw notSupported();
	}

	@Override
	public void commitNewVersion() throws InterruptedException
	{
		throw notSupported();
	}

	@Override
	public void commitNewVersionUninterruptibly()
	{
		throw notSupported();
	}

	@Override
	public void rollbackNewVersion()
	{
		throw notSupported();
	}

	/**
	 * A read-only inventory has no editing version.
	 */
	@Nullable
	@Override
	public IMutableInventoryVersion getEditingVersion()
	{
		// This override does not call checkInitialized(), so it returns null even before
		// initialize().
		return null;
	}	

	@Override
	public void addListener(IInventoryListener listener)
	{
		throw notSupported();
	}

	@Override
	public void removeListener(IInventoryListener listener)
	{
		throw notSupported();
	}
	
	/**
	 * A new exception is built on each call, so its stack trace includes the frame of the
	 * overriding method that threw it.
	 */
	private UnsupportedOperationException notSupported()
	{
		return new UnsupportedOperationException("Operation is not supported on read-only inventory.");
	}
}
