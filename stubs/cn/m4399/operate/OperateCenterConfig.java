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
		private final SettingsApplier.SettingsParams params = new SettingsApplier.SettingsParams();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			params.setDebugEnabled(debugEnabled);
			return this;
		}

		public Builder setOrientation(int orientation) {
			params.setOrientation(orientation);
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			params.setSupportExcess(supportExcess);
			return this;
		}

		public Builder setGameKey(String gameKey) {
			params.setGameUnion(gameKey);
			return this;
		}

		public Builder setGameName(String gameName) {
			params.setGameName(gameName);
			return this;
		}

		public OperateCenterConfig build() {
			new SettingsApplier().apply(params);
			FtnnRes.init(context);
			gameKey = params.getGameUnion();
			return new OperateCenterConfig();
		}
	}
}
