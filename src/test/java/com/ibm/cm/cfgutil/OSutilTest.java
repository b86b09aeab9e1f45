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
}
