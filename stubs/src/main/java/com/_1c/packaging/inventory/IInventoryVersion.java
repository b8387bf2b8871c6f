// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

/**
 * A version of an inventory. Parts of its metadata are loaded on demand.
 */
public interface IInventoryVersion
{
	IInventoryMetadata getMetadataUninterruptibly();

	/**
	 * @param language the language of the texts in the metadata
	 */
	IInventoryMetadata getMetadataUninterruptibly(String language);

	void loadProductSnapshotsUninterruptibly();

	void loadComponentSnapshotsUninterruptibly();

	void loadComponentAttributesUninterruptibly();
}
