/*
 * Pairs an order with a success flag; SingleOperateCenter hands one to OrderNotificationBuilder
 * for the result notification.
 */
package cn.m4399.recharge.model.a;

import cn.m4399.recharge.RechargeOrder;

/**
 * An order with the result of its payment.
 */
public class OrderInfo {
	private final RechargeOrder order;
	private final boolean success;

	public OrderInfo(RechargeOrder order, boolean success) {
		this.order = order;
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public RechargeOrder getOrder() {
		return order;
	}
}
