/*
 * Robolectric test of OrderPersister's round trip: orders saved to the app cache come back in
 * order, with all fields and counts, and loading them consumes the cache file.
 */
package cn.m4399.recharge.control.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.m4399.recharge.RechargeOrder;
import cn.m4399.recharge.model.a.InquiryOrder;
import cn.m4399.recharge.utils.common.FtnnIOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingDeque;

@RunWith(RobolectricTestRunner.class)
public class OrderPersisterTest {
	@Test
	public void savedOrdersLoadBackOnce() {
		Application app = RuntimeEnvironment.getApplication();
		OrderPersister persister = new OrderPersister(app);
		LinkedBlockingDeque<InquiryOrder> orders = new LinkedBlockingDeque<InquiryOrder>();
		orders.add(new InquiryOrder(new RechargeOrder("sms", "A1", "6", "100金币+1钻石"), 1));
		orders.add(new InquiryOrder(new RechargeOrder("card", "B2", "30", "月卡"), 3));
		// Non-ASCII goods check that strings survive the write and the read; the second argument
		// takes the slot where SingleOperateCenter passes OperateCenterConfig.gameKey.
		persister.save(orders, "game");

		LinkedBlockingDeque<InquiryOrder> loaded = persister.load();
		assertEquals(2, loaded.size());
		// Polling from the head checks that load keeps the saved order, not just the contents.
		InquiryOrder first = loaded.pollFirst(), second = loaded.pollFirst();
		assertEquals("sms A1 6 100金币+1钻石 1", first.getPayChannel() + " " + first.getOrderId() + " "
				+ first.getJe() + " " + first.getGoods() + " " + first.getCount());
		assertEquals("card B2 30 月卡 3", second.getPayChannel() + " " + second.getOrderId() + " "
				+ second.getJe() + " " + second.getGoods() + " " + second.getCount());
		// Expects load to delete order_cache, so a second load finds nothing and no order is asked
		// about twice.
		assertFalse(FtnnIOUtils.getCacheFile(app, "order_cache").exists());
		assertTrue(persister.load().isEmpty());
	}
}
