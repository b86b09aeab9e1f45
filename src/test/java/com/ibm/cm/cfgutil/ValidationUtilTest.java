/*
 * Checks ValidationUtil's static checks on strings, numbers and folders. Each numeric check tested
 * here returns false for non-numeric text instead of throwing.
 */
package com.ibm.cm.cfgutil;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidationUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void numberChecks() throws Exception {
		assertTrue(ValidationUtil.isInt("-42"));
		// 2147483648 is one more than Integer.MAX_VALUE, so it is a number but not an int.
		assertFalse(ValidationUtil.isInt("2147483648"));
		assertTrue(ValidationUtil.isNumber("1.5"));
		assertFalse(ValidationUtil.isNumber("abc"));
		assertTrue(ValidationUtil.isZero("0"));
		assertFalse(ValidationUtil.isZero("abc"));
		assertTrue(ValidationUtil.isMoreThan("10", "9"));
		assertFalse(ValidationUtil.isMoreThan("abc", "9"));
		assertTrue(ValidationUtil.isLessThan("9", "10"));
		assertTrue(ValidationUtil.isBetween("6", "5", "10"));
		// Both bounds are exclusive: 5 and 10 fail for the range 5 to 10, while 6 passes.
		assertFalse(ValidationUtil.isBetween("5", "5", "10"));
		assertFalse(ValidationUtil.isBetween("10", "5", "10"));
		assertFalse(ValidationUtil.isBetween("x", "5", "10"));
		// decimals pass isNumber and are compared as numbers
		assertTrue(ValidationUtil.isZero("0.0"));
		assertTrue(ValidationUtil.isMoreThan("1.5", "1"));
		assertTrue(ValidationUtil.isLessThan("1", "1.5"));
		assertTrue(ValidationUtil.isBetween("5.5", "5", "6"));
	}

	@Test
	public void stringAndFolderChecks() throws Exception {
		assertTrue(ValidationUtil.isValidName("user_name"));
		// A space makes a name invalid, while an underscore is allowed.
		assertFalse(ValidationUtil.isValidName("user 1"));
		assertTrue(ValidationUtil.isEqual("a", "a"));
		assertFalse(ValidationUtil.isEqual("a", "A"));
		assertTrue(ValidationUtil.isEqualIgnoreCase("a", "A"));
		// "abc" and "xyc" share only the letter c, which is enough to return true, while "xyz"
		// shares no letter with "abc".
		assertTrue(ValidationUtil.stringHas("abc", "xyc"));
		assertFalse(ValidationUtil.stringHas("abc", "xyz"));
		assertTrue(ValidationUtil.isEmpty(""));
		assertFalse(ValidationUtil.isEmpty("a"));
		assertTrue(ValidationUtil.dirExists(tmp.getRoot().getPath()));
		// The folder check returns false for a path that does not exist.
		assertFalse(ValidationUtil.dirExists(tmp.getRoot() + "/none"));
	}
}
