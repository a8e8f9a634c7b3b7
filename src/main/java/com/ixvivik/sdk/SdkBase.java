/*
 * Default ISDK whose lifecycle methods do nothing, so subclasses override only what their channel
 * needs. init stores the activity, which Trace and Callback use, so init must run before pay or
 * any callback. pay records the amount and item fields that Callback later reports.
 */
package com.ixvivik.sdk;

import com.umeng.analytics.game.UMGameAgent;

import java.util.Random;
import java.util.UUID;

public class SdkBase implements ISDK {
	protected int Money;
	protected String itemName;
	protected String alias;
	protected String desc;
	/**
	 * RandomOrderIDByLength draws each char uniformly from these 36 chars. A length of 0 returns
	 * an empty string.
	 */
	static String RandomCodes = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	protected MainActivityBase context;
	protected String orderId;
	protected final String APP_NAME = "只因单身在一起";
	
	@Override
	public void init(MainActivityBase context) {
		this.context = context;
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {

	}

	@Override
	public void exit() {
		
	}
	
	public void query(String orderId) {
		
	}

	@Override
	public void login() {
		
	}

	@Override
	public void logout() {
		
	}

	@Override
	public void pay(int money, String name, String alias, String desc) {
		this.Money = money;
		this.itemName = name;
		this.alias = alias;
		this.desc = desc;
		Trace("PayTargetInfo:\t Money:" + Money + "\tname:" + name + "\talias:"
				+ getAlias() + "\tdesc:" + desc);
	}

	@Override
	public void destroy() {
		
	}
	
	@Override
	public boolean hasUIHandler() {
		return false;
	}
	
	protected void createOrderId(boolean data) {
		if (data) {
			this.orderId = RandomOrderID();
		}
	}
	
	protected final String RandomOrderID() {
		// A UUID string has four hyphens, so removing them leaves 32 hex chars.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}
	
	protected final String RandomOrderIDByLength(int length) {
		String randomOrder = "";
		Random random = new Random();
		for (int i = 0; i < length; i++) {
			randomOrder += RandomCodes.charAt(random.nextInt(RandomCodes
					.length()));
		}
		return randomOrder;
	}
	
	protected String getAlias() {
		return this.alias;
	}
	
	protected final void Trace(String msg){
		context.Trace(msg);
	}
	
	//交易结果回调给unity
	public final void Callback(Boolean sucess, Boolean isReally){
		Callback(sucess,isReally,null);
	}

	public final void Callback(Boolean sucess, Boolean isReally, String codes) {
		if (sucess) {
			try {
				// Money is the amount from the last pay call; for example, 6 is reported together
				// with 600 and the getIMSI value. Analytics errors are caught, so backToUnity
				// still runs.
				UMGameAgent.pay(Money, Money * 100, context.getIMSI());// 统计
				Trace( "上传成功充值:" + this.Money + "RMB");
			} catch (Exception e) {
				Trace( "上传失败充值:" + this.Money + "RMB");
				Trace( "上传充值错误信息:" + e.getMessage());
			}
		}
		context.backToUnity(sucess, isReally, codes);
	}
	
}
