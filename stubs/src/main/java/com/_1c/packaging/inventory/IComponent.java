// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.util.List;

/**
 * An installed component of a product.
 */
public interface IComponent extends IInstalledShortcutsContainer
{
	ComponentKey getKey();

	ProductKey getProductKey();

	SemanticVersion getVersion();

	Architecture getArch();

	List<IRingModule> getRingModules();
}
