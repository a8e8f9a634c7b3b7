/*
 * Process-wide singleton that keeps a reference to the params object, so getGameName always reads
 * that object's current game name.
 */
package cn.m4399.recharge;

import cn.m4399.recharge.control.a.SettingsApplier.SettingsParams;

/**
 * Holds the settings that SettingsApplier applies.
 */
public class RechargeSettings {
	private static final RechargeSettings settings = new RechargeSettings();
	private SettingsParams params;
	/** Nothing configures one yet; OrderNotificationBuilder then uses its own. */
	private String afterSalesUrl;

	public static RechargeSettings getSettings() {
		return settings;
	}

	public void setSettingsParams(SettingsParams params) {
		this.params = params;
	}

	/**
	 * Throws NullPointerException until setSettingsParams has been called, because params starts
	 * null.
	 */
	public String getGameName() {
		return params.getGameName();
	}

	public String getAfterSalesUrl() {
		return afterSalesUrl;
	}
}
