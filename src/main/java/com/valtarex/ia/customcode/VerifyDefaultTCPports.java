package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Hashtable;

/**
 * Checks whether the port in $HTTPPORT$ is free and stores the result in
 * $WEBAPPSERVER_PORT_AVAILABLE$.
 */
public class VerifyDefaultTCPports extends CustomCodeAction {
	private static final String WEBAPPSERVER_PORT = "$HTTPPORT$";

	private static final String WEBAPPSERVER_PORT_AVAILABLE = "$WEBAPPSERVER_PORT_AVAILABLE$";

	/**
	 * Static, so it lasts as long as the JVM and is shared by every instance. Only ports found
	 * free are stored.
	 */
	private static Hashtable m_httpAvailable = new Hashtable();

	public void install(InstallerProxy ip) throws InstallException {
		// get the webapp server port number
		String webPort = ip.substitute(WEBAPPSERVER_PORT);
		// A non-numeric $HTTPPORT$ throws NumberFormatException out of install.
		int port = Integer.parseInt(webPort);

		// a port already found free stays reported as available
		Integer key = new Integer(port);
		// A port once found free is not tested again, even if something has bound it since.
		if (m_httpAvailable.get(key) != null) {
			ip.setVariable(WEBAPPSERVER_PORT_AVAILABLE, "TRUE");
			return;
		}

		// verify the webapp server port is available
		try {
			// Binding and closing at once only shows the port was free at that moment. Port 0
			// always binds, and values outside 0..65535 throw IllegalArgumentException, which is
			// not caught here.
			ServerSocket socket = new ServerSocket(port);
			socket.close();
			m_httpAvailable.put(key, Boolean.TRUE);
			ip.setVariable(WEBAPPSERVER_PORT_AVAILABLE, "TRUE");
		} catch (IOException exception) {
			ip.setVariable(WEBAPPSERVER_PORT_AVAILABLE, "FALSE");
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
