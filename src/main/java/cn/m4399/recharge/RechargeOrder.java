/*
 * Immutable holder of one order's four strings; InquiryOrder copies them through the getters, and
 * OrderInfo pairs an order with its paid flag.
 */
package cn.m4399.recharge;

/**
 * An order of the recharge center: the channel it is paid through, its id,
 * the amount (je) and the goods it buys.
 */
public class RechargeOrder {
	private final String payChannel, orderId, je, goods;

	public RechargeOrder(String payChannel, String orderId, String je, String goods) {
		this.payChannel = payChannel;
		this.orderId = orderId;
		this.je = je;
		this.goods = goods;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getJe() {
		return je;
	}

	public String getGoods() {
		return goods;
	}

	@Override
	public String toString() {
		// Fields are joined as they are, so a null field shows as the text null.
		return "RechargeOrder: [" + payChannel + ", " + orderId + ", " + je + ", " + goods + "]";
	}
}
