package com._1c.installer.logic.impl.session.gate.inventory;

/**
 * Inventory state of the installation session.
 */
public class InventoryState
{
}
