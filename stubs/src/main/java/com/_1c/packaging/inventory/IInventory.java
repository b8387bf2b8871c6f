// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An inventory of installed products: committed versions, the current and the previous one, and at
 * most one version being edited. Edits are made only under the caller's lock.
 */
public interface IInventory
{
	@Nonnull
	List<IInventoryVersion> getVersions();

	@Nullable
	IInventoryVersion getCurrentVersion();

	@Nullable
	IInventoryVersion getPreviousVersion();

	/**
	 * Makes a committed version the current one.
	 */
	void activate(IInventoryVersion version);

	/**
	 * @throws IllegalStateException if the lock is not acquired in time
	 */
	void lock(long time, TimeUnit unit) throws InterruptedException;

	void lock();

	boolean tryLock(long time, TimeUnit unit) throws InterruptedException;

	boolean tryLock();

	void unlock();

	/**
	 * Starts editing a new version copied from the given one, or empty if it is null.
	 */
	IMutableInventoryVersion createNewVersion(@Nullable IInventoryVersion version, Set<Feature> features) throws InterruptedException;

	/**
	 * Records the editing version and makes it the current one.
	 */
	void commitNewVersion() throws InterruptedException;

	void commitNewVersionUninterruptibly();

	/**
	 * Drops the editing version.
	 */
	void rollbackNewVersion();

	@Nullable
	IMutableInventoryVersion getEditingVersion();

	InventoryType getType();

	void addListener(IInventoryListener listener);

	void removeListener(IInventoryListener listener);

	@Nonnull
	IInventoryMaintanance getMaintanance();
}
