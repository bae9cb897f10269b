/*
 * Expects the all-users documents path to be the PUBLIC environment value followed by
 * "/Documents", joined with a forward slash.
 */
package com.valtarex.ia.customcode.jni;

import static org.junit.Assert.assertEquals;

import com.valtarex.ia.customcode.ActionTestCase;

import org.junit.Test;

public class FindWin32AllUsersDocumentsPathActionTest extends ActionTestCase {
	@Test
	public void allUsersDocumentsUnderPublic() throws Exception {
		new FindWin32AllUsersDocumentsPathAction().install(ip);
		assertEquals(System.getenv("PUBLIC") + "/Documents", ip.substitute("$WIN32_ALL_USERS_DOCS_PATH$"));
	}
}
