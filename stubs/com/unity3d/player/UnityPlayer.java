/*
 * Stand-in for the Unity engine's player: logs the object, method and message
 * that the game's scripts would receive.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("UnityPlayer", object + "." + method + "(" + message + ")");
	}
}
