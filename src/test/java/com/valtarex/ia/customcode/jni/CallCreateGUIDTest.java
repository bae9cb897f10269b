/*
 * Checks that the GUID action and the native generator both give lowercase hyphenated GUIDs, and
 * that two native calls differ.
 */
package com.valtarex.ia.customcode.jni;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valtarex.ia.customcode.ActionTestCase;

import org.junit.Test;

public class CallCreateGUIDTest extends ActionTestCase {
	/**
	 * Lowercase hex only, so an uppercase GUID fails.
	 */
	private static final String GUID = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";

	@Test
	public void machineGuidHasGuidForm() throws Exception {
		new CallCreateGUID().install(ip);
		assertTrue(ip.substitute("$MACHINE_GUID$").matches(GUID));
	}

	@Test
	public void nativeGuidsHaveGuidFormAndDiffer() {
		String guid = CreateGUID.getGUID();
		assertTrue(guid, guid.matches(GUID));
		assertNotEquals(guid, CreateGUID.getGUID());
	}
}
