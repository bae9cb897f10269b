package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;

/**
 * Gives each test an InstallerProxy as the runner builds it, its log kept in memory.
 */
public abstract class ActionTestCase {
	/**
	 * Holds whatever actions write to the log, so a test can replay it at uninstall.
	 */
	protected ByteArrayOutputStream log = new ByteArrayOutputStream();

	protected InstallerProxy ip = new InstallerProxy(new HashMap<String, Object>(), new DataOutputStream(log));
}
