/*
 * Callback contract taking a delivery flag and an array of extra strings.
 */
package com.ixvivik.sdk;

public interface PayCallback {

	public void doPayResult(boolean isDeliver, String[] userExtends);

}
