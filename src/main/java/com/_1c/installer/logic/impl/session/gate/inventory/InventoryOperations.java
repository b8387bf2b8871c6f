/*
 * Runs lookups over inventory metadata. Each lookup first loads the snapshots or attributes it
 * reads, then streams the products or components of a version. The shortcut check scans products,
 * then components, then the installer component. For each, it resolves every stored relative path
 * through IParametersResolver with that owner's context and compares the result with an already
 * resolved path. The injected locale's language selects localized metadata for findComponent and
 * findProduct.
 */
package com._1c.installer.logic.impl.session.gate.inventory;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.installer.logic.session.IParametersResolver;
import com._1c.packaging.inventory.IComponent;
import com._1c.packaging.inventory.IInstalledShortcutsContainer;
import com._1c.packaging.inventory.IInstalledShortcutsVisitor;
import com._1c.packaging.inventory.IInventory;
import com._1c.packaging.inventory.IInventoryVersion;
import com._1c.packaging.inventory.IMutableInventoryVersion;
import com._1c.packaging.inventory.IProduct;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.base.Preconditions;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Named;

public final class InventoryOperations implements IInventoryOperations
{
	/**
	 * Named "InstallerLocale", the key that InstallerLogicModule requires from the outer injector.
	 */
	@Inject
	@Named("InstallerLocale")
	private Locale locale;

	/**
	 * This resolver is bound to the session-scoped ParametersResolver, so shortcut resolution uses
	 * the parameters of the current session.
	 */
	@Inject
	private IParametersResolver resolver;

	@Override
	public boolean componentExistsInCurrent(IInventory inventory, ComponentKey componentKey)
	{
		// With no current version the answer is false rather than an exception.
		IInventoryVersion currentVersion = inventory.getCurrentVersion();
		return currentVersion != null && currentVersion.getMetadataUninterruptibly().componentExists(componentKey);
	}

	@Override
	@Nonnull
	public Path getEditingProductsHome(IInventory inventory)
	{
		IMutableInventoryVersion editingVersion = inventory.getEditingVersion();
		// Throws IllegalStateException when nothing is being edited. With a
		// CentralReadonlyInventory this always throws, because its getEditingVersion() returns
		// null.
		Preconditions.checkState(editingVersion != null, "There is no editing inventory version");
		return editingVersion.getMutableMetadata().view().getProductsHome();
	}

	@Override
	@Nonnull
	public Optional<IComponent> findComponent(IInventoryVersion inventoryVersion, ComponentKey componentKey)
	{
		// Snapshots and attributes are both loaded before the metadata read, so the component that
		// is returned carries them.
		inventoryVersion.loadComponentSnapshotsUninterruptibly();
		inventoryVersion.loadComponentAttributesUninterruptibly();
		// Only the language part of the locale is passed, so a locale of ru_RU asks for "ru".
		// findAny returns one match and an empty Optional when none has the key.
		return inventoryVersion.getMetadataUninterruptibly(locale.getLanguage()).componentsStream().filter(c -> c.getKey().equals(componentKey)).findAny();
	}

	@Override
	@Nonnull
	public Optional<IProduct> findProduct(IInventoryVersion inventoryVersion, ProductKey productKey)
	{
		inventoryVersion.loadProductSnapshotsUninterruptibly();
		return inventoryVersion.getMetadataUninterruptibly(locale.getLanguage()).productsStream().filter(p -> p.getKey().equals(productKey)).findAny();
	}

	@Override
	public boolean isRingModuleExist(IInventoryVersion inventoryVersion, String moduleName, Architecture arch, SemanticVersion version)
	{
		// Only attributes are loaded here. Versions are compared after truncate() on both sides,
		// so two versions that differ only in the part truncate() drops count as equal.
		inventoryVersion.loadComponentAttributesUninterruptibly();
		return inventoryVersion.getMetadataUninterruptibly()
				.componentsStream()
				.filter(c -> c.getVersion().truncate().equals(version.truncate()))
				.filter(c -> c.getArch() == arch)
				.anyMatch(c -> hasRingModule(c, moduleName));
	}

	@Override
	public boolean isShortcutExist(IInventoryVersion inventoryVersion, String knownFolderName, String resolvedPath)
	{
		inventoryVersion.loadProductSnapshotsUninterruptibly();
		// Products are checked first, and the method returns on the first match without loading
		// component data.
		boolean found = inventoryVersion.getMetadataUninterruptibly()
				.productsStream()
				.anyMatch(product -> findShortcut(product, knownFolderName, resolvedPath, resolver.productContext(product.getKey())));

		if (found)
		{
			return true;
		}

		// Components are searched only when no product had the shortcut; this needs both snapshots
		// and attributes.
		inventoryVersion.loadComponentSnapshotsUninterruptibly();
		inventoryVersion.loadComponentAttributesUninterruptibly();
		found = inventoryVersion.getMetadataUninterruptibly()
				.componentsStream()
				.anyMatch(component -> findShortcut(
						component,
						knownFolderName,
						resolvedPath,
						resolver.componentContext(component.getProductKey(), component.getKey())));

		if (found)
		{
			return true;
		}

		// An inventory version with no installer component yields false through orElse.
		return inventoryVersion.getMetadataUninterruptibly()
				.getInstallerComponent()
				.map(installerComponent -> findShortcut(
						installerComponent,
						knownFolderName,
						resolvedPath,
						resolver.InstallerComponentContext(installerComponent.getKey())))
				.orElse(false);
	}

	/**
	 * The module name must match exactly, with case.
	 */
	private boolean hasRingModule(IComponent component, String moduleName)
	{
		return component.getRingModules().stream().anyMatch(m -> m.getName().equals(moduleName));
	}

	private boolean findShortcut(
			IInstalledShortcutsContainer shortcutsContainer,
			String knownFolderName,
			String resolvedPath,
			IParametersResolver.IResolutionContext resolutionContext)
	{
		// The finder receives a function that resolves each stored relative path with the
		// resolution context of this container.
		ShortcutFinder finder = new ShortcutFinder(
				knownFolderName,
				resolvedPath,
				relativeRegistryPath -> resolver.resolve(resolutionContext, relativeRegistryPath));
		// The visitor has no way to stop iteration, so the finder ignores the remaining visits
		// once it has found a match.
		shortcutsContainer.forEachShortcut(finder);
		return finder.isFound();
	}

	private static final class ShortcutFinder implements IInstalledShortcutsVisitor
	{
		private final String knownFolderName;
		private final String resolvedPath;
		private final Function<String, String> resolutionStrategy;
		/**
		 * Starts false and is never reset, so each finder serves a single container scan.
		 */
		private boolean found;

		private ShortcutFinder(String knownFolderName, String resolvedPath, Function<String, String> resolutionStrategy)
		{
			this.knownFolderName = knownFolderName;
			this.resolvedPath = resolvedPath;
			this.resolutionStrategy = resolutionStrategy;
		}

		@Override
		public void visit(String knownFolderName, String relativePath)
		{
			if (found)
			{
				// skip if found shortcut already
				return;
			}

			// Both the known folder name and the resolved path must match. Objects.equals treats
			// two nulls as equal, so a null known folder matches only a shortcut stored with a
			// null folder.
			if (Objects.equals(this.knownFolderName, knownFolderName)
					&& Objects.equals(resolvedPath, resolutionStrategy.apply(relativePath)))
			{
				found = true;
			}
		}

		boolean isFound()
		{
			return found;
		}
	}
}
