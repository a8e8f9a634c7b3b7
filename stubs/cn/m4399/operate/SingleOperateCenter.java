/*
 * Stand-in for the operate center's billing service. It takes no payment and
 * answers every order unpaid; only a test's own call of setPaid makes it answer
 * paid. It hands the answers on to the project's own recharge parts: the result
 * notification, and the orders kept across runs.
 */
package cn.m4399.operate;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;
import cn.m4399.recharge.control.b.OrderNotificationBuilder;
import cn.m4399.recharge.control.b.OrderPersister;
import cn.m4399.recharge.model.a.InquiryOrder;
import cn.m4399.recharge.model.a.OrderInfo;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

public class SingleOperateCenter {
	public interface SingleRechargeListener {
		void onRechargeFinished(String message);

		boolean notifyDeliverGoods(boolean isCheckedOk, RechargeOrder order);
	}

	private static final SingleOperateCenter instance = new SingleOperateCenter();
	private static boolean paid = false;
	private final LinkedBlockingDeque<InquiryOrder> kept = new LinkedBlockingDeque<InquiryOrder>();
	private SingleRechargeListener listener;
	private OrderPersister persister;

	public static SingleOperateCenter getInstance() {
		return instance;
	}

	/** For tests only: whether orders are answered paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Keeps the listener and asks again about the orders that an earlier run
	 * kept; the answers come later, as from the service.
	 */
	public void init(final Context context, SingleRechargeListener listener) {
		this.listener = listener;
		persister = new OrderPersister(context);
		kept.clear();
		final LinkedBlockingDeque<InquiryOrder> loaded = persister.load();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (InquiryOrder order : loaded) {
					Log.i("SingleOperateCenter", "asks again about " + order + ", count " + order.getCount());
					if (paid) {
						answer(context, order);
					} else {
						kept.add(new InquiryOrder(order, order.getCount() + 1));
					}
				}
				if (!kept.isEmpty()) {
					save();
				}
			}
		});
	}

	public void recharge(Context context, String je, String goods) {
		RechargeOrder order = new RechargeOrder("stand-in", UUID.randomUUID().toString(), je, goods);
		if (!paid) {
			kept.add(new InquiryOrder(order, 1));
			save();
		}
		answer(context, order);
	}

	private void answer(Context context, RechargeOrder order) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(order.getOrderId().hashCode(),
				new OrderNotificationBuilder().build(context, new OrderInfo(order, paid)));
		listener.notifyDeliverGoods(paid, order);
		listener.onRechargeFinished(paid ? "充值成功: " + order.getGoods() : "未支付: " + order.getGoods());
	}

	private void save() {
		// save() takes the orders out of the queue it is given: hand it a copy.
		persister.save(new LinkedBlockingDeque<InquiryOrder>(kept), OperateCenterConfig.gameKey);
	}
}
