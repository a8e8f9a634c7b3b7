/*
 * The flag is static, unsynchronized and starts false, so verbose calls made before
 * setLogEnabled(true) are dropped, not buffered.
 */
package cn.m4399.recharge.utils.common;

import android.util.Log;

/**
 * Log of the recharge parts: errors always, verbose traces while enabled.
 */
public class FtnnLog {
	private static boolean logEnabled = false;

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void v(String tag, String msg) {
		if (logEnabled) {
			Log.v(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
