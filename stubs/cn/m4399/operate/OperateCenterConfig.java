/*
 * Stand-in for the operate center's configuration (part of the billing
 * service): build() applies the settings to the project's recharge parts.
 */
package cn.m4399.operate;

import android.content.Context;

import cn.m4399.recharge.control.a.SettingsApplier;
import cn.m4399.recharge.utils.common.FtnnRes;

public class OperateCenterConfig {
	/** The game key of the last config built; kept orders are saved under it. */
	static String gameKey;

	public static class Builder {
		private final Context context;
		private boolean debugEnabled, supportExcess;
		private int orientation;
		private String gameKey, gameName;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			this.debugEnabled = debugEnabled;
			return this;
		}

		public Builder setOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			this.supportExcess = supportExcess;
			return this;
		}

		public Builder setGameKey(String gameKey) {
			this.gameKey = gameKey;
			return this;
		}

		public Builder setGameName(String gameName) {
			this.gameName = gameName;
			return this;
		}

		public OperateCenterConfig build() {
			SettingsApplier.SettingsParams params = new SettingsApplier.SettingsParams();
			params.setDebugEnabled(debugEnabled);
			params.setOrientation(orientation);
			params.setSupportExcess(supportExcess);
			params.setGameUnion(gameKey);
			params.setGameName(gameName);
			new SettingsApplier().apply(params);
			FtnnRes.init(context);
			OperateCenterConfig.gameKey = gameKey;
			return new OperateCenterConfig();
		}
	}
}
