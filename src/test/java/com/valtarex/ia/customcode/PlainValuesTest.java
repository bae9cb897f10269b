/*
 * Checks four actions whose results come only from the clock, the environment or elapsed time.
 */
package com.valtarex.ia.customcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlainValuesTest extends ActionTestCase {
	@Test
	public void installDateIsTheClock() throws Exception {
		// Reading the clock before and after install bounds the stored millisecond value, so a
		// date in seconds would fall below the lower bound.
		long before = System.currentTimeMillis();
		new GetInstallDate().install(ip);
		long date = Long.parseLong(ip.substitute("$INSTALL_DATE$"));
		assertTrue(before <= date && date <= System.currentTimeMillis());
	}

	@Test
	public void timeValueIsPositive() throws Exception {
		new GetTimeValue().install(ip);
		assertTrue(Long.parseLong(ip.substitute("$TIME_VALUE$")) > 0);
	}

	@Test
	public void environmentVariableNamedInEnvVarName() throws Exception {
		ip.setVariable("$ENV_VAR_NAME$", "PATH");
		new GetVersionEnvironmentVariableAction().install(ip);
		assertEquals(System.getenv("PATH"), ip.substitute("$ENV_VAR_VALUE$"));
	}

	@Test
	public void sleepTakesASecond() throws Exception {
		long before = System.currentTimeMillis();
		new Sleep().install(ip);
		// Only a lower bound is checked, so a slow machine cannot fail this.
		assertTrue(System.currentTimeMillis() - before >= 1000);
	}
}
