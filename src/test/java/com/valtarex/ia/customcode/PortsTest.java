/*
 * Checks port-probing actions by holding a port with a ServerSocket and then closing it. The
 * free-port checks must report FALSE while the socket is bound and TRUE after close. The service
 * checks must report TRUE while something listens and FALSE once it stops.
 */
package com.valtarex.ia.customcode;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.CustomCodeAction;

import java.net.ServerSocket;

import org.junit.Test;

public class PortsTest extends ActionTestCase {
	private String check(CustomCodeAction action, String portVar, int port, String resultVar) throws Exception {
		ip.setVariable(portVar, Integer.toString(port));
		action.install(ip);
		return ip.substitute(resultVar);
	}

	private void assertFreeOnceClosed(CustomCodeAction action, String portVar, String resultVar) throws Exception {
		// Port 0 lets the system pick a free port, so no fixed port has to be idle on the machine.
		ServerSocket held = new ServerSocket(0);
		assertEquals("FALSE", check(action, portVar, held.getLocalPort(), resultVar));
		held.close();
		// The same number is probed again after close, which relies on nothing else binding it in
		// between.
		assertEquals("TRUE", check(action, portVar, held.getLocalPort(), resultVar));
	}

	@Test
	public void proxyPortFree() throws Exception {
		assertFreeOnceClosed(new VerifyDefaultProxyport(), "$PROXYPORT$", "$TDSESSION_PORT_AVAILABLE$");
	}

	@Test
	public void webServerPortFree() throws Exception {
		assertFreeOnceClosed(new VerifyDefaultTCPports(), "$HTTPPORT$", "$WEBAPPSERVER_PORT_AVAILABLE$");
	}

	@Test
	public void serviceRunningAndStarted() throws Exception {
		ServerSocket server = new ServerSocket(0);
		int port = server.getLocalPort();
		assertEquals("TRUE", check(new VerifyServiceRunning(), "$HTTPPORT$", port, "$SERVICE_RUNNING$"));
		assertEquals("TRUE", check(new VerifyServiceStart(), "$HTTPPORT$", port, "$SERVICE_STARTED$"));
		server.close();
		assertEquals("FALSE", check(new VerifyServiceRunning(), "$HTTPPORT$", port, "$SERVICE_RUNNING$"));
	}
}
