/*
 * Creates a Guice injector from InstallerLogicModule and HostStandInModule, then prints four
 * results: the installation manager's class, a shortcut template resolved in a component context,
 * the feature sets of two installer versions, and an action request with the products it would add
 * components to.
 */
package com._1c.installer.example;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.installer.host.HostStandInModule;
import com._1c.installer.logic.impl.InstallerLogicModule;
import com._1c.installer.logic.impl.session.gate.inventory.InstallerVersionFeatureMapper;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.logic.session.IParametersResolver;
import com._1c.installer.logic.session.install.InstallationActionRequest;
import com._1c.installer.logic.session.install.ProductInstallationParams;
import com._1c.installer.logic.session.install.ProductModificationParams;
import com._1c.installer.logic.session.install.ProductUninstallationParams;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.Set;

/**
 * Embeds the installer logic as a host does and prints what it gets from it.
 */
public final class InstallerLogicExample
{
	private InstallerLogicExample()
	{
	}

	public static void main(String[] args)
	{
		// InstallerLogicModule alone is refused with a CreationException, as the module test
		// shows, so HostStandInModule must supply the host bindings.
		Injector injector = Guice.createInjector(new InstallerLogicModule(), new HostStandInModule());
		System.out.println("Installation manager: " + injector.getInstance(IInstallationManager.class).getClass().getSimpleName());

		ProductKey platform = new ProductKey("platform");
		IParametersResolver resolver = injector.getInstance(IParametersResolver.class);
		IParametersResolver.IResolutionContext context = resolver.componentContext(platform, new ComponentKey("client"));
		// The component context holds only product and component, so ${version} is kept and this
		// prints platform/client (${version}).lnk.
		System.out.println("Shortcut: " + resolver.resolve(context, "${product}/${component} (${version}).lnk"));

		for (String version : new String[] { "0.4.0", "0.7.0-beta" })
		{
			// 0.4.0 is declared; the mapper test shows undeclared versions share a declared
			// version's set.
			System.out.println("Features of " + version + ": " + InstallerVersionFeatureMapper.getFeatures(SemanticVersion.fromString(version)));
		}

		// Each action names a different product; the builder refuses uninstalling a product
		// already requested for install.
		InstallationActionRequest request = InstallationActionRequest.builder()
				.requestInstall(new ProductInstallationParams(platform))
				.requestModify(new ProductModificationParams(new ProductKey("server"), Set.of(new ComponentKey("agent"))))
				.requestUninstall(new ProductUninstallationParams(new ProductKey("legacy")))
				.build();
		System.out.println("Request: " + request);
		// Should list platform and server, not legacy; a modification with no components would be
		// left out too.
		System.out.println("Products with components to install: " + request.getProductsWithComponentsToBeInstalled());
	}
}
