/*
 * Contract that every payment SDK implements; SdkUtils forwards lifecycle, account and payment
 * calls to one instance of it.
 */
package com.ixvivik.sdk;

public interface ISDK {
	/**
	 * 只是调用，没有和ui关联的接口：初始化和销毁等
	 */
	void init(MainActivityBase context);

	void pause();

	void resume();

	void destroy();

	void exit();

	void login();

	void logout();

	void pay(int money, String name, String alias, String desc);
	
	boolean hasUIHandler();

}
