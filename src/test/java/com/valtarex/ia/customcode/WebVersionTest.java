/*
 * Serves version.txt from an in-memory FTP site and checks that each web-version action compares
 * it with $FULL_VERSION$ 2.1.B.10. The action stores NEWER, OLDER, SAME or the failure marker in
 * $UPDATE_AVAIL$. The site and server are static and started once per class, and each check
 * rewrites the one file before running the action.
 */
package com.valtarex.ia.customcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeAction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * The update site ftp.vendor.example, pointed at this machine by stubs/hosts, is an FTP server of
 * the test's own on port 21.
 */
public class WebVersionTest extends ActionTestCase {
	private static final String AVWORKS = "/public/product-upgrades/AutoView1000_2000R/AVWorks/version.txt";

	private static final String DSVIEW = "/public/product-upgrades/DSView/version.txt";

	/**
	 * Shared by all tests, so check can swap files while the server runs.
	 */
	private static UnixFakeFileSystem site = new UnixFakeFileSystem();

	private static FakeFtpServer server = new FakeFtpServer();

	@BeforeClass
	public static void startSite() {
		site.add(new DirectoryEntry("/public/product-upgrades/AutoView1000_2000R/AVWorks"));
		site.add(new DirectoryEntry("/public/product-upgrades/DSView"));
		// With no password required, the anonymous account with root home lets the action log in
		// without credentials.
		UserAccount anonymous = new UserAccount("anonymous", "", "/");
		anonymous.setPasswordRequiredForLogin(false);
		server.addUserAccount(anonymous);
		server.setFileSystem(site);
		server.setServerControlPort(21);
		server.start();
	}

	@AfterClass
	public static void stopSite() {
		server.stop();
	}

	private String check(CustomCodeAction action, String path, String served) throws Exception {
		// Deleting first means a null served value leaves the path missing, which is how the
		// absent-file failure is made. Served text gets a trailing newline the action must cope
		// with.
		site.delete(path);
		if (served != null) {
			site.add(new FileEntry(path, served + "\n"));
		}
		ip.setVariable("$FULL_VERSION$", "2.1.B.10");
		action.install(ip);
		return ip.substitute("$UPDATE_AVAIL$");
	}

	private void assertComparesWithSite(CustomCodeAction action, String path) throws Exception {
		assertEquals("NEWER", check(action, path, "2.2.A.0"));
		// Only the newer case checks that the site's version is copied to $WEBUPDATE_VERSION$.
		assertEquals("2.2.A.0", ip.substitute("$WEBUPDATE_VERSION$"));
		assertEquals("OLDER", check(action, path, "2.1.B.9"));
		assertEquals("SAME", check(action, path, "2.1.B.10"));
		// A three-field site version fails like a missing file, and the missing-file case must
		// leave a message starting "Error: ".
		assertEquals("WebVersionCompareFailed", check(action, path, "2.1.B"));
		assertEquals("WebVersionCompareFailed", check(action, path, null));
		assertTrue(ip.substitute("$CHECK_WEB_ERROR$").startsWith("Error: "));
	}

	@Test
	public void avworksUpdate() throws Exception {
		assertComparesWithSite(new CheckWebVersion(), AVWORKS);
	}

	@Test
	public void dsviewUpdate() throws Exception {
		assertComparesWithSite(new DSView3xCheckWebVersion(), DSVIEW);
	}
}
