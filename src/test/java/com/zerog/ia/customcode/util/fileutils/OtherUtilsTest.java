/*
 * Copies the same seeded random bytes through each of three bufStreamCopy overloads and checks
 * both the returned count and every byte.
 */
package com.zerog.ia.customcode.util.fileutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.junit.Test;

public class OtherUtilsTest {
	@Test
	public void everyByteCopiedThroughEachForm() throws Exception {
		byte[] data = new byte[200000];
		// The fixed seed makes a failure repeatable, and 200000 is not a multiple of 4096, so the
		// last read into that buffer is partial.
		new Random(7).nextBytes(data);
		for (int form = 0; form < 3; form++) {
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			long count = form == 0 ? OtherUtils.bufStreamCopy(in, out)
					: form == 1 ? OtherUtils.bufStreamCopy(in, out, 1000)
					: OtherUtils.bufStreamCopy(in, out, new byte[4096]);
			assertEquals(data.length, count);
			assertArrayEquals(data, out.toByteArray());
		}
	}
}
