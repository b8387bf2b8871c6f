// Stand-in for the platform library (com._1c.chassis), which cannot be had here; hands on to java-semver.
package com._1c.chassis.gears.versions;

import com.github.zafarkhaja.semver.Version;

/**
 * A semantic version: ordered and compared as semantic versioning sets out.
 */
public final class SemanticVersion implements Comparable<SemanticVersion>
{
	private final Version version;

	private SemanticVersion(Version version)
	{
		this.version = version;
	}

	public static SemanticVersion fromString(String version)
	{
		return new SemanticVersion(Version.parse(version));
	}

	public static SemanticVersion create(int major, int minor, int patch)
	{
		return new SemanticVersion(Version.of(major, minor, patch));
	}

	/**
	 * @return this version without its pre-release and build parts
	 */
	public SemanticVersion truncate()
	{
		return new SemanticVersion(version.toStableVersion());
	}

	@Override
	public int compareTo(SemanticVersion other)
	{
		return version.compareTo(other.version);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof SemanticVersion && version.equals(((SemanticVersion) other).version);
	}

	@Override
	public int hashCode()
	{
		return version.hashCode();
	}

	@Override
	public String toString()
	{
		return version.toString();
	}
}
