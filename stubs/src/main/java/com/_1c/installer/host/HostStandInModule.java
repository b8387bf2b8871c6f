// Stand-in for the host application, which cannot be had here: it binds what InstallerLogicModule requires.
package com._1c.installer.host;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.os.desktop.IOsDesktopService;
import com._1c.chassis.os.hw.IHardwareProfile;
import com._1c.chassis.os.path.IPathManagement;
import com._1c.chassis.os.user.linux.ILinuxUserService;
import com._1c.chassis.os.user.windows.IWindowsUserService;
import com._1c.installer.distro.service.IDistroDataService;
import com._1c.installer.info.IInstallerInfoService;
import com._1c.installer.logic.impl.InstallerLogicModule;
import com._1c.installer.os.security.IOsSecurityService;
import com._1c.installer.ring.support.IRingCommandRegistry;
import com._1c.installer.sign.IJarSignaturesValidator;
import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.google.inject.name.Names;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The host's bindings that {@link InstallerLogicModule} requires.
 */
public final class HostStandInModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind(Key.get(Locale.class, Names.named(InstallerLogicModule.INSTALLER_LOCALE))).toInstance(Locale.ENGLISH);
		bind(Key.get(ExecutorService.class, Names.named(InstallerLogicModule.INSTALLER_LOGIC))).toInstance(Executors.newCachedThreadPool());
		bind(Key.get(Executor.class, Names.named(InstallerLogicModule.INSTALLER_LOGIC_NOTIFIER))).toInstance(Runnable::run);
		bind(IEnvironment.class).toInstance(new IEnvironment() {});
		bind(IInstallerInfoService.class).toInstance(new IInstallerInfoService() {});
		bind(IDistroDataService.class).toInstance(new IDistroDataService() {});
		bind(IJarSignaturesValidator.class).toInstance(new IJarSignaturesValidator() {});
		bind(IOsSecurityService.class).toInstance(new IOsSecurityService() {});
		bind(ILinuxUserService.class).toInstance(new ILinuxUserService() {});
		bind(IWindowsUserService.class).toInstance(new IWindowsUserService() {});
		bind(IRingCommandRegistry.class).toInstance(new IRingCommandRegistry() {});
		bind(IPathManagement.class).toInstance(new IPathManagement() {});
		bind(IHardwareProfile.class).toInstance(new IHardwareProfile() {});
		bind(IOsDesktopService.class).toInstance(new IOsDesktopService() {});
	}
}
