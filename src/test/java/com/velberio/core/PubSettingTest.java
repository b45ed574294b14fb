/*
 * Checks PubSetting's JSON form: a saved email comes back after parse, an unset setting writes
 * "{}", and parse keeps the current value when the key is missing or null.
 */
package com.velberio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PubSettingTest {

	@Test
	public void jsonRoundTrip() {
		PubSetting s = new PubSetting();
		s.setEmailTo("a@b.example");
		PubSetting back = new PubSetting();
		assertTrue(back.parse(s.toJsonString()));
		assertEquals("a@b.example", back.getEmailTo());
	}

	@Test
	public void emptyOrNullKeepsTheCurrentValue() {
		PubSetting s = new PubSetting();
		assertEquals("{}", s.toJsonString());
		s.setEmailTo("x");
		assertTrue(s.parse("{}"));
		assertTrue(s.parse("{\"emailTo\":null}"));
		assertEquals("x", s.getEmailTo());
		// Input that is not a JSON object, such as an array or a blank string, makes parse return
		// false.
		assertFalse(s.parse("[1]"));
		assertFalse(s.parse(" "));
	}
}
