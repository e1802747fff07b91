/*
 * Stand-in for the QuickSDK channel SDK, which no registry serves: signs in a local account whose
 * uid and user name come from the system properties quicksdk.uid and quicksdk.username (plain
 * defaults otherwise), with a fresh token each time. switchAccount stands for the SDK's own
 * switch-account screen.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    public static User getInstance() { return instance; }

    private static UserInfo signIn() {
        return new UserInfo(System.getProperty("quicksdk.uid", "10001"),
                System.getProperty("quicksdk.username", "player"), UUID.randomUUID().toString());
    }

    public void login(Activity activity) {
        Log.d(Sdk.TAG, "login");
        QuickSDK.getInstance().loginNotifier.onSuccess(signIn());
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void switchAccount(Activity activity) {
        Log.d(Sdk.TAG, "switchAccount");
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(signIn());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.d(Sdk.TAG, "setGameRoleInfo isCreate=" + isCreate + " " + role);
    }
}
