package com.garbenor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The IM framework's own rule that contact lists rest on: the section letter of a name.
 */
@RunWith(RobolectricTestRunner.class)
public class GarbenorUtilsTest {

	@Test
	public void contactsAreSectionedByTheFirstLetterOfTheirPinyin() {
		assertEquals("Z", PinyinUtils.getFirstSpell("张三"));
		assertEquals("L", PinyinUtils.getFirstSpell("李四"));
		// The leading space is skipped, so the first character read is 王.
		assertEquals("W", PinyinUtils.getFirstSpell(" 王医生"));
		assertEquals("A", PinyinUtils.getFirstSpell("alice"));
		assertEquals("B", PinyinUtils.getFirstSpell("Bob"));
		// no pinyin, no letter: the contact lists put these under "#"
		assertEquals("1", PinyinUtils.getFirstSpell("1号床"));
		// An empty name and a null name both give "", not an exception.
		assertEquals("", PinyinUtils.getFirstSpell(""));
		assertEquals("", PinyinUtils.getFirstSpell(null));

		List<String> sections = new ArrayList<String>();
		for (String name : new String[] { "周五", "alice", "李四", "#" }) {
			// "#" is added by hand, since getFirstSpell never returns it for these names.
			sections.add(name.equals("#") ? name : PinyinUtils.getFirstSpell(name));
		}
		// String order puts "#" (0x23) before "A" (0x41), so the "#" section comes first.
		Collections.sort(sections);
		assertEquals(Arrays.asList("#", "A", "L", "Z"), sections);
	}
}
