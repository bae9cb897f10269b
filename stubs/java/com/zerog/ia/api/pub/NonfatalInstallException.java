// Stands in for InstallAnywhere's NonfatalInstallException (com.zerog.ia.api.pub), which no
// registry serves: a failure that the installer reports and goes on past.
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException {
	public NonfatalInstallException(String message) {
		super(message);
	}
}
