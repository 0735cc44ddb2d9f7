/*
 * Returns the current display's width and height in pixels, taken from the resources'
 * DisplayMetrics, as a two-element array.
 */
package com.galtatra.tongtaidai.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class CommonUtils {

	/**
	 * 屏幕尺寸（像素）：[0] 宽，[1] 高
	 */
	public static int[] getDimension(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
