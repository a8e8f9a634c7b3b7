/*
 * Each ;-separated entry runs on the current activity. The main looper is then idled, and the
 * call's result and any notifications posted since the last entry are printed. The imsi and
 * deviceId properties seed the shadow telephony before the activity starts.
 */
package com.symeto.singleGame;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.List;

/**
 * The start command (see README): runs MainActivity under Robolectric, then
 * makes the calls that Unity's scripts make, from -Dcalls ("Pay 6 goods; getIMSI; restart").
 * No test: surefire's default patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// An unset property gives null, leaving the shadow without an IMSI or a device id.
		phone.setSubscriberId(System.getProperty("imsi"));
		phone.setDeviceId(System.getProperty("deviceId"));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Count of notifications already printed; it only grows, so each notification is printed
		// once.
		int shown = 0;

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		for (String call : System.getProperty("calls", "").split(";")) {
			// Padding plus limit -1 guarantees at least five entries, so missing Pay arguments
			// become empty strings: "Pay 6" gives Pay, 6 and four empty strings. Splitting is on
			// single spaces, so two spaces in a row also give an empty argument.
			String[] args = (call.trim() + "    ").split(" ", -1);
			// Fetched per entry because restart replaces the controller and its activity.
			MainActivity activity = controller.get();
			Object result = "";
			if (args[0].equals("Pay")) {
				activity.Pay(args[1], args[2], args[3], args[4]);
			} else if (args[0].equals("Exit")) {
				activity.Exit();
			} else if (args[0].equals("Share")) {
				activity.Share();
			} else if (args[0].equals("getChannelCode")) {
				result = activity.getChannelCode();
			} else if (args[0].equals("getSimSerialNumber")) {
				result = activity.getSimSerialNumber();
			} else if (args[0].equals("getIMSI")) {
				result = activity.getIMSI();
			} else if (args[0].equals("restart")) {
				controller.pause().stop().destroy();
				controller = Robolectric.buildActivity(MainActivity.class).setup();
			} else if (!args[0].isEmpty()) {
				result = "unknown call";
			}
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("> " + call.trim() + ": " + result);
			List<Notification> posted = shadowOf(notifications).getAllNotifications();
			for (; shown < posted.size(); shown++) {
				System.out.println("notification: " + posted.get(shown).extras.get(Notification.EXTRA_TITLE)
						+ " / " + posted.get(shown).extras.get(Notification.EXTRA_TEXT));
			}
		}
		controller.pause().stop().destroy();
	}
}
