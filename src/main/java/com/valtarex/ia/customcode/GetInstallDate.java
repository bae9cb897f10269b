/*
 * Stores the install time as milliseconds since the epoch, written in decimal, in $INSTALL_DATE$.
 * main is a separate experiment that install does not use: it prints a random hex fragment and a
 * hex timestamp, then joins slices of them with dashes.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.Random;

/**
 * Stores the current time in milliseconds in $INSTALL_DATE$.
 */
public class GetInstallDate extends CustomCodeAction {
	private static final String INSTALLDATE = "$INSTALL_DATE$";

	public void install(InstallerProxy ip) throws InstallException {
		
		// Long.toString gives plain base-10 digits, unlike the hex form built in main.
		long  InstallDate = System.currentTimeMillis();		
		String dateString = Long.toString(InstallDate);

		ip.setVariable(INSTALLDATE, dateString);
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
	long r = rn.nextLong();
	String rnString = Long.toHexString(r);
	StringBuffer sb = new StringBuffer();
	// Takes the twelve hex digits that follow the first one. Long.toHexString drops leading zeros
	// and writes a negative value as sixteen digits.
	sb.append(rnString.substring(1, 13));
	String guidNumber = sb.toString();
	System.out.println(guidNumber);
	
	long  InstallDate = System.currentTimeMillis();		
	String dateString = Long.toHexString(InstallDate);
	System.out.println(dateString);
	
	StringBuffer guidBuilder = new StringBuffer();
	// The three slices overlap: they are characters 0 to 7, 6 to 9 and 4 to 7 of the hex time
	// string.
	guidBuilder.append(dateString.substring(0, 8));
	guidBuilder.append("-");
	guidBuilder.append(dateString.substring(6, 10));
	guidBuilder.append("-");
	guidBuilder.append(dateString.substring(4, 8));
	guidBuilder.append("-");
	guidBuilder.append(guidNumber);
	
	String completeGuid = guidBuilder.toString();
	System.out.print(completeGuid);
	
	}
}
