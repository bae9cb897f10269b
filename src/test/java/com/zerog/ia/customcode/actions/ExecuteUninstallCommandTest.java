/*
 * Runs the command action's install to record a command in the in-memory log, then replays that
 * log to uninstall and checks the printed output and exit code. System.out is swapped for a buffer
 * only around uninstall and restored in finally, so a failure there still leaves the console
 * working.
 */
package com.zerog.ia.customcode.actions;

import static org.junit.Assert.assertTrue;

import com.valtarex.ia.customcode.ActionTestCase;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecuteUninstallCommandTest extends ActionTestCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void uninstallReportsTheOutputOfTheCommandRecordedAtInstall() throws Exception {
		File listed = tmp.newFolder("listed folder");
		new File(listed, "entry").createNewFile();
		File missing = new File(tmp.getRoot(), "missing file");
		// Both paths contain spaces and are quoted, so the test passes only if each reaches ls
		// whole. The listed folder and the missing file give output on both streams.
		ip.setVariable("$COMMAND_TO_EXECUTE$", "ls \"" + listed.getPath() + "\" '" + missing.getPath() + "'");
		new ExecuteUninstallCommand().install(ip);
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(report, true));
		try {
			// The proxy reads the bytes that install wrote to the inherited log, so install must
			// run first on the same test instance.
			new ExecuteUninstallCommand().uninstall(new UninstallerProxy(new DataInputStream(new ByteArrayInputStream(log.toByteArray()))));
		} finally {
			System.setOut(out);
		}
		String printed = report.toString();
		assertTrue(printed, printed.contains("StdErr Output: ls: cannot access '" + missing.getPath() + "'"));
		assertTrue(printed, printed.contains("StdOut Output: " + listed.getPath() + ":\nentry\n"));
		// ls exits with 2 when an operand cannot be accessed.
		assertTrue(printed, printed.contains("Exit Code: 2"));
	}
}
