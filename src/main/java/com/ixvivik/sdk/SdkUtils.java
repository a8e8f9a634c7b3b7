/*
 * Holds one static ISDK and forwards each call to it. Every call is a no-op while no instance is
 * installed, and hasUIHandler then reports false. A later init replaces the instance without
 * destroying the earlier one.
 */
package com.ixvivik.sdk;

public class SdkUtils {
	static ISDK sdk = null;

	public static void init(MainActivityBase activity, ISDK mySdk) {
		sdk = mySdk;
		if (sdk != null) {
			sdk.init(activity);
		}
	}

	public static void pay(int money, String itemName, String alias,
			String desc) {
		if (sdk != null) {
			sdk.pay(money, itemName, alias, desc);
		}
	}

	public static void pause() {
		if (sdk != null) {
			sdk.pause();
		}
	}

	public static void resume() {
		if (sdk != null) {
			sdk.resume();
		}
	}

	public static void exit() {
		if (sdk != null) {
			sdk.exit();
		}
	}
	
	public static void login() {
		if (sdk != null) {
			sdk.login();
		}
	}

	public static void logout() {
		if (sdk != null) {
			sdk.logout();
		}
	}

	public static void destroy() {
		if (sdk != null) {
			sdk.destroy();
		}
	}

	public static boolean hasUIHandler() {
		if (sdk != null) {
			return sdk.hasUIHandler();
		}
		return false;
	}
	
}
