/*
 * Records the installing user's home directory in $USER_HOME$ and sets $DB_EXIST$ to TRUE or FALSE
 * depending on whether vpdbase.script exists under a branded folder there. Only install does any
 * work; the other callbacks are empty.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

/**
 * Stores the user's home directory in $USER_HOME$ and sets $DB_EXIST$ to
 * whether an existing viewer database is found there.
 */
public class GetIBMLinuxUserHomeDirAction extends CustomCodeAction {
	public void install(InstallerProxy ip) throws InstallException {
		String userHomeDir = System.getProperty("user.home");
		ip.setVariable("$USER_HOME$", userHomeDir);
		StringBuffer path = new StringBuffer().append(userHomeDir);
		// The folder name uses underscores instead of spaces, and the leading slash joins it to a
		// home path with no trailing separator, as in /home/user/<folder>/vpdbase.script.
		String brandedFileLoc = "/IBM_NetBAY_Virtual_Console_Software/vpdbase.script";
		path = path.append(brandedFileLoc);
		String fullPath = path.toString();
		File f = new File(fullPath);
		if (f.exists() == true) 
		{
			ip.setVariable("$DB_EXIST$", "TRUE");
		}
		else 
		{
			ip.setVariable("$DB_EXIST$", "FALSE");
		} 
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

	}
}
