/*
 * A Unity activity that forwards payment, exit and lifecycle calls to the ISDK installed through
 * CreateSDK, and reports results back with backToUnity. Until CreateSDK runs, SdkUtils holds no
 * instance and those calls do nothing. Pay keeps the last request in fields. pause, resume and
 * destroy also drive the Umeng game analytics agent, which is set up in onCreate.
 */
package com.ixvivik.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivityBase extends UnityPlayerActivity {
	String money, itemName, alias, desc;
	String mPageName = "MainActivity";

	public void Pay(String _money, String _name, String _alias, String _desc) {
		try {
			this.money = _money;
			itemName = _name;
			alias = _alias;
			desc = _desc;
			Trace("PaySourceInfo:\tmoney:" + money + "name:" + itemName
					+ "alias:" + alias + "desc:" + desc);
			// With a UI handler, money is parsed here so that a bad amount is caught below, and
			// the SDK call moves to the main looper. An exception thrown inside the posted
			// Runnable is outside this try.
			if (SdkUtils.hasUIHandler()) {
				final int payMoney = Integer.parseInt(_money);
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						SdkUtils.pay(payMoney, _name, _alias, _desc);
						Trace("Pay充值接口调用成功!");
					}
				});
			} else {
				SdkUtils.pay(Integer.parseInt(money), itemName, alias, desc);
				Trace("Pay充值接口调用成功!");
			}
		} catch (Exception e) {
			Trace("Pay充值接口调用失败! log:" + e.getMessage());
		}
	}

	public void Exit() {
		SdkUtils.exit();
	}

	public String getChannelCode() {
		ApplicationInfo ai = null;
		// The channel is resolved from the string meta-data first, then its int form, then
		// "10001". Because Bundle.getInt returns 0 for a missing key, an absent entry yields "0"
		// rather than the default. A null metaData throws in both tries and ends in "10001".
		String message = "10001";
		try {
			ai = this.getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (Exception e) {
			Trace("失败获得渠道编号");
			return message;
		}
		try {
			message = ai.metaData.getString("UMENG_CHANNEL");
			if (message == null || message.length() == 0) {
				message = ai.metaData.getInt("UMENG_CHANNEL") + "";
			}
			Trace("成功获得渠道编号:" + message);
		} catch (Exception e) {
			Trace(e.getMessage());
			try {
				message = ai.metaData.getInt("UMENG_CHANNEL") + "";
			} catch (Exception ex) {
				message = "10001";
				Trace("失败获得渠道编号,默认为:" + message);
			}
		}
		return message;
	}

	public void Share() {
		Trace("调用分享朋友圈！");
	}

	/* 获取手机IMEI */
	public final String getSimSerialNumber() {
		// Returns the value of getDeviceId, or null when the telephony service is unavailable or
		// the call throws.
		TelephonyManager telephonemanage = null;
		try {
			telephonemanage = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Exception e) {
		}
		if (telephonemanage == null) {
			return null;
		} else {
			String deviceId = null;
			try {
				deviceId = telephonemanage.getDeviceId();
			} catch (Exception e) {
				Trace(e.getMessage());
			}
			return deviceId;
		}
	}

	/* 回调给unity */
	public final void backToUnity(Boolean sucess, Boolean isReally, String orderid) {
		// 0 stands for true and 1 for false. For example, (true, false, "A1") sends "0|1|A1", and
		// with a null orderid only two fields go out. Both Booleans must be non-null, because they
		// are unboxed.
		String result = (sucess ? "0" : "1") + "|" + (isReally ? "0" : "1");
		if (orderid != null) {
			result += ("|" + orderid);
		}
		Trace("backToUnity:" + result);
		UnityPlayer.UnitySendMessage("AndroidPayPrefabs", "SDKBackMsg", result);
		Trace("backToUnity:" + result + "调用成功!");
	}

	/* 调试显示信息 */
	public final void Trace(String msg) {
		// Every trace is logged at error level under one fixed tag.
		Log.e("芒果互娱:mango", msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(this);
	}

	/* 根据特定参数生成SDK的实例 */
	protected final void CreateSDK(ISDK sdk) {
		try {
			// This replaces any previously installed SDK. Failures inside the SDK's init are only
			// logged.
			SdkUtils.init(this, sdk);
			Trace("SDK初始化成功!");
		} catch (Exception e) {
			Trace("SDK初始化失败! Log:" + e.getMessage());
		}
	}

	/* activity生命 周期 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			SdkUtils.destroy();
			Trace("destroy 调用成功!");
		} catch (Exception e) {
			Trace("destroy 调用失败! Log:" + e.getMessage());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
		try {
			SdkUtils.pause();
			Trace("pause 调用成功!");
		} catch (Exception e) {
			Trace("pause 调用失败! Log:" + e.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		try {
			SdkUtils.resume();
			Trace("resume 调用成功!");
		} catch (Exception e) {
			Trace("resume 调用失败! Log:" + e.getMessage());
		}
	}

	/******** IMSI运营商预留 ************/
	public final int getIMSI() {
		try {
			TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// A null IMSI, prefix 46000 or 46002, or any exception gives 5. Prefix 46001 gives 6,
			// 46003 gives 7, and any other IMSI gives 2.
			String imsi = telManager.getSubscriberId();
			if (imsi == null) {
				return 5;
			} else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				return 5;
			} else if (imsi.startsWith("46001")) {
				return 6;
			} else if (imsi.startsWith("46003")) {
				return 7;
			}
			return 2;
		} catch (Exception e) {
			Trace(e.getMessage());
		}
		return 5;
	}
}
