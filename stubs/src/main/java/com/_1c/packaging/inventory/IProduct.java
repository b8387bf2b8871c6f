// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import com._1c.packaging.model.shared.ProductKey;

/**
 * An installed product.
 */
public interface IProduct extends IInstalledShortcutsContainer
{
	ProductKey getKey();
}
