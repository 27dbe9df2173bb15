package com.garbenor.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * Chinese names to pinyin, through pinyin4j.
 */
public class PinyinUtils {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	private PinyinUtils() {
	}

	/**
	 * The upper-case first letter of the name's pinyin, used as the name's section: "张三" gives
	 * "Z", "alice" gives "A". A first character that has no pinyin is returned as it is ("1" for
	 * "1号"), and a null or blank name gives "".
	 */
	public static String getFirstSpell(String name) {
		String trimmed = name == null ? "" : name.trim();
		if (trimmed.length() == 0) {
			return "";
		}
		char first = trimmed.charAt(0);
		String[] pinyins = null;
		try {
			pinyins = PinyinHelper.toHanyuPinyinStringArray(first, FORMAT);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			pinyins = null;
		}
		if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
			return pinyins[0].substring(0, 1);
		}
		return String.valueOf(first).toUpperCase(Locale.ENGLISH);
	}
}
