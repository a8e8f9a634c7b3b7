/*
 * Stand-in for the analytics service, which no registry serves: logs each call.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode: " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	/**
	 * Only logs here, whereas Umeng's agent records this payment for its analytics.
	 */
	public static void pay(double money, double coin, int source) {
		Log.i(TAG, "pay: " + money + ", " + coin + ", " + source);
	}
}
