// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

import com._1c.packaging.model.shared.ComponentKey;

/**
 * The installed component of the installer itself.
 */
public interface IInstallerComponent extends IInstalledShortcutsContainer
{
	ComponentKey getKey();
}
