/*
 * Keeps the key of one product to install in a final field; toString prints only that key, as
 * {key=…}.
 */
package com._1c.installer.logic.session.install;

import com._1c.packaging.model.shared.ProductKey;

/**
 * Parameters of a product to install.
 */
public final class ProductInstallationParams {
	private final ProductKey key;

	public ProductInstallationParams(ProductKey key) {
		this.key = key;
	}

	public ProductKey getKey() {
		return key;
	}

	@Override
	public String toString() {
		return "{key=" + key + '}';
	}
}
