// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An inventory kept in memory.
 */
final class InMemoryInventory implements IInventory
{
	private static final IInventoryMaintanance MAINTANANCE = new IInventoryMaintanance()
	{
	};

	private final ReentrantLock lock = new ReentrantLock();
	private final List<IInventoryVersion> versions = new CopyOnWriteArrayList<>();
	private final List<IInventoryListener> listeners = new CopyOnWriteArrayList<>();
	private volatile IInventoryVersion current;
	private volatile IInventoryVersion previous;
	private volatile Version editing;

	@Nonnull
	@Override
	public List<IInventoryVersion> getVersions()
	{
		return List.copyOf(versions);
	}

	@Nullable
	@Override
	public IInventoryVersion getCurrentVersion()
	{
		return current;
	}

	@Nullable
	@Override
	public IInventoryVersion getPreviousVersion()
	{
		return previous;
	}

	@Override
	public void activate(IInventoryVersion version)
	{
		checkLocked();
		Preconditions.checkArgument(versions.contains(version), "version is not committed");
		previous = current;
		current = version;
	}

	@Override
	public void lock(long time, TimeUnit unit) throws InterruptedException
	{
		Preconditions.checkState(lock.tryLock(time, unit), "inventory lock is not acquired in time");
	}

	@Override
	public void lock()
	{
		lock.lock();
	}

	@Override
	public boolean tryLock(long time, TimeUnit unit) throws InterruptedException
	{
		return lock.tryLock(time, unit);
	}

	@Override
	public boolean tryLock()
	{
		return lock.tryLock();
	}

	@Override
	public void unlock()
	{
		lock.unlock();
	}

	@Override
	public IMutableInventoryVersion createNewVersion(@Nullable IInventoryVersion version, Set<Feature> features)
	{
		checkLocked();
		Preconditions.checkState(editing == null, "another version is being edited");
		editing = new Version(version == null ? new InMemoryMetadata() : new InMemoryMetadata(version.getMetadataUninterruptibly()));
		return editing;
	}

	@Override
	public void commitNewVersion()
	{
		commitNewVersionUninterruptibly();
	}

	@Override
	public void commitNewVersionUninterruptibly()
	{
		checkLocked();
		Preconditions.checkState(editing != null, "no version is being edited");
		versions.add(editing);
		previous = current;
		current = editing;
		editing = null;
	}

	@Override
	public void rollbackNewVersion()
	{
		checkLocked();
		editing = null;
	}

	@Nullable
	@Override
	public IMutableInventoryVersion getEditingVersion()
	{
		return editing;
	}

	@Override
	public InventoryType getType()
	{
		return InventoryType.CENTRAL;
	}

	@Override
	public void addListener(IInventoryListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeListener(IInventoryListener listener)
	{
		listeners.remove(listener);
	}

	@Nonnull
	@Override
	public IInventoryMaintanance getMaintanance()
	{
		return MAINTANANCE;
	}

	private void checkLocked()
	{
		Preconditions.checkState(lock.isHeldByCurrentThread(), "inventory is not locked by the caller");
	}

	/**
	 * A version whose metadata is all in memory: there is nothing to load.
	 */
	private static final class Version implements IMutableInventoryVersion
	{
		private final InMemoryMetadata metadata;

		private Version(InMemoryMetadata metadata)
		{
			this.metadata = metadata;
		}

		@Override
		public IInventoryMetadata getMetadataUninterruptibly()
		{
			return metadata.view();
		}

		/**
		 * The metadata holds no translated texts, so every language gets the same.
		 */
		@Override
		public IInventoryMetadata getMetadataUninterruptibly(String language)
		{
			return metadata.view();
		}

		@Override
		public void loadProductSnapshotsUninterruptibly()
		{
			// already in memory
		}

		@Override
		public void loadComponentSnapshotsUninterruptibly()
		{
			// already in memory
		}

		@Override
		public void loadComponentAttributesUninterruptibly()
		{
			// already in memory
		}

		@Override
		public IMutableInventoryMetadata getMutableMetadata()
		{
			return metadata;
		}
	}
}
