/*
 * Copies a RechargeOrder's four fields and adds a count; SingleOperateCenter raises it by building
 * a new one with count + 1.
 */
package cn.m4399.recharge.model.a;

import cn.m4399.recharge.RechargeOrder;

/**
 * An order whose result is still to be asked about, with how often it was asked.
 */
public class InquiryOrder extends RechargeOrder {
	private final int count;

	public InquiryOrder(RechargeOrder order, int count) {
		super(order.getPayChannel(), order.getOrderId(), order.getJe(), order.getGoods());
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
