/*
 * The debug flag only decides whether init writes one debug log line.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which no registry we reach
 * serves. It holds only the two calls the app makes; there is no push service behind it, so init
 * registers nothing and no message ever arrives.
 */
public class JPushInterface {

	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		if (debugMode) {
			android.util.Log.d("JPushInterface", "push stand-in: init " + context.getPackageName());
		}
	}
}
