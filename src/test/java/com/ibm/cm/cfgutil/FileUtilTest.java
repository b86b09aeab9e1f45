/*
 * Exercises FileUtil against real files in a JUnit temporary folder, whose rule creates a fresh
 * root before each test and deletes it afterwards. The read and write helpers go straight through
 * java.nio in UTF-8, so each assertion checks FileUtil's output against bytes FileUtil did not
 * produce itself. LogUtilTest, ProgUtilTest and TextUtilTest reuse the same two helpers. Some
 * tests pass a null log on purpose, because FileUtil then reports a failure by throwing instead of
 * writing to a log.
 */
package com.ibm.cm.cfgutil;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/**
	 * Returns the same File so that a caller can create a file and pass it on in one expression.
	 */
	static File write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void fileChecksAndChanges() throws Exception {
		FileUtil fu = new FileUtil();
		String dir = tmp.getRoot() + "/d";
		String file = dir + "/f.txt";
		// The steps depend on their order: rmDir fails while f.txt is inside and succeeds only
		// after deleteFile, and a second createNewFile on an existing path returns false.
		assertTrue(fu.mkDir(dir));
		assertTrue(fu.isDir(dir));
		assertTrue(fu.createNewFile(file));
		assertFalse(fu.createNewFile(file));
		assertTrue(fu.isReadableFile(file));
		assertTrue(fu.isWritableFile(file));
		assertFalse(fu.rmDir(dir));
		assertTrue(fu.deleteFile(file));
		assertFalse(fu.isReadableFile(file));
		assertTrue(fu.rmDir(dir));
		assertFalse(fu.isDir(dir));
		// Assumes a Unix-like host, where "/" is a filesystem root.
		assertTrue(Arrays.asList(FileUtil.getRootList()).contains("/"));
	}

	@Test
	public void writeToFile() throws Exception {
		File f = new File(tmp.getRoot(), "w.txt");
		// the log is static: make this FileUtil one without a log whatever ran before
		FileUtil fu = new FileUtil(null);
		fu.writeToFile(f.getPath(), "port=8080\n");
		assertEquals("port=8080\n", read(f));
		try {
			// Empty text counts as a failure, and with no log that failure comes back as an
			// exception whose message starts with the text checked below.
			fu.writeToFile(f.getPath(), "");
			fail("no exception for empty text without a log");
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Error while writing to file"));
		}
	}

	@Test
	public void copyToNewFileWithoutLog() throws Exception {
		File a = write(tmp.newFile("a.txt"), "abc");
		File b = new File(tmp.getRoot(), "b.txt");
		assertTrue(new FileUtil(null).fileCopy(a.getPath(), b.getPath()));
		assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(b.toPath()));
		// neither file is left open
		for (File fd : new File("/proc/self/fd").listFiles()) {
			String open = fd.getCanonicalPath();
			assertFalse(open, open.equals(a.getCanonicalPath()) || open.equals(b.getCanonicalPath()));
		}
	}

	@Test
	public void eachCopyReportsItself() throws Exception {
		File log = new File(tmp.getRoot(), "copy.log");
		FileUtil fu = new FileUtil(new LogUtil(true, log));
		String d = tmp.getRoot() + "/";
		write(new File(d + "a.txt"), "abc");
		write(new File(d + "c.txt"), "hello");
		assertTrue(fu.fileCopy(d + "a.txt", d + "a2.txt"));
		assertTrue(fu.fileCopy(d + "c.txt", d + "c2.txt"));
		// A missing source returns false and adds no line, so the log holds exactly two lines, one
		// per copy, with byte counts of 3 for "abc" and 5 for "hello".
		assertFalse(fu.fileCopy(d + "missing.txt", d + "m.txt"));
		assertEquals("Successfuly copied 3 bytes from " + d + "a.txt to " + d + "a2.txt\n"
			+ "Successfuly copied 5 bytes from " + d + "c.txt to " + d + "c2.txt\n", read(log));
		assertEquals("hello", read(new File(d + "c2.txt")));
	}

	@Test
	public void isFileOnlyForRegularFiles() throws Exception {
		FileUtil fu = new FileUtil();
		assertTrue(fu.isFile(tmp.newFile("f").getPath()));
		assertFalse(fu.isFile(tmp.newFolder("dir").getPath()));
		// ValidationUtil.fileExists also treats a directory as not existing, which matches isFile.
		assertFalse(ValidationUtil.fileExists(tmp.getRoot().getPath()));
	}
}
