/*
 * Checks that each database-probing action sets $DB_EXIST$ to FALSE before its file exists and to
 * TRUE once it does. It covers the install-folder database and the viewer databases under the
 * user's home. The home-based actions are steered by setting the JVM-wide user.home property to a
 * temporary folder, which restoreUserHome puts back after each test.
 */
package com.valtarex.ia.customcode;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.CustomCodeAction;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExistingDatabaseTest extends ActionTestCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Read when the test object is built, before any test changes the property, so later tests do
	 * not inherit a deleted temporary folder as home.
	 */
	private String userHome = System.getProperty("user.home");

	@After
	public void restoreUserHome() {
		System.setProperty("user.home", userHome);
	}

	/**
	 * dir and file are joined as plain strings, so file must start with its own separator; parent
	 * folders are made first because createNewFile does not create them. Running the same action
	 * twice on one proxy also shows that a run overwrites $DB_EXIST$.
	 */
	private void assertFindsDatabase(CustomCodeAction action, String dir, String file) throws Exception {
		action.install(ip);
		assertEquals(action.getClass().getName(), "FALSE", ip.substitute("$DB_EXIST$"));
		File db = new File(dir + file);
		db.getParentFile().mkdirs();
		db.createNewFile();
		action.install(ip);
		assertEquals(action.getClass().getName(), "TRUE", ip.substitute("$DB_EXIST$"));
	}

	@Test
	public void installFolderDatabase() throws Exception {
		String dir = tmp.newFolder("linux").getPath();
		ip.setVariable("$USER_INSTALL_DIR$", dir);
		assertFindsDatabase(new CheckAMWorksDBLinux(), dir, "/msa.script");
		dir = tmp.newFolder("win32").getPath();
		ip.setVariable("$USER_INSTALL_DIR$", dir);
		assertFindsDatabase(new CheckAMWorksDBWin32(), dir, "\\msa.script");
	}

	@Test
	public void userHomeViewerDatabase() throws Exception {
		Object[][] actions = {
			{ new GetBlackBoxLinuxUserHomeDirAction(), "/Black_Box_ServSelect_IP_Software" },
			{ new GetBlackBoxWin32UserHomeDirAction(), "\\Black Box ServSelect IP Software" },
			{ new GetDellLinuxUserHomeDirAction(), "/Dell_Remote_Console_Switch_Software" },
			{ new GetDellWin32UserHomeDirAction(), "\\Dell Remote Console Switch Software" },
			{ new GetFujitsuSiemensLinuxUserHomeDirAction(), "/Fujitsu_Siemens_KVM_s2-Client" },
			{ new GetFujitsuSiemensWin32UserHomeDirAction(), "\\Fujitsu Siemens KVM s2-Client" },
			{ new GetHPLinuxUserHomeDirAction(), "/IPViewer" },
			{ new GetHPWin32UserHomeDirAction(), "\\IPViewer" },
			{ new GetIBMLinuxUserHomeDirAction(), "/IBM_NetBAY_Virtual_Console_Software" },
			{ new GetIBMWin32UserHomeDirAction(), "\\IBM NetBAY Virtual Console Software" },
			{ new GetValtarexLinuxUserHomeDirAction(), "/Valtarex_AVWorks" },
			{ new GetValtarexWin32UserHomeDirAction(), "\\Valtarex AVWorks" } };
		for (int i = 0; i < actions.length; i++) {
			// A fresh home for each action keeps one action's database from making the next report
			// TRUE before its own file exists.
			String home = tmp.newFolder("home" + i).getPath();
			System.setProperty("user.home", home);
			// The suffix's first character is reused as the separator, so a suffix beginning with
			// "\\" gives home + suffix + "\\vpdbase.script".
			String separator = ((String) actions[i][1]).substring(0, 1);
			assertFindsDatabase((CustomCodeAction) actions[i][0], home, actions[i][1] + separator + "vpdbase.script");
			// The home just set must come back, so the action reads the property anew on each run.
			assertEquals(home, ip.substitute("$USER_HOME$"));
		}
	}
}
