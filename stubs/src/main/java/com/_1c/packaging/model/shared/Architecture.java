// Stand-in for the packaging library (com._1c.packaging), which cannot be had here.
package com._1c.packaging.model.shared;

/**
 * Architecture of a component.
 */
public enum Architecture
{
	X86,
	X86_64
}
