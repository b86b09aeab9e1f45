/*
 * Checks TextUtil's readers for key=value files and simple XML files, and its list validation, on
 * small files written into a temporary folder. Several tests make the same call twice. With no log
 * the failure throws, and with a LogUtil the same failure is written to the log and a fallback
 * value is returned.
 */
package com.ibm.cm.cfgutil;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void filesIntoListsAndMaps() throws Exception {
		String f = FileUtilTest.write(tmp.newFile("conf.txt"), "host = box\nport=8080\n").getPath();
		TextUtil tu = new TextUtil();
		// Lines come back exactly as written, in file order, with no splitting or trimming.
		assertEquals(Arrays.asList("host = box", "port=8080"), tu.extractFileToVector(f));
		Properties p = tu.extractFileToProperty(f);
		assertEquals("box", p.getProperty("host"));
		Hashtable h = tu.extractFileToHash(f);
		// The hash splits each line at "=" and keeps the spaces on both sides, so "host = box"
		// gives the key "host " and the value " box". The Properties view trims them to "host" and
		// "box".
		assertEquals(" box", h.get("host "));
		assertEquals("8080", tu.readConfFile(f, "port"));
		// An absent key gives null, while a missing file gives "" when a log is set.
		assertNull(tu.readConfFile(f, "user"));
		// lines without "=" are skipped
		String c = FileUtilTest.write(tmp.newFile("c.txt"), "# note\n\nuser=admin\n").getPath();
		assertEquals(1, tu.extractFileToProperty(c).size());
		assertEquals("admin", tu.extractFileToHash(c).get("user"));
	}

	@Test
	public void readConfFileOnMissingFile() throws Exception {
		String missing = tmp.getRoot() + "/missing.conf";
		try {
			new TextUtil().readConfFile(missing, "port");
			fail("no exception for a missing file without a log");
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Error while reading param port"));
		}
		LogUtil lg = new LogUtil(true, tmp.getRoot() + "/t.log");
		assertEquals("", new TextUtil(lg).readConfFile(missing, "port"));
		assertTrue(FileUtilTest.read(new File(tmp.getRoot(), "t.log")).startsWith("Error while reading param port"));
	}

	@Test
	public void xmlLookups() throws Exception {
		String x = FileUtilTest.write(tmp.newFile("a.xml"),
			"<conf>\n<name>server</name>\n<user>\n<id>7</id>\n<name>admin</name>\n</user>\n</conf>\n").getPath();
		TextUtil tu = new TextUtil();
		// With one tag the first match wins, so the top-level name "server" is found before the
		// name inside user.
		assertEquals("server", tu.searchXML(x, "name"));
		// With two tags the second is looked up inside the first, which gives the user's name.
		assertEquals("admin", tu.searchXML(x, "user", "name"));
		assertNull(tu.searchXML(x, "port"));
		try {
			tu.searchXML(tmp.getRoot() + "/none.xml", "name");
			fail("no exception for a missing file");
		} catch (Exception e) {
			assertEquals("The specified xml file does not exist!", e.getMessage());
		}
		// a tag alone on its line holds no value on that line
		String y = FileUtilTest.write(tmp.newFile("b.xml"), "<user>\n<name>\nadmin\n</name>\n</user>\n").getPath();
		try {
			// The outer tag sitting alone on its line is enough to fail, even without a nested
			// lookup.
			tu.searchXML(y, "user");
			fail("no exception for a tag alone on its line");
		} catch (Exception e) {
			assertEquals("Unable to read this xml format", e.getMessage());
		}
		try {
			tu.searchXML(y, "user", "name");
			fail("no exception for a second tag alone on its line");
		} catch (Exception e) {
			assertEquals("Unable to read this xml format", e.getMessage());
		}
	}

	@Test
	public void validateListJudgesEveryItem() throws Exception {
		TextUtil tu = new TextUtil();
		String[] valid = {"a", "b"};
		// Every input item must appear in the valid list, and order and repeats do not matter, so
		// "b a a" passes while the single "x" makes the first list fail.
		assertFalse(tu.validateList(new String[] {"a", "x", "b"}, valid));
		assertTrue(tu.validateList(new String[] {"b", "a", "a"}, valid));
		String in = FileUtilTest.write(tmp.newFile("in.txt"), "install\nreboot\n").getPath();
		String ok = FileUtilTest.write(tmp.newFile("ok.txt"), "config\ninstall\n").getPath();
		// The file form compares line by line in the same way, and "reboot" is not in ok.txt.
		assertFalse(tu.validateList(in, ok));
		String both = FileUtilTest.write(tmp.newFile("both.txt"), "install\nconfig\n").getPath();
		assertTrue(tu.validateList(both, ok));
	}

	@Test
	public void validateListWithShorterInput() throws Exception {
		String[] shorter = {"a"}, valid = {"a", "b"};
		try {
			// An input list shorter than the valid list throws when there is no log. With a log
			// the same case returns false and writes the message checked below.
			new TextUtil().validateList(shorter, valid);
			fail("no exception for a shorter list without a log");
		} catch (Exception e) {
		}
		File log = new File(tmp.getRoot(), "v.log");
		assertFalse(new TextUtil(new LogUtil(true, log)).validateList(shorter, valid));
		assertTrue(FileUtilTest.read(log).startsWith("Exception while comparing inputList with validList"));
	}
}
