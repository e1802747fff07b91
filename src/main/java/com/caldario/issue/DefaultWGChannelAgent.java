/*
 * The agent used when no channel is configured: init succeeds, login hands the login URL back,
 * logout is reported, and pay fails since there is no channel to pay through.
 */
package com.caldario.issue;

public class DefaultWGChannelAgent extends WGChannelAgent {

    @Override
    public void initialize() {
        triggerInitializedEvent(true);
    }

    @Override
    public void login(String loginUrl) {
        triggerLoginEvent(loginUrl);
    }

    @Override
    public void logout(String logoutUrl) {
        triggerLogoutEvent();
    }

    @Override
    public void pay(String payUrl, String orderID, String productID,
                    double count) {
        triggerPayEvent(false, orderID, productID, null);
    }
}
