/*
 * Validates form input with precompiled patterns and formats Double amounts for display. toMoney
 * fixes the text to two decimals with a '.' separator, which toSpannable relies on to find where
 * the shrunk part starts.
 */
package com.galtatra.tongtaidai.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：输入校验与金额格式
 */
public class StringUtil {

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern IDENTITY_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
	/**
	 * \w covers ASCII letters, digits and underscore, so "abc_12" passes and any space or symbol
	 * fails.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^\\w{6,32}$");

	/** null 或只有空白 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 字符长度，汉字（非ASCII字符）算两个字符 */
	public static int stringLength(String str) {
		int length = 0;
		for (int i = 0; str != null && i < str.length(); i++) {
			// Every char above 127 counts 2, so "ab中" gives 4, and a character outside the BMP,
			// stored as two chars, counts 4.
			length += str.charAt(i) > 127 ? 2 : 1;
		}
		return length;
	}

	/** 手机号：1开头的11位数字 */
	public static boolean isPhone(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/** 身份证号：15位数字，或17位数字加数字或X */
	public static boolean isIdentityCard(String str) {
		return str != null && IDENTITY_CARD.matcher(str).matches();
	}

	/** 密码：6到32个字母、数字或下划线 */
	public static boolean isPassword(String str) {
		return str != null && PASSWORD.matcher(str).matches();
	}

	/** 金额：两位小数，不带千分位，StringToDouble 可以读回；null 为 0.00 */
	public static String toMoney(Double money) {
		// Locale.US keeps the '.' separator whatever the device language; 1234.5 gives "1234.50".
		return String.format(Locale.US, "%.2f", money == null ? 0d : money);
	}

	/** 百分比：最多一位小数，不进位，如 99.6、100 */
	public static String douFormat(Double value) {
		// Truncates toward zero, then drops trailing zeros: 99.68 gives 99.6, -1.25 gives -1.2,
		// and 100.0 gives "100" because toPlainString avoids the 1E+2 form.
		BigDecimal d = BigDecimal.valueOf(value == null ? 0d : value).setScale(1, RoundingMode.DOWN);
		return d.stripTrailingZeros().toPlainString();
	}

	/** 宽松解析：空或不是数字时为 0 */
	public static double StringToDouble(String str) {
		try {
			// trim allows surrounding spaces, so " 3.5 " gives 3.5; a null input throws
			// NullPointerException here and also returns 0.
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 金额文字，小数部分缩小显示 */
	public static CharSequence toSpannable(Double money) {
		String text = toMoney(money);
		SpannableString span = new SpannableString(text);
		// For "12.34" the span runs from index 2 to 5, shrinking ".34" to 70 percent.
		span.setSpan(new RelativeSizeSpan(0.7f), text.indexOf('.'), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
