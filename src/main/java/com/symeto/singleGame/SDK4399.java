/*
 * An SdkBase subclass that routes payments through SingleOperateCenter and maps its delivery
 * notice onto Callback. init reads SharedPreferences first, because setDemoOrientation and initSDK
 * both read the saved orientation. It then registers the recharge listener and creates mSKUList,
 * which the listener appends to for each delivered order. hasUIHandler returns true, so
 * MainActivityBase posts pay onto the main looper.
 */
package com.symeto.singleGame;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.Toast;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.operate.SingleOperateCenter.SingleRechargeListener;
import cn.m4399.recharge.RechargeOrder;

import com.ixvivik.sdk.MainActivityBase;
import com.ixvivik.sdk.SdkBase;

import java.util.ArrayList;

/**
 * 4399的SDK的接入类
 * 
 */
public class SDK4399 extends SdkBase {
	public final static String TAG = "4399SDK-GameActivity";
	public static final String TOAST_PREFIX = "【提示】";
	MainActivityBase act;
	SingleOperateCenter mOpeCenter;
	OperateCenterConfig mOpeConfig;

	@Override
	public boolean hasUIHandler() {
		return true;
	}

	@Override
	public void init(MainActivityBase context) {
		super.init(context);
		act = context;
		mSp = act.getSharedPreferences("sdk_sp", Context.MODE_PRIVATE);
		setDemoOrientation();
		initOrientationSpinner();
		initSDK();
		showSDKVersion();
		initSKUList();
	}

	private void initSKUList() {
		mSKUList = new ArrayList<String>();
	}

	private void showSDKVersion() {

	}

	private void initSDK() {
		mOpeCenter = SingleOperateCenter.getInstance();
		OperateCenterConfig.Builder builder = new OperateCenterConfig.Builder(
				act);

		// start ######################各种配置
		builder.setDebugEnabled(true).setOrientation(getOrientation())
				.setSupportExcess(true).setGameKey("YOUR_GAME_KEY")
				.setGameName("只因单身在一起");
		// end ######################

		builder.build();

		// pay ###################
		SingleRechargeListener mOpeListener = new SingleRechargeListener() {

			@Override
			public void onRechargeFinished(String message) {
				// 返回充值中心反馈的信息，不做具体处理
				Log.d(TAG, "Pay: [" + message + "]");
				showInToast(message);
			}

			private void showInToast(String message) {
				Toast.makeText(act, TOAST_PREFIX + message, Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public synchronized boolean notifyDeliverGoods(boolean isCheckedOk,
					RechargeOrder currentOrder) {
				// Only a checked order delivers: it is recorded, Callback(true, true) reports
				// success, and true is returned. Otherwise Callback(false, false) runs and false
				// is returned.
				if (isCheckedOk) {
					Log.d(TAG, "单机充值发放物品, [" + currentOrder + "]");
					showInToast("发放物品, " + currentOrder);
					// Appending needs mSKUList, which init creates right after initSDK.
					mSKUList.add("您花费 " + currentOrder.getJe() + "元， 购买了 "
							+ currentOrder.getGoods());
					Callback(true, true);
					return true;
				} else {
					Log.d(TAG, "单机充值查询到的订单状态不正常，建议不要发放物品");
				}
				Callback(false, false);
				return false;
			}
		};
		mOpeCenter.init(act, mOpeListener);
		// end ###################

	}

	private void setDemoOrientation() {
		int ori = getOrientation();
		act.setRequestedOrientation(ori);
	}

	public void initOrientationSpinner() {

	}

	private int getOriIndex() {
		return 1;
	}

	private int getOrientation() {
		// Defaults to portrait until an orientation has been saved.
		return mSp.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * ORIENTATION holds a label for each entry here, at the same index.
	 */
	public final static Integer[] mOrientations = {
		    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
		    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
		    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
		    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, 
		};
	public final static String[] ORIENTATION = { "横屏", "竖屏", "横屏180度", "竖屏180度"};
    private void saveOrientation(int position) {
        for (int i = 0; i < mOrientations.length; i++) {
            // Only a value equal to one of mOrientations is stored, and any other position leaves
            // the preference unchanged. The Integer is unboxed, so the comparison is by value.
            if (mOrientations[i] == position) {
                mSp.edit().putInt("orientation", mOrientations[i]).commit();
            }
        }
    }

    SharedPreferences mSp;
	private ArrayList<String> mSKUList;

	@Override
	public void pay(int money, String name, String alias, String desc) {
		super.pay(money, name, alias, desc);
		// super.pay first stores the amount and item for Callback. The amount goes to recharge as
		// a decimal string, so 6 is sent as "6".
		mOpeCenter.recharge(act, Integer.toString(money), name);
	}
}
