/*
 * Starts the app under Robolectric and plays the game's part once. An example, not a test: the
 * README's test command leaves it out. Run it with
 *   mvn -B test -Dtest=GameExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.caldario.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.caldario.issue.SplashActivity;
import com.caldario.issue.WGChannelAgent;
import com.caldario.issue.WGChannelListener;
import com.caldario.u3d.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Robolectric supplies the Android runtime on the JVM, so both activities below run without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void playGame() {
        // Robolectric keeps Log output in memory; pointing it at stdout prints the SDK stub's
        // lines among the game's own println lines.
        ShadowLog.stream = System.out;

        // Android launches the splash; when it stops, it asks for the game activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on by one second, the delay after which the splash stub
        // posts onSplashStop. Without this, no next activity is recorded, next is null and the
        // following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric records startActivity intents instead of launching them, so the game
        // activity is built by hand from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finishing=" + splash.isFinishing() + ", opens " + next.getComponent().getClassName());
        // setup runs create, start and resume, so the channel agent exists and is registered
        // before the game's part begins.
        DialogActivity game = Robolectric.buildActivity(DialogActivity.class, next).setup().get();

        // The game's part.
        WGChannelAgent agent = WGChannelAgent.getInstance();
        // Set before the calls below so that every callback the agent fires during them is
        // printed.
        agent.setEventListener(new WGChannelListener() {
            public void onInitialized(boolean isSucc) { System.out.println("game <- onInitialized " + isSucc); }

            public void onLogin(String loginResult) { System.out.println("game <- onLogin " + loginResult); }

            public void onLogout() { System.out.println("game <- onLogout"); }

            public void onPayCallback(boolean isSucc, String output) { System.out.println("game <- onPayCallback " + isSucc + " " + output); }

            public void onExit() { System.out.println("game <- onExit"); }

            public void onGetUserInfo() { System.out.println("game <- onGetUserInfo"); }

            public void onReserve(String reserve) { System.out.println("game <- onReserve " + reserve); }
        });
        agent.ShowSplash();
        agent.initialize();
        agent.login("");
        String role = "{\"y_zoneID\":\"1\",\"y_zoneName\":\"S1\",\"y_roleID\":\"r1\",\"y_roleName\":\"Hero\","
                + "\"y_roleLevel\":\"12\",\"y_vip\":\"2\",\"y_ratio\":\"10\",\"y_productName\":\"Gems\"}";
        // MainAgentTest shows what this order becomes: a y_ratio of 10 times a count of 6.0 asks
        // the SDK stub for 60, and the stub's Payment answers every order as unpaid.
        agent.pay(role, "order-1", "gems60", 6.0);
        agent.reportCreateRole(role);
        agent.reserve("{\"y_type\":\"y_isBindPhone\"}");
        // Called directly on the activity, so the key takes DialogActivity's path through
        // ActManager without going through the framework's key dispatch.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the work pending on the main looper before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestAlertDialog gives null when no dialog was shown, and in that case the next line
        // throws NullPointerException.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog: " + shadowOf(exit).getTitle() + " / " + shadowOf(exit).getMessage());
    }
}
