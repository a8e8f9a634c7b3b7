/*
 * Pushes host-game configuration into the SDK. A caller fills a SettingsParams bean through its
 * setters, then passes it to apply, which switches logging on or off from the debug flag and hands
 * the whole bean to the shared RechargeSettings instance. The debug flag is read once at call
 * time, so the bean should be fully set before apply is called.
 */
package cn.m4399.recharge.control.a;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.GameCurrency;
import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * Settings applier that applies/stores custom settings into SDK.
 */
public final class SettingsApplier {
	/**
	 * Logging is toggled first, from the flag as it stands now; changing debugEnabled on the bean
	 * afterwards does not toggle logging again from here.
	 */
	public void apply(final SettingsParams params) {
		// Set the debug state.
		FtnnLog.setLogEnabled(params.isDebugEnabled());
		// Set host game's context.
		RechargeSettings.getSettings().setSettingsParams(params);
	}

	/**
	 * Setting parameters.
	 */
	public static class SettingsParams {
		/**
		 * These game identity strings stay null until set, since the constructor does not assign
		 * them.
		 */
		private String gameUnion, gameName, gameExtra, gameChannel;
		private GameCurrency gameCurrency;
		private boolean consoleGame, debugEnabled;
		private int orientation;
		private boolean supportExcess;

		/**
		 * The defaults are debugging off, orientation 0 and excess support off. Java field
		 * defaults also leave consoleGame false and the currency null.
		 */
		public SettingsParams() {
			this.debugEnabled = false;
			this.orientation = 0;
			this.supportExcess = false;
		}

		public boolean isDebugEnabled() {
			return debugEnabled;
		}

		public void setDebugEnabled(boolean debugEnabled) {
			this.debugEnabled = debugEnabled;
		}

		public String getGameUnion() {
			return gameUnion;
		}

		public void setGameUnion(String gameUnion) {
			this.gameUnion = gameUnion;
		}

		public String getGameName() {
			return gameName;
		}

		public void setGameName(String gameName) {
			this.gameName = gameName;
		}

		public GameCurrency getGameCurrency() {
			return gameCurrency;
		}

		public void setGameCurrency(GameCurrency currency) {
			this.gameCurrency = currency;
		}

		public int getOrientation() {
			return orientation;
		}

		public void setOrientation(int orientation) {
			this.orientation = orientation;
		}

		public boolean isSupportExcess() {
			return supportExcess;
		}

		public void setSupportExcess(boolean supportExcess) {
			this.supportExcess = supportExcess;
		}

		public boolean isConsoleGame() {
			return consoleGame;
		}

		public void setConsoleGame(boolean consoleGame) {
			this.consoleGame = consoleGame;
		}

		public String getGameChannel() {
			return gameChannel;
		}

		public void setGameChannel(String gameChannel) {
			this.gameChannel = gameChannel;
		}

		public String getGameExtra() {
			return gameExtra;
		}

		public void setGameExtra(String gameExtra) {
			this.gameExtra = gameExtra;
		}
	}
}
