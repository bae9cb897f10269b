/*
 * Stores a random positive integer, written in decimal, in $TIME_VALUE$. main draws and prints a
 * value the same way.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.Random;

/**
 * Stores a random positive number in $TIME_VALUE$.
 */
public class GetTimeValue extends CustomCodeAction {
	private static final String TIMEVALUE=  "$TIME_VALUE$";
	
	public void install(InstallerProxy ip) throws InstallException {
	
		Random rn = new Random();
		long r;
		// nextInt can return zero or a negative value, so the loop draws again until r is
		// positive. For example, -17 is discarded and 42 is kept, so the result lies between 1 and
		// Integer.MAX_VALUE.
		do {
			r = rn.nextInt();
		} while (r <= 0);
		
		String rnNumberString = Long.toString(r);
		ip.setVariable(TIMEVALUE, rnNumberString);

	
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
	
	Random rn = new Random();
	long r;
	do {
		r = rn.nextInt();
	} while (r <= 0);
	
	String rnNumberString = Long.toString(r);
	System.out.println(rnNumberString);

	}
}
