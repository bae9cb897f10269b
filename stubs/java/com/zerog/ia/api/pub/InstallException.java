// Stands in for InstallAnywhere's InstallException (com.zerog.ia.api.pub), which no registry
// serves: what an action throws when its step fails.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
	public InstallException(String message) {
		super(message);
	}
}
