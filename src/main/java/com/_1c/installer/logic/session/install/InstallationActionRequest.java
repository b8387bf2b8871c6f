/*
 * Holds an immutable plan of product installs, uninstalls and modifications, plus an optional
 * products home, absolute directories confirmed for deletion and two ignore flags. Callers get a
 * Builder and register each product under exactly one of the three actions, keyed by ProductKey.
 * They then set any options and call build, which requires at least one product action. The
 * constructor copies the builder's map values and path set into immutable sets, so later builder
 * calls do not change a built request. Query methods report whether a key is planned for an action
 * and which products will receive components.
 */
package com._1c.installer.logic.session.install;

import com._1c.packaging.model.shared.ProductKey;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

@Immutable
public final class InstallationActionRequest {
	private final ImmutableSet<ProductInstallationParams> toInstall;
	private final ImmutableSet<ProductUninstallationParams> toUninstall;
	private final ImmutableSet<ProductModificationParams> toModify;
	/**
	 * Empty when the builder never received a products home, which toString shows as "default".
	 */
	private final Optional<Path> productsHome;
	private final ImmutableSet<Path> confirmToDelete;
	private final boolean ignoreSignatureWarnings;
	private final boolean ignoreHardwareChecks;

	public static Builder builder() {
		return new Builder();
	}

	private InstallationActionRequest(Builder builder) {
		// Only the map values are kept. Because the builder maps are LinkedHashMaps and
		// ImmutableSet keeps iteration order, each set lists products in the order they were
		// requested.
		toInstall = ImmutableSet.copyOf(builder.toInstall.values());
		toUninstall = ImmutableSet.copyOf(builder.toUninstall.values());
		toModify = ImmutableSet.copyOf(builder.toModify.values());
		productsHome = Optional.ofNullable(builder.productsHome);
		confirmToDelete = ImmutableSet.copyOf(builder.confirmToDelete);
		ignoreSignatureWarnings = builder.ignoreSignatureWarnings;
		ignoreHardwareChecks = builder.ignoreHardwareChecks;
	}

	@Nonnull
	public ImmutableSet<ProductInstallationParams> getProductsToInstall() {
		return toInstall;
	}

	@Nonnull
	public ImmutableSet<ProductModificationParams> getProductsToModify() {
		return toModify;
	}

	@Nonnull
	public ImmutableSet<ProductUninstallationParams> getProductsToUninstall() {
		return toUninstall;
	}

	/**
	 * Linear scan over the install set. The builder guarantees a key sits in at most one of the
	 * three action sets, so at most one of plannedToInstall, plannedToUninstall and
	 * plannedToModify is true for a key.
	 */
	public boolean plannedToInstall(ProductKey key) {
		Preconditions.checkArgument(key != null, "key must not be null");
		return toInstall.stream()
				.anyMatch(params -> params.getKey().equals(key));
	}

	public boolean plannedToUninstall(ProductKey key) {
		Preconditions.checkArgument(key != null, "key must not be null");
		return toUninstall.stream()
				.anyMatch(params -> params.getKey().equals(key));
	}

	public boolean plannedToModify(ProductKey key) {
		Preconditions.checkArgument(key != null, "key must not be null");
		return toModify.stream()
				.anyMatch(params -> params.getKey().equals(key));
	}

	@Nonnull
	public Set<ProductKey> getProductsWithComponentsToBeInstalled() {
		// Installed products always count, while modifications count only when
		// hasComponentsToInstall is true. Example: install A, modify B with new components and
		// modify C without gives {A, B}.
		Set<ProductKey> installing = toInstall.stream().map(ProductInstallationParams::getKey)
				.collect(Collectors.toSet());
		Set<ProductKey> modifying =
				toModify.stream().filter(ProductModificationParams::hasComponentsToInstall).map(ProductModificationParams::getKey)
						.collect(Collectors.toSet());
		// Sets.union returns an unmodifiable view over the two local sets. They cannot overlap
		// because the builder forbids one key in both install and modify.
		return Sets.union(installing, modifying);
	}

	/**
	 * Agrees with getProductsWithComponentsToBeInstalled being non-empty. This holds even when
	 * nothing is freshly installed but a modification adds components.
	 */
	public boolean hasProductsToInstall() {
		return !toInstall.isEmpty() ||
				toModify.stream().anyMatch(ProductModificationParams::hasComponentsToInstall);
	}

	@Nonnull
	public Optional<Path> getProductsHome() {
		return productsHome;
	}

	@Nonnull
	public ImmutableSet<Path> getConfirmedDirectoriesToDelete() {
		return confirmToDelete;
	}

	public boolean isIgnoreSignatureWarnings() {
		return ignoreSignatureWarnings;
	}

	public boolean isIgnoreHardwareChecks() {
		return ignoreHardwareChecks;
	}

	@Override
	public String toString() {
		return "{" +
				"productsHome=" + productsHome.map(Object::toString).orElse("default") +
				", toUninstall=" + toUninstall +
				", toInstall=" + toInstall +
				", toModify=" + toModify +
				", confirmToDelete=" + confirmToDelete +
				", ignoreSignatureWarnings=" + ignoreSignatureWarnings +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		InstallationActionRequest that = (InstallationActionRequest) o;
		return ignoreSignatureWarnings == that.ignoreSignatureWarnings &&
				ignoreHardwareChecks == that.ignoreHardwareChecks &&
				Objects.equals(toInstall, that.toInstall) &&
				Objects.equals(toUninstall, that.toUninstall) &&
				Objects.equals(toModify, that.toModify) &&
				Objects.equals(productsHome, that.productsHome) &&
				Objects.equals(confirmToDelete, that.confirmToDelete);
	}

	@Override
	public int hashCode() {
		return Objects.hash(toInstall, toUninstall, toModify, productsHome, confirmToDelete, ignoreSignatureWarnings, ignoreHardwareChecks);
	}

	public static final class Builder {
		/**
		 * Keying by ProductKey lets each request method detect a repeated or conflicting key with
		 * a lookup. LinkedHashMap preserves request order for the built sets.
		 */
		private Map<ProductKey, ProductInstallationParams> toInstall = new LinkedHashMap<>();
		private Map<ProductKey, ProductUninstallationParams> toUninstall = new LinkedHashMap<>();
		private Map<ProductKey, ProductModificationParams> toModify = new LinkedHashMap<>();
		private Path productsHome;
		/**
		 * A HashSet, so duplicates collapse and the built set does not keep the caller's order.
		 */
		private Set<Path> confirmToDelete = new HashSet<>();
		private boolean ignoreSignatureWarnings;
		private boolean ignoreHardwareChecks;

		private Builder() {
		}

		/**
		 * Throws IllegalArgumentException if the key is already in any of the three maps. For
		 * example, requestUninstall(A) followed by requestInstall(A) fails with "already selected
		 * for uninstallation". A null params also throws IllegalArgumentException, through
		 * checkArgument.
		 */
		public Builder requestInstall(ProductInstallationParams params) {
			Preconditions.checkArgument(params != null, "params must not be null");
			ProductKey key = params.getKey();
			if (toInstall.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for installation");
			}
			if (toUninstall.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for uninstallation");
			}
			if (toModify.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for modification");
			}
			toInstall.put(key, params);
			return this;
		}

		public Builder requestUninstall(ProductUninstallationParams params) {
			Preconditions.checkArgument(params != null, "params must not be null");
			ProductKey key = params.getKey();
			if (toInstall.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for installation");
			}
			if (toUninstall.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for uninstallation");
			}
			if (toModify.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for modification");
			}
			toUninstall.put(key, params);
			return this;
		}

		public Builder requestModify(ProductModificationParams params) {
			Preconditions.checkArgument(params != null, "params must not be null");
			ProductKey key = params.getKey();
			if (toInstall.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for installation");
			}
			if (toUninstall.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for uninstallation");
			}
			if (toModify.containsKey(key)) {
				throw new IllegalArgumentException("Product " + key + " already selected for modification");
			}
			toModify.put(key, params);
			return this;
		}

		public Builder changeProductsHome(Path productsHome) {
			Preconditions.checkArgument(productsHome != null, "productsHome must not be null");
			this.productsHome = productsHome;
			return this;
		}

		/**
		 * Replaces the previous confirmations rather than adding to them, and an empty set clears
		 * them all. Clearing happens before validation, so a null or relative entry throws after
		 * the old paths are gone and the entries before it have been added.
		 */
		public Builder confirmDirectoriesDeletion(Set<Path> paths) {
			Preconditions.checkArgument(paths != null, "paths must not be null");
			confirmToDelete.clear();
			for (Path p : paths) {
				Preconditions.checkArgument(p != null, "paths must not contain null values");
				Preconditions.checkArgument(p.isAbsolute(), "paths must not contain relative paths: %s", p);
				confirmToDelete.add(p);
			}
			return this;
		}

		/**
		 * Only turns the flag on; setIgnoreSignatureWarnings can also turn it back off.
		 */
		public Builder confirmSignatureWarningsIgnorance() {
			this.ignoreSignatureWarnings = true;
			return this;
		}

		public Builder setIgnoreSignatureWarnings(boolean ignoreSignatureWarnings) {
			this.ignoreSignatureWarnings = ignoreSignatureWarnings;
			return this;
		}

		/**
		 * Same relationship to setIgnoreHardwareChecks as the signature-warning pair above.
		 */
		public Builder confirmHardwareChecksIgnorance() {
			this.ignoreHardwareChecks = true;
			return this;
		}

		public Builder setIgnoreHardwareChecks(boolean ignoreHardwareChecks) {
			this.ignoreHardwareChecks = ignoreHardwareChecks;
			return this;
		}

		@Nonnull
		public InstallationActionRequest build() {
			// Options alone are not enough: with no install, uninstall or modify request this
			// throws IllegalStateException. The builder is not reset, so calling build again
			// includes every earlier request.
			Preconditions.checkState(!toInstall.isEmpty() || !toUninstall.isEmpty() || !toModify.isEmpty(),
					"Nothing selected to install/uninstall/modify");
			return new InstallationActionRequest(this);
		}
	}
}
