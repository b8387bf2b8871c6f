/*
 * Wires the installer logic into a Guice private injector. It first declares bindings that the
 * enclosing injector must supply, so injector creation fails if any is missing. It then binds
 * application-wide services and registers a custom session scope for per-session objects. Because
 * this is a PrivateModule, every binding stays invisible outside it except the seven interfaces
 * passed to expose() at the end.
 */
package com._1c.installer.logic.impl;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.os.desktop.IOsDesktopService;
import com._1c.chassis.os.hw.IHardwareProfile;
import com._1c.chassis.os.path.IPathManagement;
import com._1c.chassis.os.user.linux.ILinuxUserService;
import com._1c.chassis.os.user.windows.IWindowsUserService;
import com._1c.installer.distro.service.IDistroDataService;
import com._1c.installer.info.IInstallerInfoService;
import com._1c.installer.logging.LoggingConfigurator;
import com._1c.installer.logic.distro.IDistroPathValidator;
import com._1c.installer.logic.failure.IFailureTypeResolver;
import com._1c.installer.logic.impl.distro.DistroPathValidator;
import com._1c.installer.logic.impl.failure.FailureTypeResolver;
import com._1c.installer.logic.impl.installer.InstalledInstallerService;
import com._1c.installer.logic.impl.reportmanager.ReportManager;
import com._1c.installer.logic.impl.reportmanager.ReportModelYamlPersister;
import com._1c.installer.logic.impl.session.InstallationManager;
import com._1c.installer.logic.impl.session.InstallationSession;
import com._1c.installer.logic.impl.session.SessionScope;
import com._1c.installer.logic.impl.session.SessionScoped;
import com._1c.installer.logic.impl.session.core.InstallerComponentVersionsAnalyzer;
import com._1c.installer.logic.impl.session.core.ParametersResolver;
import com._1c.installer.logic.impl.session.distro.DistroService;
import com._1c.installer.logic.impl.session.distro.DistroSignatureStatusValidator;
import com._1c.installer.logic.impl.session.gate.inventory.CentralInventory;
import com._1c.installer.logic.impl.session.gate.inventory.CentralReadonlyInventory;
import com._1c.installer.logic.impl.session.gate.inventory.CentralReadonlyInventoryProvider;
import com._1c.installer.logic.impl.session.gate.inventory.IInventoryOperations;
import com._1c.installer.logic.impl.session.gate.inventory.InventoryOperations;
import com._1c.installer.logic.impl.session.gate.inventory.InventoryState;
import com._1c.installer.logic.impl.session.gate.report.IReportingService;
import com._1c.installer.logic.impl.session.host.TargetHostService;
import com._1c.installer.logic.impl.session.host.UserService;
import com._1c.installer.logic.impl.session.install.plan.steps.StepsFactory;
import com._1c.installer.logic.impl.session.install.plan.steps.arc.JarExtractor;
import com._1c.installer.logic.installer.IInstalledInstallerService;
import com._1c.installer.logic.report.IReportProcessingService;
import com._1c.installer.logic.report.IReportRecordingService;
import com._1c.installer.logic.session.IInstallationManager;
import com._1c.installer.logic.session.IParametersResolver;
import com._1c.installer.os.security.IOsSecurityService;
import com._1c.installer.ring.support.IRingCommandRegistry;
import com._1c.installer.sign.IJarSignaturesValidator;
import com._1c.packaging.inventory.IInventoryDefaults;
import com._1c.packaging.inventory.InventoryDefaults;
import com.google.inject.Key;
import com.google.inject.PrivateModule;
import com.google.inject.Scopes;
import com.google.inject.name.Names;
import com.google.inject.util.Providers;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Installer logic Guice module.
 *
 */
public final class InstallerLogicModule extends PrivateModule
{

	/**
	 * Injection name for Installer general purpose executor. It should be used for internal tasks of Installer logic (like async operations and etc.) or for parallel
	 * bulk operations.
	 */
	public static final String INSTALLER_LOGIC = "InstallerLogic";

	/**
	 * Injection name for Installer custom events notifier. It should be used only for sending custom events and notifications to the API client.
	 */
	public static final String INSTALLER_LOGIC_NOTIFIER = "InstallerLogicNotifier";

	/**
	 * Injection name the Installer locale.
	 */
	public static final String INSTALLER_LOCALE = "InstallerLocale";

	private SessionScope sessionScope = new SessionScope();

	@Override
	protected void configure()
	{
		// Requirements
		requireBinding(IEnvironment.class);
		// Named keys must match the constants exactly. InventoryOperations injects the locale
		// through @Named("InstallerLocale"), which is the same string as INSTALLER_LOCALE.
		requireBinding(Key.get(Locale.class, Names.named(INSTALLER_LOCALE)));
		// The general executor and the notifier are separate keys with different types. A binding
		// for one does not satisfy the other, so the outer injector must provide both.
		requireBinding(Key.get(ExecutorService.class, Names.named(INSTALLER_LOGIC)));
		requireBinding(Key.get(Executor.class, Names.named(INSTALLER_LOGIC_NOTIFIER)));
		requireBinding(IInstallerInfoService.class);
		requireBinding(IDistroDataService.class);
		requireBinding(IJarSignaturesValidator.class);
		requireBinding(IOsSecurityService.class);
		requireBinding(ILinuxUserService.class);
		requireBinding(IWindowsUserService.class);
		requireBinding(IRingCommandRegistry.class);
		requireBinding(IPathManagement.class);
		requireBinding(IHardwareProfile.class);
		requireBinding(IOsDesktopService.class);

		// Application scoped
		bind(IInventoryDefaults.class).to(InventoryDefaults.class).in(Scopes.SINGLETON);
		// InstallationManager is a singleton, so one manager outlives all sessions created through
		// the session scope.
		bind(IInstallationManager.class).to(InstallationManager.class).in(Scopes.SINGLETON);
		// Providers.of wraps the instance that getInstance() returns while configure() runs. Guice
		// never constructs LoggingConfigurator itself; it hands out that same object on every
		// request.
		bind(LoggingConfigurator.class).toProvider(Providers.of(LoggingConfigurator.getInstance()));
		// NO_SCOPE makes every injection point receive a fresh persister.
		bind(ReportModelYamlPersister.class).in(Scopes.NO_SCOPE);
		// A linked binding without its own scope resolves through its target's binding. The three
		// report interfaces below therefore share this one singleton ReportManager.
		bind(ReportManager.class).in(Scopes.SINGLETON);
		bind(IReportRecordingService.class).to(ReportManager.class);
		bind(IReportingService.class).to(ReportManager.class);
		bind(IReportProcessingService.class).to(ReportManager.class);
		// As with ReportManager, IFailureTypeResolver links to this singleton, so both keys yield
		// the same instance.
		bind(FailureTypeResolver.class).in(Scopes.SINGLETON);
		bind(IFailureTypeResolver.class).to(FailureTypeResolver.class);
		// The link has no scope of its own and takes the session scope given to ParametersResolver
		// below. Each injection of IParametersResolver, including through the exposed key, goes
		// through SessionScope.
		bind(IParametersResolver.class).to(ParametersResolver.class);
		// The binding is unscoped, so Guice asks CentralReadonlyInventoryProvider again at every
		// injection point.
		bind(CentralReadonlyInventory.class).toProvider(CentralReadonlyInventoryProvider.class);
		bind(IInstalledInstallerService.class).to(InstalledInstallerService.class);
		bind(IDistroPathValidator.class).to(DistroPathValidator.class);
		bind(IInventoryOperations.class).to(InventoryOperations.class);

		// Session scoped
		bindScope(SessionScoped.class, sessionScope);
		// toInstance shares the same object held in the sessionScope field rather than a new
		// SessionScope.
		bind(SessionScope.class).toInstance(sessionScope);
		// Each class below gets at most one instance per active session, as cached by
		// sessionScope, instead of one per application.
		bind(InstallationSession.class).in(SessionScoped.class);
		bind(TargetHostService.class).in(SessionScoped.class);
		bind(DistroService.class).in(SessionScoped.class);
		bind(UserService.class).in(SessionScoped.class);
		bind(CentralInventory.class).in(SessionScoped.class);
		bind(StepsFactory.class).in(SessionScoped.class);
		bind(InventoryState.class).in(SessionScoped.class);
		bind(InstallerComponentVersionsAnalyzer.class).in(SessionScoped.class);
		bind(JarExtractor.class).in(SessionScoped.class);
		bind(DistroSignatureStatusValidator.class).in(SessionScoped.class);
		bind(ParametersResolver.class).in(SessionScoped.class);

		// Exposed bindings
		expose(IInstalledInstallerService.class);
		expose(IReportRecordingService.class);
		expose(IReportProcessingService.class);
		expose(IFailureTypeResolver.class);
		expose(IInstallationManager.class);
		expose(IParametersResolver.class);
		expose(IDistroPathValidator.class);
	}
}
