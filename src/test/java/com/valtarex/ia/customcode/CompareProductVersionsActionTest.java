/*
 * Runs the version-comparing action against a fixed product version and checks the word it stores,
 * then pins the Version comparison methods directly. Each comparison sets both variables, runs
 * install and reads $VERSION_FOUND$ back through substitute.
 */
package com.valtarex.ia.customcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompareProductVersionsActionTest extends ActionTestCase {
	private String compare(String installedVersion) throws Exception {
		ip.setVariable("$FULL_VERSION$", "2.1.B.10");
		ip.setVariable("$INSTALLED_VERSION$", installedVersion);
		new CompareProductVersionsAction().install(ip);
		return ip.substitute("$VERSION_FOUND$");
	}

	@Test
	public void installedVersionAgainstThisVersion() throws Exception {
		assertEquals("NEWER", compare("3.0.A.0"));
		// Passes only if the last field is compared as a number, since as text "9" sorts after
		// "10".
		assertEquals("OLDER", compare("2.1.B.9"));
		assertEquals("SAME", compare("2.1.B.10"));
	}

	@Test
	public void failsOnVersionWithoutFourFieldsOrWithBadSymbol() throws Exception {
		// A three-field version and a lowercase letter field must both give the failure marker,
		// not an exception.
		assertEquals("ProductVersionCompareFailed", compare("2.1.10"));
		assertEquals("ProductVersionCompareFailed", compare("2.1.b.10"));
	}

	@Test
	public void versionRules() {
		assertEquals(-1, new Version("1.0.A.0").compareReleaseTo(new Version("1.0.B.0")));
		// These exact non-unit results for a mismatched letter field or a non-numeric major field
		// are pinned, so a change to how those cases are scored breaks the test.
		assertEquals(112, new Version("1.0.AB.0").compareReleaseTo(new Version("1.0.B.0")));
		assertEquals(105, new Version("1.0.A.0").compareReleaseTo(new Version("1.0.b.0")));
		assertEquals(101, new Version("1.0.0.0").compareMajorTo(new Version("x.0.0.0")));
	}
}
