// Stands in for InstallAnywhere's CustomCodeAction (com.zerog.ia.api.pub), which no registry
// serves: the base of every custom code action that the installer creates and runs.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {
	public abstract void install(InstallerProxy ip) throws InstallException;

	public abstract void uninstall(UninstallerProxy up) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
