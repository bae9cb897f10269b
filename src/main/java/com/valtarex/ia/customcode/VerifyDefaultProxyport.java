package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Hashtable;

/**
 * Checks whether the port in $PROXYPORT$ is free and stores the result in
 * $TDSESSION_PORT_AVAILABLE$.
 */
public class VerifyDefaultProxyport extends CustomCodeAction {
	private static final String TDSESSION_PORT = "$PROXYPORT$";
	private static final String TDSESSION_PORT_AVAILABLE = "$TDSESSION_PORT_AVAILABLE$";
	/**
	 * Static, so it lasts as long as the JVM and is shared by every instance. Only ports found
	 * free are stored.
	 */
	private static Hashtable m_proxyAvailable = new Hashtable();

	public void install(InstallerProxy ip) throws InstallException {
		// get the TDSession Proxy Port number
		String proxyPort = ip.substitute(TDSESSION_PORT);
		// A non-numeric $PROXYPORT$ throws NumberFormatException out of install.
		int port = Integer.parseInt(proxyPort);

		// a port already found free stays reported as available
		Integer key = new Integer(port);
		// A port once found free is not tested again, even if something has bound it since.
		if (m_proxyAvailable.get(key) != null) {
			ip.setVariable(TDSESSION_PORT_AVAILABLE, "TRUE");
			return;
		}

		// verify the proxy port is available
		try {
			// Binding and closing at once only shows the port was free at that moment. Port 0
			// always binds, and values outside 0..65535 throw IllegalArgumentException, which is
			// not caught here.
			ServerSocket socket = new ServerSocket(port);
			socket.close();
			m_proxyAvailable.put(key, Boolean.TRUE);
			ip.setVariable(TDSESSION_PORT_AVAILABLE, "TRUE");
		} catch (IOException exception) {
			ip.setVariable(TDSESSION_PORT_AVAILABLE, "FALSE");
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
