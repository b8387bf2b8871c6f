// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import com._1c.packaging.model.shared.ComponentKey;

import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * What an inventory version records: products, components, the installer component and the
 * products home.
 */
public interface IInventoryMetadata
{
	boolean componentExists(ComponentKey componentKey);

	Stream<IProduct> productsStream();

	Stream<IComponent> componentsStream();

	Optional<IInstallerComponent> getInstallerComponent();

	Path getProductsHome();
}
