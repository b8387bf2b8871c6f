/*
 * Builds requests with the builder and checks which products each action plans, which products get
 * components, and which requests the builder refuses.
 */
package com._1c.installer.logic.session.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Building installation action requests and asking them what is planned.
 */
class InstallationActionRequestTest {
	private static final ProductKey ERP = new ProductKey("erp");
	private static final ProductKey CRM = new ProductKey("crm");
	private static final ProductKey HRM = new ProductKey("hrm");
	private static final ProductKey OLD = new ProductKey("old");

	@Test
	void requestAnswersWhatIsPlanned() {
		// HRM is modified with no components, so it counts as planned to modify but not as getting
		// components; that set holds ERP through install and CRM through modification.
		InstallationActionRequest request = InstallationActionRequest.builder()
				.requestInstall(new ProductInstallationParams(ERP))
				.requestModify(new ProductModificationParams(CRM, Set.of(new ComponentKey("client"))))
				.requestModify(new ProductModificationParams(HRM, Set.of()))
				.requestUninstall(new ProductUninstallationParams(OLD))
				.build();

		assertTrue(request.plannedToInstall(ERP));
		assertTrue(request.plannedToModify(HRM));
		assertTrue(request.plannedToUninstall(OLD));
		// Plans are kept per action: OLD, planned for uninstall, is not planned for install.
		assertFalse(request.plannedToInstall(OLD));
		assertEquals(Set.of(ERP, CRM), request.getProductsWithComponentsToBeInstalled());
		assertTrue(request.hasProductsToInstall());
	}

	@Test
	void uninstallOnlyRequestHasNothingToInstall() {
		// An uninstall-only request reports nothing to install and an empty, non-null set of
		// products getting components.
		InstallationActionRequest request = InstallationActionRequest.builder().requestUninstall(new ProductUninstallationParams(OLD)).build();

		assertFalse(request.hasProductsToInstall());
		assertTrue(request.getProductsWithComponentsToBeInstalled().isEmpty());
	}

	@Test
	void builderRefusesInvalidRequests() {
		// Refused: uninstalling a product already requested for install and a relative directory
		// to delete, both with IllegalArgumentException; an empty request fails only at build,
		// with IllegalStateException.
		InstallationActionRequest.Builder builder = InstallationActionRequest.builder().requestInstall(new ProductInstallationParams(ERP));

		assertThrows(IllegalArgumentException.class, () -> builder.requestUninstall(new ProductUninstallationParams(ERP)));
		assertThrows(IllegalArgumentException.class, () -> builder.confirmDirectoriesDeletion(Set.of(Path.of("relative"))));
		assertThrows(IllegalStateException.class, () -> InstallationActionRequest.builder().build());
	}
}
