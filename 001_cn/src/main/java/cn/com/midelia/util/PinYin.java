/*
 * Converts Chinese characters to toneless lowercase pinyin, as full syllables or as initials,
 * through pinyin4j with one shared output format; both public methods go through convert.
 */
package cn.com.midelia.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(小写, 不带声调); 非汉字原样保留
 */
public class PinYin {

	private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	static {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes the ü vowel as v, so 女 gives nv.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	// 全拼, 如 "张三" -> "zhangsan"
	public static String getPinYin(String src) {
		return convert(src, false);
	}

	// 首字母, 如 "张三" -> "zs"
	public static String getPinYinHeadChar(String src) {
		return convert(src, true);
	}

	/**
	 * Null input gives null; for a character with several readings only the first listed reading
	 * is used, and a character with no reading, such as a digit or a Latin letter, is copied
	 * unchanged.
	 */
	private static String convert(String src, boolean headChar) {
		if (src == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (char c : src.toCharArray()) {
			String[] py = null;
			try {
				py = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			if (py == null || py.length == 0)
				sb.append(c);
			else
				sb.append(headChar ? py[0].substring(0, 1) : py[0]);
		}
		return sb.toString();
	}
}
