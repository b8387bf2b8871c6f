/*
 * Tests the module's inventory bindings through its private injector: setUp initializes the
 * CentralInventory and fetches the read-only view and IInventoryOperations, and record commits one
 * version holding a product, two components and an installer component. The tests query that
 * version, check that the view refuses edit calls, take central through commit, activation and
 * rollback, and show how ring modules and shortcuts are matched.
 */
package com._1c.installer.logic.impl.session.gate.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.installer.host.HostStandInModule;
import com._1c.installer.logic.impl.InstallerLogicModule;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.packaging.inventory.IInventoryVersion;
import com._1c.packaging.inventory.IMutableInventoryMetadata;
import com._1c.packaging.inventory.InventoryFactory;
import com._1c.packaging.model.shared.Architecture;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.common.collect.ImmutableListMultimap;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.spi.ExposedBinding;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Inventory operations, the read-only view and the session's central inventory, as the module binds them.
 */
class InventoryTest
{
	private static final Path HOME = Path.of("/opt/products");
	private static final ProductKey PRODUCT = new ProductKey("erp");
	private static final ComponentKey CLIENT = new ComponentKey("client");
	private static final ComponentKey SERVER = new ComponentKey("server");
	private static final ComponentKey INSTALLER = new ComponentKey("setup");

	private Injector logic;
	private CentralInventory central;
	private CentralReadonlyInventory readonly;
	private IInventoryOperations operations;

	@BeforeEach
	void setUp()
	{
		Injector injector = Guice.createInjector(new InstallerLogicModule(), new HostStandInModule());
		// Inventory classes are taken from the private injector behind the exposed
		// IInstallationManager binding, not from the host injector.
		logic = ((ExposedBinding<?>) injector.getBinding(IInstallationManager.class)).getPrivateElements().getInjector();
		central = logic.getInstance(CentralInventory.class);
		// initialize is called by hand; an uninitialized CentralInventory throws
		// IllegalStateException, as the last tests below show.
		central.initialize();
		readonly = logic.getInstance(CentralReadonlyInventory.class);
		operations = logic.getInstance(IInventoryOperations.class);
	}

	/**
	 * Writes under the central lock and releases it in finally even if a step throws, then reads
	 * the result back through the read-only view, so every caller relies on the view seeing
	 * commits made through central.
	 */
	private IInventoryVersion record() throws InterruptedException
	{
		central.lock();
		try
		{
			IMutableInventoryMetadata metadata = central.createNewVersion(null, Set.of()).getMutableMetadata();
			metadata.setProductsHome(HOME);
			metadata.addProduct(PRODUCT, ImmutableListMultimap.of("Desktop", "${product}.lnk"));
			// client is 8.3.1-rc on X86_64 with ring module web and a Programs template; server is
			// 8.3.2 on X86 with module cluster and no shortcuts.
			metadata.addComponent(CLIENT, PRODUCT, SemanticVersion.fromString("8.3.1-rc"), Architecture.X86_64, Set.of("web"),
					ImmutableListMultimap.of("Programs", "${product}/${component}.lnk"));
			metadata.addComponent(SERVER, PRODUCT, SemanticVersion.fromString("8.3.2"), Architecture.X86, Set.of("cluster"),
					ImmutableListMultimap.of());
			metadata.setInstallerComponent(INSTALLER, ImmutableListMultimap.of("StartMenu", "${component}/${product}.lnk"));
			central.commitNewVersion();
		}
		finally
		{
			central.unlock();
		}
		return readonly.getCurrentVersion();
	}

	@Test
	void operationsAnswerAboutTheRecordedVersion() throws InterruptedException
	{
		IInventoryVersion version = record();

		assertTrue(operations.componentExistsInCurrent(readonly, CLIENT));
		assertFalse(operations.componentExistsInCurrent(readonly, new ComponentKey("thin")));
		assertEquals(PRODUCT, operations.findComponent(version, SERVER).orElseThrow().getProductKey());
		assertEquals(PRODUCT, operations.findProduct(version, PRODUCT).orElseThrow().getKey());
		assertTrue(operations.findProduct(version, new ProductKey("crm")).isEmpty());
		assertTrue(operations.isRingModuleExist(version, "cluster", Architecture.X86, SemanticVersion.fromString("8.3.2")));
		// The Desktop template ${product}.lnk resolves to erp.lnk in the product's context.
		assertTrue(operations.isShortcutExist(version, "Desktop", "erp.lnk"));
	}

	@Test
	void readonlyViewRefusesEdits()
	{
		// Refusal comes before any argument check: null and empty arguments still give
		// UnsupportedOperationException.
		assertThrows(UnsupportedOperationException.class, () -> readonly.lock());
		assertThrows(UnsupportedOperationException.class, () -> readonly.createNewVersion(null, Set.of()));
		assertThrows(UnsupportedOperationException.class, () -> readonly.commitNewVersion());
		assertThrows(UnsupportedOperationException.class, () -> readonly.rollbackNewVersion());
		assertThrows(UnsupportedOperationException.class, () -> readonly.addListener(null));
	}

	@Test
	void editingProductsHomeNeedsAnEditingVersion() throws InterruptedException
	{
		record();
		central.lock();
		try
		{
			// An open editing version based on the current one yields HOME; the read-only view,
			// and central after rollback, give IllegalStateException.
			central.createNewVersion(central.getCurrentVersion(), Set.of());
			assertEquals(HOME, operations.getEditingProductsHome(central));
			assertThrows(IllegalStateException.class, () -> operations.getEditingProductsHome(readonly));
			central.rollbackNewVersion();
			assertThrows(IllegalStateException.class, () -> operations.getEditingProductsHome(central));
		}
		finally
		{
			central.unlock();
		}
	}

	@Test
	void centralInventoryCommitsActivatesAndRollsBack() throws InterruptedException
	{
		IInventoryVersion first = record();
		central.lock();
		try
		{
			// The second version, based on the first, adds crm and still holds erp; the first
			// becomes the previous version.
			central.createNewVersion(first, Set.of()).getMutableMetadata().addProduct(new ProductKey("crm"), ImmutableListMultimap.of());
			central.commitNewVersion();
			IInventoryVersion second = readonly.getCurrentVersion();
			assertSame(first, readonly.getPreviousVersion());
			assertTrue(operations.findProduct(second, PRODUCT).isPresent());

			// Activation swaps the two: first becomes current and second previous, with no version
			// added.
			central.activate(first);
			assertSame(first, readonly.getCurrentVersion());
			assertSame(second, readonly.getPreviousVersion());

			central.createNewVersion(second, Set.of());
			central.rollbackNewVersion();
			assertNull(central.getEditingVersion());
			// The rolled-back version is neither left open for editing nor kept, so only the two
			// committed versions remain.
			assertEquals(2, readonly.getVersions().size());
		}
		finally
		{
			central.unlock();
		}
	}

	@Test
	void uninitializedCentralInventoryThrows()
	{
		// Built directly, so initialize never sets the delegate and both a read and lock throw.
		CentralInventory inventory = new CentralInventory(logic.getInstance(InventoryFactory.class));
		assertThrows(IllegalStateException.class, inventory::getCurrentVersion);
		assertThrows(IllegalStateException.class, inventory::lock);
	}

	@Test
	void ringModuleMatchesOnlyOnTruncatedVersionAndArchitecture() throws InterruptedException
	{
		IInventoryVersion version = record();

		// client was recorded as 8.3.1-rc, so asking for 8.3.1 matches on the version with its
		// pre-release dropped; changing only the architecture, or only the version to 8.3.2, gives
		// false.
		assertTrue(operations.isRingModuleExist(version, "web", Architecture.X86_64, SemanticVersion.fromString("8.3.1")));
		assertFalse(operations.isRingModuleExist(version, "web", Architecture.X86, SemanticVersion.fromString("8.3.1")));
		assertFalse(operations.isRingModuleExist(version, "web", Architecture.X86_64, SemanticVersion.fromString("8.3.2")));
		assertFalse(operations.isRingModuleExist(version, "cluster", Architecture.X86_64, SemanticVersion.fromString("8.3.1")));
	}

	@Test
	void shortcutMatchesOnKnownFolderAndResolvedPath() throws InterruptedException
	{
		IInventoryVersion version = record();

		// Paths are compared after the template is resolved in its owner's context:
		// ${product}/${component}.lnk becomes erp/client.lnk, and the installer's template, having
		// no product entry, becomes setup/${product}.lnk.
		assertTrue(operations.isShortcutExist(version, "Programs", "erp/client.lnk"));
		assertTrue(operations.isShortcutExist(version, "StartMenu", "setup/${product}.lnk"));
		// A path under the wrong folder, or an unresolved template, does not match.
		assertFalse(operations.isShortcutExist(version, "Desktop", "erp/client.lnk"));
		assertFalse(operations.isShortcutExist(version, "Desktop", "${product}.lnk"));
	}
}
