package com._1c.installer.logic.impl.session.gate.inventory;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.inventory.Feature;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * 
 * Provides the static declaration of features supported by specific versions of the installer. Features are declared in sorted order for more convenient data table
 * extending. When new version is added it must be inserted to the appropriate place keeping features sorted consistently.
 *
 */
public final class InstallerVersionFeatureMapper
{

	/**
	 * Minimum version of installer
	 */
	private static final SemanticVersion MIN_VERSION = SemanticVersion.fromString("0.4.0");

	/**
	 * Mapping detailing features supported by specific versions of the installer.
	 */
	private static final Map<SemanticVersion, Set<Feature>> INSTALLER_VERSION_FEATURES_MAP = new HashMap<>(); 

	/**
	 * Keys should be truncated versions, because getFeatures looks up the truncated form first.
	 * The map is a HashMap, so declaration order here does not affect lookup order.
	 */
	static
	{
		// @formatter:off
		INSTALLER_VERSION_FEATURES_MAP.put(SemanticVersion.fromString("0.4.0"), Sets.newLinkedHashSet(Lists.newArrayList(Feature.FILES, Feature.PATHS, Feature.RING_MODULES)));
		INSTALLER_VERSION_FEATURES_MAP.put(SemanticVersion.fromString("0.5.0"), Sets.newLinkedHashSet(Lists.newArrayList(Feature.FILES, Feature.PATHS, Feature.RING_MODULES, Feature.SHORTCUTS)));
		INSTALLER_VERSION_FEATURES_MAP.put(SemanticVersion.fromString("0.6.0"), Sets.newLinkedHashSet(Lists.newArrayList(Feature.FILES, Feature.PATHS, Feature.RING_MODULES, Feature.SHORTCUTS)));
		INSTALLER_VERSION_FEATURES_MAP.put(SemanticVersion.fromString("1.0.0"), Sets.newLinkedHashSet(Lists.newArrayList(Feature.FILES, Feature.PATHS, Feature.RING_MODULES, Feature.SHORTCUTS)));
		INSTALLER_VERSION_FEATURES_MAP.put(SemanticVersion.create(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE), Sets.newLinkedHashSet(Lists.newArrayList(Feature.FILES, Feature.PATHS, Feature.RING_MODULES, Feature.SHORTCUTS)));
		// @formatter:on
	}

	private InstallerVersionFeatureMapper()
	{
		// Hide constructor of utility class
	}

	/**
	 * Returns set of features supported by specified version.
	 * 
	 * @param version the version of the installer to check for feature support
	 * @return a set of supported features
	 */
	@Nonnull
	public static Set<Feature> getFeatures(final SemanticVersion version)
	{
		Preconditions.checkArgument(version != null, "version must be not null");
		// Truncate the version before looking it up
		final SemanticVersion truncatedVersion = version.truncate();

		// The returned set is the shared instance stored in the map, so callers must not modify
		// it.
		Set<Feature> features = INSTALLER_VERSION_FEATURES_MAP.get(truncatedVersion);
		if (features != null)
		{
			return features;
		}
		// Versions below the minimum get the minimum's features. For example, 0.3.0 gets FILES,
		// PATHS and RING_MODULES.
		if (truncatedVersion.compareTo(MIN_VERSION) < 0)
		{
			return INSTALLER_VERSION_FEATURES_MAP.get(MIN_VERSION);
		}
		// Keys are sorted descending so the first key below the version is its nearest declared
		// lower version. For example, 0.7.0 scans the top entry, then 1.0.0, then 0.6.0, and
		// returns the 0.6.0 set. This comparison uses the untruncated version.
		List<SemanticVersion> installerVersions = new ArrayList<>(INSTALLER_VERSION_FEATURES_MAP.keySet());
		Collections.sort(installerVersions);
		Collections.reverse(installerVersions);

		for (SemanticVersion installerVersion : installerVersions)
		{
			if (version.compareTo(installerVersion) > 0)
			{
				return INSTALLER_VERSION_FEATURES_MAP.get(installerVersion);
			}
		}
		// This is reached only if no declared key is below the version.
		throw new IllegalStateException("Features for version " + version + " is not declared.");
	}
}
