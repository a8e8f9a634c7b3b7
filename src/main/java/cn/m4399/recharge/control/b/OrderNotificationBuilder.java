/*
 * Turns a finished payment into an Android notification. build picks success or failure wording
 * from string resources, fills in the game name and the purchased goods, and attaches a tap
 * action. On success the tap opens the host app's launch activity; on failure it opens an
 * after-sales web page. A static counter shared by all instances numbers the notifications.
 */
package cn.m4399.recharge.control.b;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.a.OrderInfo;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

/**
 * Builds notifications that tell the user the result of a payment.
 */
public class OrderNotificationBuilder {
	/**
	 * Incremented for every built notification and shown as its number.
	 */
	private static int notifyCount = 0;

	/**
	 * Builds the result notification for the given order; returns null unless
	 * the context is an Activity.
	 */
	public Notification build(Context context, OrderInfo info) {
		String ticker, title, content;
		
		// Only an Activity context yields a notification; any other context, or null, returns null
		// before info is read.
		if (context == null || !(context instanceof Activity)) {
			return null;
		}
		
		boolean isSuccess = info.isSuccess();

		ticker = buildTicker(isSuccess);
		title = buildTitle(isSuccess);
		// The goods text goes through buildContentText, which replaces each plus sign with the
		// localized conjunction.
		content = buildContentText(info.getOrder().getGoods(), isSuccess);

		// The large icon is decoded from the app's own icon id. The count is pre-incremented, so
		// the first notification shows 1, the second 2, and so on for the life of the process.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				context).setTicker(ticker)
				.setSmallIcon(FtnnRes.RDrawable("m4399_rec_small_ftnn_logo"))
				.setLargeIcon(BitmapFactory.decodeResource(
						context.getResources(), getAppIcon(context)))
				.setContentTitle(title).setContentText(content).setDefaults(Notification.DEFAULT_ALL)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setNumber(++notifyCount);

		// Request code 0 with FLAG_CANCEL_CURRENT means each new notification cancels the earlier
		// PendingIntent and replaces it with this one's intent.
		notificationBuilder.setContentIntent(PendingIntent.getActivity(context,
				0, buildIntent(context, isSuccess), PendingIntent.FLAG_CANCEL_CURRENT));

		return notificationBuilder.build();
	}

	/**
	 * Returns 0 when the package lookup fails, after printing the stack trace.
	 */
	private int getAppIcon(Context context) {
		int icon = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), 0);
			icon = appInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	private String buildTicker(boolean isSuccess) {
		String ticker;
		String gameName = RechargeSettings.getSettings().getGameName();

		if (isSuccess) {
			ticker = getString("m4399_rec_ntf_ticker_text_success");
		} else {
			ticker = getString("m4399_rec_ntf_ticker_text_failed");
		}

		// The chosen resource string is used as a format pattern, with the configured game name as
		// its argument.
		return String.format(ticker, gameName);
	}

	private String buildTitle(boolean isSuccess) {
		if (isSuccess) {
			return getString("m4399_rec_ntf_content_title_success");
		} else {
			return getString("m4399_rec_ntf_content_title_failed");
		}
	}

	private String buildContentText(String goods, boolean isSuccess) {
		// For example, goods "A+B" becomes A and B joined by the localized conjunction before
		// being formatted into the text.
		goods = goods.replace("+", getString("m4399_rec_ntf_content_and"));

		if (isSuccess) {
			return String.format(
					getString("m4399_rec_ntf_content_success_text"), goods);
		} else {
			return String.format(
					getString("m4399_rec_ntf_content_failed_text"), goods);
		}
	}

	/**
	 * Build intent for payment result. success for host game launcher activity, 
	 * while failure for the after-sales page.
	 */
	private Intent buildIntent(Context context, boolean isSuccess) {
		Intent intent = new Intent();
		if (isSuccess) {
			// The launch intent can be null for a package with no launch activity, so an empty
			// Intent is used instead.
			intent = context.getPackageManager().getLaunchIntentForPackage(
					context.getPackageName());
			if (intent == null) {
				intent = new Intent();
			}

			FtnnLog.v("InqNtfBuilder", "Success intent: [" + intent.getAction()
					+ ", " + intent.getPackage() + "]");
		} else {
			String url = RechargeSettings.getSettings().getAfterSalesUrl();
			// An empty configured after-sales URL falls back to a built-in address.
			if (StringUtils.isEmpty(url)) {
				url = "http://forum.example/after-sales-thread.html";
			}
			Uri uri = Uri.parse(url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
		}

		return intent;
	}

	private String getString(String text) {
		return FtnnRes.RStringStr(text);
	}
}
