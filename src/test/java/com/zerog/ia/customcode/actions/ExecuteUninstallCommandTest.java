package com.zerog.ia.customcode.actions;

import static org.junit.Assert.assertTrue;

import com.valtarex.ia.customcode.ActionTestCase;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecuteUninstallCommandTest extends ActionTestCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void uninstallRunsTheCommandRecordedAtInstall() throws Exception {
		File created = new File(tmp.getRoot(), "created");
		ip.setVariable("$COMMAND_TO_EXECUTE$", "touch " + created.getPath());
		new ExecuteUninstallCommand().install(ip);
		new ExecuteUninstallCommand().uninstall(new UninstallerProxy(new DataInputStream(new ByteArrayInputStream(log.toByteArray()))));
		assertTrue(created.exists());
	}
}
