package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Determines the https port of the installed server and stores it in
 * $HTTPPORT$.
 */
public class GetHttpPort extends CustomCodeAction {
	private static final String WEBAPPSERVER_PORT = "$HTTPPORT$";

	private static final String USER_INSTALL_DIR = "$USER_INSTALL_DIR$";

	private static final String PORTS_CFG_FILE = "bin/ports.properties";

	private static final String HTTPS_CFG_FILE = "etc/https.cfg";

	/**
	 * Later sources override earlier ones: 443 first, then the "https" entry of ports.properties,
	 * then the two bytes of https.cfg when both are present.
	 */
	public void install(InstallerProxy ip) throws InstallException {
		// get the install directory
		String szInstallPath = ip.substitute(USER_INSTALL_DIR);

		// get the https port from ports.properties
		int nPort = 443;
		Properties properties = new Properties();
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(szInstallPath + "/" + PORTS_CFG_FILE);
			properties.load(fis);
		} catch (IOException exception) { // if the file doesn't exist, use
											// default
		} finally {
			try {
				// fis is still null when opening failed, and the exception from this call is
				// swallowed along with any close failure.
				fis.close();
			} catch (Exception exception) {
			}
		}
		// A missing file or missing key yields "443". A non-numeric value throws
		// NumberFormatException out of install.
		nPort = Integer.parseInt(properties.getProperty("https", "443"));

		// https.cfg holds the port as two big-endian bytes
		fis = null;
		try {
			fis = new FileInputStream(szInstallPath + "/" + HTTPS_CFG_FILE);
			int nFirstByte = fis.read();
			int nSecondByte = fis.read();
			// A file shorter than two bytes leaves the port unchanged, and any bytes after the
			// second are ignored. Bytes 0x01 and 0xBB give (1 << 8) | 187 = 443.
			if (nSecondByte >= 0) // both bytes there
				nPort = (nFirstByte << 8) | nSecondByte;
		} catch (IOException exception) { // no https.cfg file to use, keep
											// the port found so far
		} finally {
			try {
				fis.close();
			} catch (Exception exception) {
			}
		}
		String portFound = Integer.toString(nPort);
		ip.setVariable(WEBAPPSERVER_PORT, portFound);
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}

	/**
	 * Runs the same lookup against a fixed install path and prints the port instead of setting
	 * $HTTPPORT$.
	 */
	public static void main(String[] args) {
	
	String szInstallPath = "C:\\Program Files\\Valtarex DSView 3.0";

	// get the https port from ports.properties
	int nPort = 443;
	Properties properties = new Properties();
	FileInputStream fis = null;

	try {
		fis = new FileInputStream(szInstallPath + "/" + PORTS_CFG_FILE);
		properties.load(fis);
	} catch (IOException exception) { // if the file doesn't exist, use default
	} finally {
		try {
			fis.close();
		} catch (Exception exception) {
		}
	}
	nPort = Integer.parseInt(properties.getProperty("https", "443"));

	// https.cfg holds the port as two big-endian bytes
	fis = null;
	try {
		fis = new FileInputStream(szInstallPath + "/" + HTTPS_CFG_FILE);
		int nFirstByte = fis.read();
		int nSecondByte = fis.read();
		if (nSecondByte >= 0) // both bytes there
			nPort = (nFirstByte << 8) | nSecondByte;
	} catch (IOException exception) { // read error, keep the port found so far
	} finally {
		try {
			fis.close();
		} catch (Exception exception) {
		}
	}
	String portFound = Integer.toString(nPort);
	System.out.println(portFound);

	}
}
