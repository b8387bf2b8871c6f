/*
 * Checks what a host injector built from InstallerLogicModule and HostStandInModule sees: the
 * exposed services resolve, a single ReportManager object serves recording, processing and the
 * inner reporting interface, and repeated resolver lookups give one object. It also checks that
 * the module alone is refused, and how the resolver replaces parameters for each kind of context.
 */
package com._1c.installer.logic.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com._1c.installer.host.HostStandInModule;
import com._1c.installer.logic.distro.IDistroPathValidator;
import com._1c.installer.logic.failure.IFailureTypeResolver;
import com._1c.installer.logic.impl.reportmanager.ReportManager;
import com._1c.installer.logic.impl.session.gate.report.IReportingService;
import com._1c.installer.logic.installer.IInstalledInstallerService;
import com._1c.installer.logic.report.IReportProcessingService;
import com._1c.installer.logic.report.IReportRecordingService;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.logic.session.IParametersResolver;
import com._1c.packaging.model.shared.ComponentKey;
import com._1c.packaging.model.shared.ProductKey;
import com.google.inject.CreationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.spi.ExposedBinding;

import org.junit.jupiter.api.Test;

/**
 * The module embedded in a host's injector, and the parameters resolver it exposes.
 */
class InstallerLogicModuleTest
{
	/**
	 * JUnit 5 creates a new test instance for each test method by default, so every test gets a
	 * fresh injector.
	 */
	private final Injector injector = Guice.createInjector(new InstallerLogicModule(), new HostStandInModule());

	@Test
	void hostGetsTheExposedServices()
	{
		for (Class<?> exposed : new Class<?>[] { IInstalledInstallerService.class, IFailureTypeResolver.class, IInstallationManager.class,
				IDistroPathValidator.class })
		{
			assertNotNull(injector.getInstance(exposed));
		}
		Object reportManager = injector.getInstance(IReportRecordingService.class);
		// The private injector behind the exposed IInstallationManager binding is used to look up
		// IReportingService from inside the module.
		Injector logic = ((ExposedBinding<?>) injector.getBinding(IInstallationManager.class)).getPrivateElements().getInjector();
		assertInstanceOf(ReportManager.class, reportManager);
		// assertSame, not assertEquals: recording, processing and reporting must be the very same
		// object.
		assertSame(reportManager, injector.getInstance(IReportProcessingService.class));
		assertSame(reportManager, logic.getInstance(IReportingService.class));
		// Two lookups giving the same object show the resolver binding is reused within this
		// injector.
		assertSame(injector.getInstance(IParametersResolver.class), injector.getInstance(IParametersResolver.class));
	}

	@Test
	void hostWithoutRequiredBindingsIsRefused()
	{
		// Without HostStandInModule the bindings the module requires are missing, and Guice fails
		// while creating the injector.
		assertThrows(CreationException.class, () -> Guice.createInjector(new InstallerLogicModule()));
	}

	@Test
	void resolverReplacesTheParametersOfItsContext()
	{
		IParametersResolver resolver = injector.getInstance(IParametersResolver.class);
		ProductKey product = new ProductKey("erp");
		ComponentKey component = new ComponentKey("client");

		assertEquals("erp/client.lnk", resolver.resolve(resolver.componentContext(product, component), "${product}/${component}.lnk"));
		// The installer component context has no product entry, so ${product} stays as written
		// while ${component} becomes client.
		assertEquals("${product}/client.lnk", resolver.resolve(resolver.InstallerComponentContext(component), "${product}/${component}.lnk"));
		// A value with no parameters comes back unchanged.
		assertEquals("erp.lnk", resolver.resolve(resolver.productContext(product), "erp.lnk"));
	}
}
