/*
 * Pins each StringUtils helper with small examples, including empty and null input.
 */
package cn.m4399.recharge.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {
	@Test
	public void helpers() {
		String[] sums = { "10", "", "6", "30" };
		// Expects the index of the closest sum: 5 is nearest 6 at index 2, and 50 is nearest 30 at
		// index 3; the empty entry is not chosen.
		assertEquals(2, StringUtils.findMatchestSum("5", sums));
		assertEquals(3, StringUtils.findMatchestSum("50", sums));

		assertTrue(StringUtils.match("SUCCESS", "FAILED,SUCCESS"));
		assertFalse(StringUtils.match("SUCCESS", "FAILED"));
		// A dash pattern is expected to match anything and a null pattern nothing.
		assertTrue(StringUtils.match("SUCCESS", "-"));
		assertFalse(StringUtils.match("SUCCESS", null));

		assertEquals("42", StringUtils.extractSubstring("<id>42</id><id>7</id>", "<id>", "</id>"));
		assertNull(StringUtils.extractSubstring("", "<id>", "</id>"));

		assertEquals("A1 ,", StringUtils.pucToSBC("Ａ１\u3000，"));
		assertTrue(StringUtils.checkDigitalString("0123"));
		assertFalse(StringUtils.checkDigitalString("12a"));
		assertFalse(StringUtils.checkDigitalString(""));
		// Standard MD5 test vector for abc, in lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.strToMd5("abc"));
	}
}
