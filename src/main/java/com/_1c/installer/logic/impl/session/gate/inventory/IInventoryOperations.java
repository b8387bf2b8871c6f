package com._1c.installer.logic.impl.session.gate.inventory;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.inventory.IComponent;
import com._1c.packaging.inventory.IInventory;
import com._1c.packaging.inventory.IInventoryVersion;
import com._1c.packaging.inventory.IProduct;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.nio.file.Path;
import java.util.Optional;

import javax.annotation.Nonnull;

/**
 * Performs common operations with inventory.
 *
 */
public interface IInventoryOperations
{
	/**
	 * Checks the specified component exists in current inventory version.
	 * 
	 * @param inventory the central inventory
	 * @param componentKey the component key
	 * @return <code>true</code> if component exist in current inventory version; or <code>false</code> otherwise
	 */
	boolean componentExistsInCurrent(IInventory inventory, ComponentKey componentKey);

	/**
	 * Returns products home folder path of the editing inventory version.
	 * 
	 * @param inventory the central inventory
	 * @return products home folder path
	 * @throws IllegalStateException if there is no editing version
	 */
	@Nonnull
	Path getEditingProductsHome(IInventory inventory);

	/**
	 * Searches component in inventory version.
	 * 
	 * @param inventoryVersion the inventory version
	 * @param componentKey the component key
	 * @return container with component or empty container
	 */
	@Nonnull
	Optional<IComponent> findComponent(IInventoryVersion inventoryVersion, ComponentKey componentKey);

	/**
	 * Searches product in inventory version.
	 * 
	 * @param inventoryVersion the inventory version
	 * @param productKey the product key
	 * @return container with product or empty container
	 */
	@Nonnull
	Optional<IProduct> findProduct(IInventoryVersion inventoryVersion, ProductKey productKey);

	/**
	 * Checks the Ring module with the same truncated version exists in specified inventory version.
	 * 
	 * @param inventoryVersion the inventory version
	 * @param moduleName the name of Ring module to check
	 * @param arch the Ring component architecture to check
	 * @param version the version of Ring module to check
	 * @return <code>true</code> if module exists; or <code>false</code> otherwise
	 */
	boolean isRingModuleExist(IInventoryVersion inventoryVersion, String moduleName, Architecture arch, SemanticVersion version);

	/**
	 * Checks the shortcut with specified known folder and resolved path exists in specified inventory version.
	 * 
	 * @param inventoryVersion the inventory version
	 * @param knownFolderName the known folder name
	 * @param resolvedPath the resolved shortcut path
	 * @return <code>true</code> if shortcut exists; or <code>false</code> otherwise
	 */
	boolean isShortcutExist(IInventoryVersion inventoryVersion, String knownFolderName, String resolvedPath);
}
