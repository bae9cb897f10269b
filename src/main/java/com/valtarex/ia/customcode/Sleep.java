/*
 * Blocks the calling thread for just over one second by spinning on the system clock, without
 * calling sleep. main times the same loop and prints the elapsed milliseconds.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Busy-waits for about one second.
 */
public class Sleep extends CustomCodeAction {
	public void install(InstallerProxy ip) throws InstallException {
		long lStart = System.currentTimeMillis();
		long lNow;
		// The loop ends only once more than 1000 ms have passed, so the wait lasts at least 1001
		// ms by the clock.
		do {
			lNow = System.currentTimeMillis();
		} while (lNow - lStart <= 1000);
		
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}

	public static void main(String[] args) {
	
	long lStart = System.currentTimeMillis();

	long lNow;
	do {
		lNow = System.currentTimeMillis();
	} while (lNow - lStart <= 1000);
	long lEnd = System.currentTimeMillis();
	System.out.println((lEnd - lStart) + " milliseconds");
	
	
	}
}
