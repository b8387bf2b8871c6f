// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The metadata of an inventory version, kept in memory.
 */
final class InMemoryMetadata implements IMutableInventoryMetadata, IInventoryMetadata
{
	private final List<IProduct> products;
	private final List<IComponent> components;
	private IInstallerComponent installerComponent;
	private Path productsHome;

	InMemoryMetadata()
	{
		products = new ArrayList<>();
		components = new ArrayList<>();
	}

	/**
	 * Copies the metadata of another version.
	 */
	InMemoryMetadata(IInventoryMetadata base)
	{
		products = base.productsStream().collect(Collectors.toCollection(ArrayList::new));
		components = base.componentsStream().collect(Collectors.toCollection(ArrayList::new));
		installerComponent = base.getInstallerComponent().orElse(null);
		productsHome = base.getProductsHome();
	}

	@Override
	public IInventoryMetadata view()
	{
		return this;
	}

	@Override
	public void setProductsHome(Path productsHome)
	{
		this.productsHome = productsHome;
	}

	@Override
	public void addProduct(ProductKey key, Multimap<String, String> shortcuts)
	{
		products.add(new Product(key, ImmutableListMultimap.copyOf(shortcuts)));
	}

	@Override
	public void addComponent(
			ComponentKey key,
			ProductKey productKey,
			SemanticVersion version,
			Architecture arch,
			Set<String> ringModules,
			Multimap<String, String> shortcuts)
	{
		List<IRingModule> modules = ringModules.stream().map(name -> (IRingModule) () -> name).toList();
		components.add(new Component(key, productKey, version, arch, modules, ImmutableListMultimap.copyOf(shortcuts)));
	}

	@Override
	public void setInstallerComponent(ComponentKey key, Multimap<String, String> shortcuts)
	{
		installerComponent = new InstallerComponent(key, ImmutableListMultimap.copyOf(shortcuts));
	}

	@Override
	public boolean componentExists(ComponentKey componentKey)
	{
		return components.stream().anyMatch(c -> c.getKey().equals(componentKey));
	}

	@Override
	public Stream<IProduct> productsStream()
	{
		return products.stream();
	}

	@Override
	public Stream<IComponent> componentsStream()
	{
		return components.stream();
	}

	@Override
	public Optional<IInstallerComponent> getInstallerComponent()
	{
		return Optional.ofNullable(installerComponent);
	}

	@Override
	public Path getProductsHome()
	{
		return productsHome;
	}

	private record Product(ProductKey getKey, Multimap<String, String> shortcuts) implements IProduct
	{
		@Override
		public void forEachShortcut(IInstalledShortcutsVisitor visitor)
		{
			shortcuts.forEach(visitor::visit);
		}
	}

	private record Component(
			ComponentKey getKey,
			ProductKey getProductKey,
			SemanticVersion getVersion,
			Architecture getArch,
			List<IRingModule> getRingModules,
			Multimap<String, String> shortcuts) implements IComponent
	{
		@Override
		public void forEachShortcut(IInstalledShortcutsVisitor visitor)
		{
			shortcuts.forEach(visitor::visit);
		}
	}

	private record InstallerComponent(ComponentKey getKey, Multimap<String, String> shortcuts) implements IInstallerComponent
	{
		@Override
		public void forEachShortcut(IInstalledShortcutsVisitor visitor)
		{
			shortcuts.forEach(visitor::visit);
		}
	}
}
