/*
 * Runs real programs through ProgUtil and checks the captured output, the output files and the log
 * lines, so the host needs /bin/echo, /bin/ls, a shell and seq. ProgUtil keeps its results in
 * static fields, so each test reads ProgUtil.out and ProgUtil.err after the call it makes.
 */
package com.ibm.cm.cfgutil;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File f(String name) {
		return new File(tmp.getRoot(), name);
	}

	LogUtil newLog() throws Exception {
		LogUtil lg = new LogUtil(true, f("run.log"));
		// The new instance is thrown away, and only the constructor's effect on ProgUtil's shared
		// log remains.
		new ProgUtil(lg);
		return lg;
	}

	@Test
	public void runWithOutputFilesAndLog() throws Exception {
		LogUtil lg = newLog();
		assertEquals(0, ProgUtil.run(ProgUtil.PROG_BIN, "/bin/echo", "hello world", f("o.txt").getPath(), f("e.txt").getPath(), lg));
		assertEquals("hello world\n", ProgUtil.out);
		assertEquals("hello world\n", FileUtilTest.read(f("o.txt")));
		assertEquals("", FileUtilTest.read(f("e.txt")));
		String log = FileUtilTest.read(f("run.log"));
		// The log places the program's own output between a timed start line and a timed end line,
		// and both lines name the program and its arguments.
		assertTrue(log, log.matches("(?s)" + LogUtilTest.TIME + " Starting program /bin/echo hello world\n.*\nhello world\n.*"
			+ LogUtilTest.TIME + " Program /bin/echo hello world ended\n.*"));
	}

	@Test
	public void failingProgram() throws Exception {
		LogUtil lg = newLog();
		int rc = ProgUtil.run(ProgUtil.PROG_BIN, "/bin/ls", "/no/such/path", f("o.txt").getPath(), f("e.txt").getPath(), lg);
		assertNotEquals(0, rc);
		// A failing program returns its nonzero exit code, and its standard error goes to the
		// error file, not the output file.
		assertTrue(FileUtilTest.read(f("e.txt")).contains("/no/such/path"));
		assertEquals("", FileUtilTest.read(f("o.txt")));
	}

	@Test(timeout = 60000)
	public void shellCommand() throws Exception {
		newLog();
		// The doubled space shrinks to one in the output, so the two words reach echo as separate
		// arguments.
		ProgUtil.execSysCmd("echo hello  world");
		assertEquals("hello world\n", ProgUtil.out);
		ProgUtil.execSysCmd("ls /no/such/dir");
		assertTrue(ProgUtil.err, ProgUtil.err.contains("/no/such/dir"));
		// more than a pipe holds, on standard error
		ProgUtil.execSysCmd("seq 1 100000 >&2; echo end");
		// 588895 is the length of seq's output: 9 one-digit numbers at 2 characters each including
		// the newline, 90 at 3, 900 at 4, 9000 at 5, 90000 at 6, and "100000\n" at 7.
		assertEquals(588895, ProgUtil.err.length());
	}

	@Test
	public void tempFolderAndFile() throws Exception {
		String old = System.getProperty("java.io.tmpdir");
		try {
			System.setProperty("java.io.tmpdir", tmp.getRoot().getPath());
			// setTmpdir reads java.io.tmpdir at the moment it is called, so the property has to be
			// set first; it then appends IBMCM to that path.
			ProgUtil.setTmpdir();
			assertEquals(tmp.getRoot() + "/IBMCM", ProgUtil.getTmpdir());
			assertTrue(ProgUtil.mkTmpdir());
			ProgUtil.setTmpfile("t.log");
			assertEquals(tmp.getRoot() + "/IBMCM/t.log", ProgUtil.getTmpfile());
			ProgUtil.logTmp(ProgUtil.getTmpfile(), "note");
			assertEquals("note\n", FileUtilTest.read(new File(ProgUtil.getTmpfile())));
			// The folder cannot be removed while t.log is still in it.
			assertFalse(ProgUtil.rmTmpdir());
			assertTrue(new File(ProgUtil.getTmpfile()).delete());
			assertTrue(ProgUtil.rmTmpdir());
		} finally {
			System.setProperty("java.io.tmpdir", old);
		}
	}

	@Test
	public void checkProg() throws Exception {
		// PROG_JAVA takes a class name and PROG_BIN takes a file path.
		assertTrue(ProgUtil.checkProg(ProgUtil.PROG_JAVA, "java.lang.String"));
		assertFalse(ProgUtil.checkProg(ProgUtil.PROG_JAVA, "no.such.Prog"));
		assertTrue(ProgUtil.checkProg(ProgUtil.PROG_BIN, "/bin/echo"));
		assertFalse(ProgUtil.checkProg(ProgUtil.PROG_BIN, "/no/such/prog"));
	}

	@Test
	public void endAfterAnError() throws Exception {
		newLog();
		LogUtil.incrementErrCount();
		ProgUtil.end(0);
		// The count is read back instead of written as a fixed number because the error counter is
		// static and other tests may have raised it.
		assertTrue(FileUtilTest.read(f("run.log")).startsWith("Number of errors = " + LogUtil.getErrCount()));
		// with no log there is nothing to write to
		new ProgUtil(null);
		// This call has to return without error when ProgUtil has no log.
		ProgUtil.end(0);
	}
}
