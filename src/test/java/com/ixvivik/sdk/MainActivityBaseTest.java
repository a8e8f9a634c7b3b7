/*
 * Drives MainActivity the way Unity scripts would, then checks the results through Robolectric
 * shadows: log tags, notifications, telephony and settings. SingleOperateCenter answers unpaid
 * unless setPaid(true) was called.
 */
package com.ixvivik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;
import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.control.a.SettingsApplier;
import cn.m4399.recharge.control.b.OrderNotificationBuilder;
import cn.m4399.recharge.model.a.OrderInfo;

import com.symeto.singleGame.MainActivity;
import com.symeto.singleGame.SDK4399;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBaseTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void unpaid() {
		// The paid flag is static, so without this reset a test that sets it would make later
		// tests see paid answers.
		SingleOperateCenter.setPaid(false);
	}

	private ActivityController<MainActivity> start() {
		// setup runs create, start and resume; idling the main looper afterwards runs work posted
		// during start, such as the re-asking of kept orders in SingleOperateCenter.init.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pay(MainActivity activity) {
		activity.Pay("6", "100金币+1钻石", "coins", "礼包");
		idle();
	}

	private static String toUnity() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private static List<String> logged(String tag, String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg);
			}
		}
		return found;
	}

	private static boolean delivered() {
		// Delivery shows only as an SDK4399 log line, and an upload only as an analytics pay call.
		return !logged(SDK4399.TAG, "单机充值发放物品").isEmpty();
	}

	private static boolean uploaded() {
		return !logged("UMGameAgent", "pay:").isEmpty();
	}

	@Test
	public void startAppliesTheSdkSettings() {
		// Fresh params go in first, so the game name checked below must have been set by starting
		// the activity; the orientation saved in sdk_sp is expected to become the activity's
		// requested orientation.
		RechargeSettings.getSettings().setSettingsParams(new SettingsApplier.SettingsParams());
		app.getSharedPreferences("sdk_sp", Context.MODE_PRIVATE).edit()
				.putInt("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).commit();
		MainActivity activity = start().get();
		assertEquals("只因单身在一起", RechargeSettings.getSettings().getGameName());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void payAnswersUnityUnpaidThenPaid() {
		MainActivity activity = start().get();
		pay(activity);
		// Unpaid answers reach Unity as 1|1 with no delivery or upload; after setPaid(true) the
		// answer is 0|0 with both.
		assertEquals("AndroidPayPrefabs.SDKBackMsg(1|1)", toUnity());
		assertFalse(delivered());
		assertFalse(uploaded());

		SingleOperateCenter.setPaid(true);
		pay(activity);
		assertEquals("AndroidPayPrefabs.SDKBackMsg(0|0)", toUnity());
		assertTrue(delivered());
		assertTrue(uploaded());
	}

	@Test
	public void eachPayKeepsItsOwnArgumentsAndABadMoneyIsTraced() {
		MainActivity activity = start().get();
		activity.Pay("six", "金币", "coins", "礼包");
		activity.Pay("6", "钻石", "gems", "礼包");
		activity.Pay("12", "金币", "coins", "礼包");
		// All three calls run before a single idle, so each posted call must keep its own
		// arguments; the non-numeric money six is expected to give one failure trace and no
		// PayTargetInfo line.
		idle();
		assertEquals(Arrays.asList("PayTargetInfo:\t Money:6\tname:钻石\talias:gems\tdesc:礼包",
				"PayTargetInfo:\t Money:12\tname:金币\talias:coins\tdesc:礼包"),
				logged("芒果互娱:mango", "PayTargetInfo"));
		assertEquals(1, logged("芒果互娱:mango", "Pay充值接口调用失败!").size());
	}

	@Test
	public void anUnpaidOrderIsAskedAboutAtTheNextStart() {
		ActivityController<MainActivity> controller = start();
		pay(controller.get());
		controller.pause().stop().destroy();

		// recharge kept the unpaid order in the cache; the new start's init loads it and, now that
		// the flag is paid, answers it on the looper that start() idles.
		SingleOperateCenter.setPaid(true);
		start();
		assertEquals("AndroidPayPrefabs.SDKBackMsg(0|0)", toUnity());
		assertTrue(delivered());
	}

	@Test
	public void theResultNotificationNamesTheGoods() {
		pay(start().get());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// One notification for the one answer; the expected text shows the + in the goods name
		// replaced and an after-sales prompt added.
		assertEquals(1, posted.size());
		assertEquals("未能购买 100金币和1钻石，点此查看售后", posted.get(0).extras.getString(Notification.EXTRA_TEXT));

		RechargeOrder order = new RechargeOrder("channel", "id", "6", "goods");
		// For this order the builder is expected to return null rather than a notification.
		assertNull(new OrderNotificationBuilder().build(app, new OrderInfo(order, false)));
	}

	@Test
	public void exitAndTheLifecycleReachTheSdk() {
		final List<String> calls = new ArrayList<String>();
		ActivityController<MainActivity> controller = start();
		// Installed after start, so only later calls are recorded; the expected list shows Exit,
		// each pause and resume, and destroy forwarded, while stop forwards nothing.
		controller.get().CreateSDK(new SdkBase() {
			@Override
			public void exit() {
				calls.add("exit");
			}

			@Override
			public void pause() {
				calls.add("pause");
			}

			@Override
			public void resume() {
				calls.add("resume");
			}

			@Override
			public void destroy() {
				calls.add("destroy");
			}
		});
		controller.get().Exit();
		controller.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("exit", "pause", "resume", "pause", "destroy"), calls);
	}

	@Test
	public void shareIsTraced() {
		start().get().Share();
		List<ShadowLog.LogItem> traces = ShadowLog.getLogsForTag("芒果互娱:mango");
		assertEquals("调用分享朋友圈！", traces.get(traces.size() - 1).msg);
	}

	@Test
	public void channelCodeComesFromTheManifest() {
		assertEquals("20315", start().get().getChannelCode());
	}

	@Test
	public void phoneIdsComeFromTheSim() {
		// Reading phone ids needs READ_PHONE_STATE; getSimSerialNumber is expected to return the
		// device id set here.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setDeviceId("867530900000001");
		MainActivity activity = start().get();
		assertEquals("867530900000001", activity.getSimSerialNumber());

		// Traced by prefix: 46000 and 46002 give 5, 46001 gives 6, 46003 gives 7, 310260 gives 2,
		// and a null IMSI also gives 5.
		String[] imsis = { "460001", "460021", "460011", "460031", "310260", null };
		int[] codes = { 5, 5, 6, 7, 2, 5 };
		for (int i = 0; i < imsis.length; i++) {
			phone.setSubscriberId(imsis[i]);
			assertEquals(imsis[i], codes[i], activity.getIMSI());
		}
	}
}
