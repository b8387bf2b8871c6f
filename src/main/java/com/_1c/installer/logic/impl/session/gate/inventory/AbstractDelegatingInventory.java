/*
 * Base for IInventory wrappers whose real inventory is created after construction. A subclass must
 * assign delegate in initialize(); after that, each IInventory method runs checkInitialized() and
 * forwards the call unchanged to delegate. Before initialize(), every inherited method throws
 * IllegalStateException. Subclasses can override single methods to block operations, as
 * CentralReadonlyInventory does.
 */
package com._1c.installer.logic.impl.session.gate.inventory;

import com._1c.packaging.inventory.Feature;
import com._1c.packaging.inventory.IInventory;
import com._1c.packaging.inventory.IInventoryListener;
import com._1c.packaging.inventory.IInventoryMaintanance;
import com._1c.packaging.inventory.IInventoryVersion;
import com._1c.packaging.inventory.IMutableInventoryVersion;
import com._1c.packaging.inventory.InventoryType;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * 
 * Base delegating version of inventory class. 
 *
 */
@NotThreadSafe
public abstract class AbstractDelegatingInventory implements IInventory
{
	/**
	 * A null value means "not initialized" and is the only state checkInitialized() tests. Being
	 * volatile, an assignment made in initialize() becomes visible to threads that read it
	 * afterwards.
	 */
	protected volatile IInventory delegate;
	
	/**
	 * Implementations must set delegate to a non-null inventory; otherwise every inherited call
	 * keeps failing in checkInitialized().
	 */
	public abstract void initialize() throws InterruptedException;

	@Nonnull
	@Override
	public List<IInventoryVersion> getVersions()
	{
		checkInitialized();
		return delegate.getVersions();
	}

	@Nullable
	@Override
	public IInventoryVersion getCurrentVersion()
	{
		checkInitialized();
		return delegate.getCurrentVersion();
	}

	@Nullable
	@Override
	public IInventoryVersion getPreviousVersion()
	{
		checkInitialized();
		return delegate.getPreviousVersion();
	}

	@Override
	public void activate(IInventoryVersion version)
	{
		checkInitialized();
		delegate.activate(version);
	}

	@Override
	public void lock(long time, TimeUnit unit) throws InterruptedException
	{
		checkInitialized();
		delegate.lock(time, unit);
	}

	@Override
	public void lock()
	{
		checkInitialized();
		delegate.lock();
	}

	@Override
	public boolean tryLock(long time, TimeUnit unit) throws InterruptedException
	{
		checkInitialized();
		return delegate.tryLock(time, unit);
	}

	@Override
	public boolean tryLock()
	{
		checkInitialized();
		return delegate.tryLock();
	}

	@Override
	public void unlock()
	{
		checkInitialized();
		delegate.unlock();
	}

	/**
	 * A null version is passed to the delegate as is; this wrapper adds no handling for it.
	 */
	@Override
	public IMutableInventoryVersion createNewVersion(@Nullable IInventoryVersion version, Set<Feature> features) throws InterruptedException
	{
		checkInitialized();
		return delegate.createNewVersion(version, features);
	}

	@Override
	public void commitNewVersion() throws InterruptedException
	{
		checkInitialized();
		delegate.commitNewVersion();
	}
	
	@Override
	public void commitNewVersionUninterruptibly()
	{
		checkInitialized();
		delegate.commitNewVersionUninterruptibly();
	}

	@Override
	public void rollbackNewVersion()
	{
		checkInitialized();
		delegate.rollbackNewVersion();
	}

	@Nullable
	@Override
	public IMutableInventoryVersion getEditingVersion()
	{
		checkInitialized();
		return delegate.getEditingVersion();
	}

	@Override
	public InventoryType getType()
	{
		checkInitialized();
		return delegate.getType();
	}

	@Override
	public void addListener(IInventoryListener listener)
	{
		checkInitialized();
		delegate.addListener(listener);
	}

	@Override
	public void removeListener(IInventoryListener listener)
	{
		checkInitialized();
		delegate.removeListener(listener);
	}
	
	@Override
	@Nonnull
	public IInventoryMaintanance getMaintanance()
	{
		checkInitialized();
		return delegate.getMaintanance();
	}

	/**
	 * This guard checks only that a delegate exists. It does not test the delegate's own state,
	 * such as lock ownership or an open editing version.
	 */
	private void checkInitialized()
	{
		if (delegate == null)
		{
			throw new IllegalStateException("not initialized");
		}
	}
}
