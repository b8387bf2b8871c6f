/*
 * Checks the static version-to-features mapping: 0.4.0 and 0.5.0 give exact feature sets, and
 * undeclared versions get the very same set object as a declared one, which is why assertSame is
 * used.
 */
package com._1c.installer.logic.impl.session.gate.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.inventory.Feature;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Features of installer versions.
 */
class InstallerVersionFeatureMapperTest
{
	private static Set<Feature> features(String version)
	{
		return InstallerVersionFeatureMapper.getFeatures(SemanticVersion.fromString(version));
	}

	@Test
	void declaredVersionsHaveTheirFeatures()
	{
		assertEquals(Set.of(Feature.FILES, Feature.PATHS, Feature.RING_MODULES), features("0.4.0"));
		assertEquals(Set.of(Feature.FILES, Feature.PATHS, Feature.RING_MODULES, Feature.SHORTCUTS), features("0.5.0"));
	}

	@Test
	void otherVersionsTakeTheFeaturesOfADeclaredOne()
	{
		// A pre-release of 0.5.0 shares the 0.5.0 set, 0.7.0 shares the 0.6.0 set and the earlier
		// 0.3.9 shares the 0.4.0 set; a null version throws IllegalArgumentException.
		assertSame(features("0.5.0"), features("0.5.0-beta.1"));
		assertSame(features("0.6.0"), features("0.7.0"));
		assertSame(features("0.4.0"), features("0.3.9"));
		assertThrows(IllegalArgumentException.class, () -> InstallerVersionFeatureMapper.getFeatures(null));
	}
}
