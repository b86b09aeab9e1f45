/*
 * Checks how OSutil turns the os.name and os.version system properties into platform names, partly
 * by overwriting those properties. The properties are shared across the JVM, so each test puts
 * them back in a finally block. The first test assumes it runs on Linux.
 */
package com.ibm.cm.cfgutil;

import static org.junit.Assert.*;

import org.junit.Test;

public class OSutilTest
{
	@Test
	public void platformFactsOnThisMachine() throws Exception {
		OSutil.setAll();
		assertEquals("Linux", OSutil.getOSN());
		assertTrue(OSutil.isLinux());
		assertTrue(OSutil.isUnix());
		assertEquals("Linux" + System.getProperty("os.version"), OSutil.getOSNV());
		// The given separator is replaced by the file separator and one more is added at the end,
		// so "etc;cfg" becomes "etc/cfg/" here.
		assertEquals("etc/cfg/", OSutil.convertPath("etc;cfg", ";"));
		assertEquals(System.getProperty("java.io.tmpdir"), OSutil.getTmpDir());
	}

	@Test
	public void unknownOsNameThrows() throws Exception {
		String name = System.getProperty("os.name");
		try {
			System.setProperty("os.name", "Plan9");
			OSutil.getOSN();
			fail("no exception for an unknown os.name");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("Plan9"));
		} finally {
			System.setProperty("os.name", name);
		}
	}

	@Test
	public void versionsOfEachUnix() throws Exception {
		String name = System.getProperty("os.name"), version = System.getProperty("os.version");
		// Each row holds os.name, os.version and the expected getOSNV result. Linux keeps the
		// whole version, AIX keeps only the major digit ("5.3" gives "Aix5"), and SunOS turns
		// "5.8" and "5.9" into "SunOS28" and "SunOS29".
		String[][] cases = {
			{"Linux", "5.15.0-91-generic", "Linux5.15.0-91-generic"},
			{"Linux", "4.19.0", "Linux4.19.0"},
			{"AIX", "5.3", "Aix5"},
			{"AIX", "4.3", "Aix4"},
			{"SunOS", "5.8", "SunOS28"},
			{"SunOS", "5.9", "SunOS29"},
		};
		try {
			for (String[] c : cases) {
				System.setProperty("os.name", c[0]);
				System.setProperty("os.version", c[1]);
				assertEquals(c[2], OSutil.getOSNV());
			}
			// Relies on the last row having left SunOS 5.9 set.
			assertTrue(OSutil.isSol9());
			System.setProperty("os.name", "Linux");
			System.setProperty("os.version", "5.15.0-91-generic");
			assertEquals("5.15.0-91-generic", OSutil.getOSV());
			assertFalse(OSutil.isAIX5());
			System.setProperty("os.name", "AIX");
			System.setProperty("os.version", "7.1");
			// An AIX release not covered by the rows above is rejected with a fatal exception
			// instead of returning a name.
			try {
				OSutil.getOSNV();
				fail("no exception for AIX 7.1");
			} catch (Exception e) {
				assertEquals("Fatal Exception: Current OS version not supported!", e.getMessage());
			}
		} finally {
			System.setProperty("os.name", name);
			System.setProperty("os.version", version);
		}
	}
}
