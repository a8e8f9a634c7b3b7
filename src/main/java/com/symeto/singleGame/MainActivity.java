/*
 * Launch activity that hands an SDK4399 instance to the base class's CreateSDK right after the
 * base onCreate has run.
 */
package com.symeto.singleGame;

import android.os.Bundle;

import com.ixvivik.sdk.MainActivityBase;

/**
 * The game's activity, which Android launches.
 */
public class MainActivity extends MainActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CreateSDK(new SDK4399());
	}
}
