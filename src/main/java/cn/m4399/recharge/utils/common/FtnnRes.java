/*
 * init must run before any lookup, because context starts null; ids are looked up with
 * getIdentifier in the context's own package.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;

/**
 * Finds resources by name in the host game's package.
 */
public class FtnnRes {
	private static Context context;

	public static void init(Context gameContext) {
		context = gameContext;
	}

	public static int RDrawable(String name) {
		return id(name, "drawable");
	}

	/**
	 * An unknown name gives id 0, which getString rejects with Resources.NotFoundException.
	 */
	public static String RStringStr(String name) {
		return context.getString(id(name, "string"));
	}

	private static int id(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
