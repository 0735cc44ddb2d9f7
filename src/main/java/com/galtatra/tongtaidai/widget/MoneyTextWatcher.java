/*
 * Rewrites an amount field after each edit. format rebuilds the text from its digits and first
 * dot, and the result is written back, with the cursor at the end, only when it differs. That
 * write fires this watcher again, but the second pass finds the text already formatted and stops.
 */
package com.galtatra.tongtaidai.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：只留数字和一个小数点，整数部分最多 maxLength 位，小数最多两位，不以多余的0开头
 */
public class MoneyTextWatcher implements TextWatcher {

	private EditText editText;
	private int maxLength;

	public MoneyTextWatcher(EditText editText, int maxLength) {
		this.editText = editText;
		this.maxLength = maxLength;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String money = format(text);
		if (!money.equals(text)) {
			editText.setText(money);
			editText.setSelection(money.length());
		}
	}

	/**
	 * With maxLength 5, "00123.456" keeps "00123" and "45" and then loses the leading zeros,
	 * giving "123.45". ".5" gives "0.5", a second dot is dropped, and empty text stays empty.
	 * Leading zeros count toward maxLength because they are stripped only after the loop.
	 */
	private String format(String text) {
		StringBuilder integer = new StringBuilder();
		StringBuilder decimal = null;
		for (char c : text.toCharArray()) {
			if (c == '.' && decimal == null) {
				decimal = new StringBuilder();
			} else if (c >= '0' && c <= '9') {
				if (decimal != null) {
					if (decimal.length() < 2) {
						decimal.append(c);
					}
				} else if (integer.length() < maxLength) {
					integer.append(c);
				}
			}
		}
		while (integer.length() > 1 && integer.charAt(0) == '0') {
			integer.deleteCharAt(0);
		}
		if (decimal == null) {
			return integer.toString();
		}
		if (integer.length() == 0) {
			integer.append('0');
		}
		return integer + "." + decimal;
	}
}
