/*
 * Checks which port GetHttpPort reports under a temporary install folder as configuration files
 * appear. With neither file it gives a default, with bin/ports.properties its https entry rather
 * than http, and once etc/https.cfg exists a value from that file, which wins over
 * ports.properties.
 */
package com.valtarex.ia.customcode;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetHttpPortTest extends ActionTestCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String httpPort() throws Exception {
		ip.setVariable("$USER_INSTALL_DIR$", tmp.getRoot().getPath());
		new GetHttpPort().install(ip);
		return ip.substitute("$HTTPPORT$");
	}

	/**
	 * Parent folders are made first because bin and etc do not exist in the fresh temporary root.
	 */
	private void write(String name, byte[] content) throws Exception {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();
	}

	@Test
	public void portFromPortsPropertiesThenHttpsCfg() throws Exception {
		assertEquals("443", httpPort());
		write("bin/ports.properties", "http=8080\nhttps=8443\n".getBytes("ISO-8859-1"));
		assertEquals("8443", httpPort());
		write("etc/https.cfg", new byte[] { 0x23, 0x29 });
		assertEquals("9001", httpPort());
	}
}
