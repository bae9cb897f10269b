/*
 * Looks for msa.script directly under the resolved $USER_INSTALL_DIR$ using a Windows path and
 * sets $DB_EXIST$ to TRUE when that path exists, otherwise FALSE.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class CheckAMWorksDBWin32 extends CustomCodeAction
{
	public void install(InstallerProxy ip) throws InstallException 
	{
		String userInstallDir = ip.substitute("$USER_INSTALL_DIR$");

		StringBuffer path = new StringBuffer().append(userInstallDir);
		// The backslash is escaped in Java source, so the appended text is one backslash followed
		// by msa.script.
		String brandedFileLoc = "\\msa.script";
		path = path.append(brandedFileLoc);
		String fullPath = path.toString();

		File f = new File(fullPath);
		// exists() is also true for a directory of that name, so this only tests that the path is
		// present, not that it is a file.
		if (f.exists())				ip.setVariable("$DB_EXIST$", "TRUE");	
		else						ip.setVariable("$DB_EXIST$", "FALSE");										
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
	
	public static void main(String[] args) 
	{
	}
}
