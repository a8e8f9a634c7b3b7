/*
 * Expects encode to give uppercase hex in 16-character groups, eight bytes each, and expects
 * decode to return non-hex input unchanged.
 */
package cn.m4399.recharge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DesCipherUtilsTest {
	@Test
	public void encodeToUpperHexAndDecodeBack() {
		String encoded = DesCipherUtils.encode("订单 A1|6");
		assertTrue(encoded, encoded.matches("([0-9A-F]{16})+"));
		assertEquals("订单 A1|6", DesCipherUtils.decode(encoded));
		assertEquals("no hex", DesCipherUtils.decode("no hex"));
	}
}
