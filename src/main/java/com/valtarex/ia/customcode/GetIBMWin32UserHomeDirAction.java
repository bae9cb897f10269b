/*
 * Records the installing user's home directory in $USER_HOME$ and sets $DB_EXIST$ to TRUE or FALSE
 * depending on whether vpdbase.script exists under a branded folder there, using a
 * backslash-separated path. main runs the same lookup from the command line and prints the home
 * directory, the full path and the result.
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
public class GetIBMWin32UserHomeDirAction extends CustomCodeAction {
	public void install(InstallerProxy ip) throws InstallException {
		String userHomeDir = System.getProperty("user.home");
		ip.setVariable("$USER_HOME$", userHomeDir);
		StringBuffer path = new StringBuffer().append(userHomeDir);
		// The folder name contains spaces, which File accepts as they are. The leading backslash
		// joins it to a home path that has no trailing separator.
		String brandedFileLoc = "\\IBM NetBAY Virtual Console Software\\vpdbase.script";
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
	
	// Same steps as install, with System.out.println in place of setVariable, so the check can be
	// tried without an installer.
	String userHomeDir = System.getProperty("user.home");
	System.out.println(userHomeDir);
	StringBuffer path = new StringBuffer().append(userHomeDir);
	String brandedDir = "\\IBM NetBAY Virtual Console Software\\vpdbase.script";
	path = path.append(brandedDir);
	String fullPath = path.toString();
	System.out.println(fullPath);
	File f = new File(fullPath);
	if (f.exists() == true) 
	{
		System.out.println("DB_EXIST = TRUE");
	}
	else 
	{
		System.out.println("DB_EXIST = FALSE");
	} 

	}
}
