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

	static File write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void fileChecksAndChanges() throws Exception {
		FileUtil fu = new FileUtil();
		String dir = tmp.getRoot() + "/d";
		String file = dir + "/f.txt";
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
			fu.writeToFile(f.getPath(), "");
			fail("no exception for empty text without a log");
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Error while writing to file"));
		}
	}
}
