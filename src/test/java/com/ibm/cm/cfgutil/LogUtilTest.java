/*
 * Checks LogUtil's file output line by line: which file each kind of message lands in, the banners
 * around errors and warnings, the shape of the timestamp, and the static switches for debug output
 * and mode. TIME matches hours, minutes, seconds and three-digit milliseconds separated by colons,
 * and lines() splits on "\n", so the tests assume Unix line ends. Debug and mode are static, so a
 * test that changes them sets them back in a finally block and later tests start from the
 * defaults.
 */
package com.ibm.cm.cfgutil;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogUtilTest
{
	static final String TIME = "\\d\\d:\\d\\d:\\d\\d:\\d{3}";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String[] lines(File f) throws Exception {
		return FileUtilTest.read(f).split("\n");
	}

	@Test
	public void logFile() throws Exception {
		File f = new File(tmp.getRoot(), "a.log");
		File g = new File(tmp.getRoot(), "b.log");
		FileUtilTest.write(f, "old\n");
		// Passing true empties the existing file, so "old" is gone before anything is logged.
		LogUtil lg = new LogUtil(true, f);
		assertEquals("", FileUtilTest.read(f));
		lg.logmsg("one");
		lg.logmsgTimed("two");
		// A second logger on the same file without the flag appends to it, so the file ends with
		// three lines instead of starting over.
		new LogUtil(f).logmsg("three");
		String[] l = lines(f);
		assertEquals(3, l.length);
		assertEquals("one", l[0]);
		assertTrue(l[1], l[1].matches(TIME + " two"));
		assertEquals("three", l[2]);
		// After this call logmsg writes to g instead of f, so "four" follows "moved" in g and f
		// keeps its three lines.
		lg.logmsgToFile(g.getPath(), "moved");
		lg.logmsg("four");
		assertEquals("moved\nfour\n", FileUtilTest.read(g));
		assertEquals(3, lines(f).length);
	}

	@Test
	public void errorWarningAndTodoFiles() throws Exception {
		String d = tmp.getRoot() + "/";
		LogUtil lg = new LogUtil(true, d + "run.log", d + "run.err", d + "run.warn", d + "run.todo");
		assertFalse(lg.isFatalError());
		for (String f : new String[] {"run.log", "run.err", "run.warn", "run.todo"})
			assertEquals("", FileUtilTest.read(new File(d + f)));
		lg.errmsg("disk full");
		lg.warnmsg("low space");
		// An error is wrapped in 47 asterisks and a warning in 47 dashes, each around one timed
		// line, and the main log receives both blocks in call order.
		String stars = "\\*{47}\n", dashes = "-{47}\n";
		String err = stars + TIME + " Error::disk full\n" + stars;
		String warn = dashes + TIME + " Warning::low space\n" + dashes;
		assertTrue(FileUtilTest.read(new File(d + "run.err")).matches(err));
		assertTrue(FileUtilTest.read(new File(d + "run.warn")).matches(warn));
		assertTrue(FileUtilTest.read(new File(d + "run.log")).matches(err + warn));
	}

	@Test
	public void existingFilesAreAppendedTo() throws Exception {
		File l = FileUtilTest.write(tmp.newFile("run.log"), "log1\n");
		File e = FileUtilTest.write(tmp.newFile("run.err"), "err1\n");
		// With false, the existing log and error files keep their first line and new text follows
		// it, while the warn file, which does not exist yet, is created on first use.
		LogUtil lg = new LogUtil(false, l, e, new File(tmp.getRoot(), "run.warn"));
		assertFalse(lg.isFatalError());
		lg.errmsg("again");
		assertTrue(FileUtilTest.read(e).startsWith("err1\n*"));
		assertTrue(FileUtilTest.read(l).startsWith("log1\n*"));
		lg.warnmsg("new");
		assertTrue(FileUtilTest.read(new File(tmp.getRoot(), "run.warn")).startsWith("-"));
	}

	@Test
	public void timeStampEndsInMilliseconds() throws Exception {
		File f = new File(tmp.getRoot(), "t.log");
		LogUtil lg = new LogUtil(true, f);
		for (int i = 0; i < 5; i++) {
			lg.logmsgTimed("x");
			// The sleeps spread the five stamps over different milliseconds, so the check below
			// can see the last field change on its own.
			Thread.sleep(7);
		}
		boolean millis = false;
		for (String line : lines(f)) {
			String[] t = line.substring(0, line.indexOf(' ')).split(":");
			assertEquals(4, t.length);
			assertTrue(line, t[3].matches("\\d{3}"));
			// The test passes once any line's fourth field is something other than "0" followed by
			// the seconds: 12:30:45:045 does not count, but 12:30:45:318 does.
			millis |= !t[3].equals("0" + t[2]);
		}
		assertTrue("the last field copies the seconds", millis);
	}

	@Test
	public void debugAndTraceLines() throws Exception {
		File f = new File(tmp.getRoot(), "d.log");
		LogUtil lg = new LogUtil(true, f);
		try {
			LogUtil.setDebugOff();
			lg.dbgmsg("off");
			lg.trac("ID", "name");
			lg.trax("ID", "name", 4);
			lg.trax("name");
			assertEquals("", FileUtilTest.read(f));
			LogUtil.setDebugOn();
			lg.dbgmsg("on");
			// The trace line joins the method name with each argument, giving "nameA1". The exit
			// form adds ", RC = " and the code, and trax with one argument writes a plain line
			// with no time.
			lg.trac("ID", "name", new Object[] {"A", 1});
			lg.trax("ID", "name", 4);
			lg.trax("name");
			String[] l = lines(f);
			assertEquals("Debug:: on", l[0]);
			assertTrue(l[1], l[1].matches(TIME + " : ID Call nameA1"));
			assertTrue(l[2], l[2].matches(TIME + " : ID Exit name, RC = 4"));
			assertEquals("Exited name", l[3]);
		} finally {
			LogUtil.setDebugOff();
		}
		String t1 = lg.getTid("PE");
		// A transaction id is the prefix followed by five digits, and two calls in a row return
		// different ids.
		assertTrue(t1, t1.matches("PE\\d{5}"));
		assertNotEquals(t1, lg.getTid("PE"));
		assertEquals("******", LogUtil.maskIt("secret"));
		LogUtil.setMode(LogUtil.INSTALL_MODE);
		try {
			// A mode outside the known ones throws and leaves the earlier INSTALL_MODE in place.
			LogUtil.setMode(9);
			fail("no exception for mode 9");
		} catch (Exception e) {
			assertEquals(LogUtil.INSTALL_MODE, LogUtil.getMode());
		} finally {
			LogUtil.setMode(LogUtil.REGULAR_MODE);
		}
	}
}
