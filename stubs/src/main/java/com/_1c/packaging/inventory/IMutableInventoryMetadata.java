// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.collect.Multimap;

import java.nio.file.Path;
import java.util.Set;

/**
 * The metadata of an inventory version being edited. Shortcuts are relative paths by known folder
 * name.
 */
public interface IMutableInventoryMetadata
{
	IInventoryMetadata view();

	void setProductsHome(Path productsHome);

	void addProduct(ProductKey key, Multimap<String, String> shortcuts);

	void addComponent(
			ComponentKey key,
			ProductKey productKey,
			SemanticVersion version,
			Architecture arch,
			Set<String> ringModules,
			Multimap<String, String> shortcuts);

	void setInstallerComponent(ComponentKey key, Multimap<String, String> shortcuts);
}
