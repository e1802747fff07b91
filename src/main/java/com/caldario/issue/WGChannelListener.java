/*
 * Callbacks through which the channel agent returns init, login, logout, payment, exit, user-info
 * and reserve results to the game.
 */
package com.caldario.issue;

public interface WGChannelListener {
	public void onInitialized(boolean isSucc);

	public void onLogin(String loginResult);

	public void onLogout();

	public void onPayCallback(boolean isSucc, String output);

	public void onExit();

	public void onGetUserInfo();

	public void onReserve(String reserve);
}
