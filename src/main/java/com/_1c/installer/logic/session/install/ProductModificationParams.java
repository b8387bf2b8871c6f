/*
 * Holds an installed product's key and a Guava ImmutableSet copy of the components to add, so
 * later changes to the caller's set do not show here; copyOf throws on a null set or element.
 */
package com._1c.installer.logic.session.install;

import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Parameters of an installed product to modify: the components to add to it.
 */
public final class ProductModificationParams {
	private final ProductKey key;
	private final ImmutableSet<ComponentKey> componentsToInstall;

	public ProductModificationParams(ProductKey key, Set<ComponentKey> componentsToInstall) {
		this.key = key;
		this.componentsToInstall = ImmutableSet.copyOf(componentsToInstall);
	}

	public ProductKey getKey() {
		return key;
	}

	/**
	 * An empty set gives false; the request test shows such a product is then not counted as
	 * getting components.
	 */
	public boolean hasComponentsToInstall() {
		return !componentsToInstall.isEmpty();
	}

	@Override
	public String toString() {
		return "{key=" + key + ", componentsToInstall=" + componentsToInstall + '}';
	}
}
