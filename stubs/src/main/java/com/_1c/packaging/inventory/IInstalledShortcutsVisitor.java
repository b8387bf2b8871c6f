// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.inventory;

/**
 * Visits installed shortcuts.
 */
public interface IInstalledShortcutsVisitor
{
	/**
	 * @param knownFolderName the known folder of the shortcut
	 * @param relativePath the shortcut path in the folder, with its parameters unresolved
	 */
	void visit(String knownFolderName, String relativePath);
}
