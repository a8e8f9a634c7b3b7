package cn.m4399.recharge.model;

/**
 * The game's currency, as SettingsParams holds it; nothing sets or reads one yet.
 */
public class GameCurrency {
}
