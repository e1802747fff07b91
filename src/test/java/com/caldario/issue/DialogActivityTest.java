/*
 * Starts DialogActivity under Robolectric, mostly through GameHarness.startGame, and checks what
 * the configured agent does with it: SDK setup, the lifecycle calls that reach the Sdk stub, the
 * exit dialog on Back, and the splash around initialize. Log lines are read back by tag with
 * GameHarness.log, and the dialog and views are read through Robolectric shadows. Each test builds
 * its own activity, while the agent and WebViewerOnGame.isopen are static and outlive a single
 * test.
 */
package com.caldario.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.caldario.and.WebViewerOnGame;
import com.caldario.u3d.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    /**
     * A single Back press, reused by both Back tests.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void createSetsUpSdkOnceThroughMainAgent() {
        GameHarness.startGame();

        // Collections.frequency counts exact matches in the ah1 log, so 1 means that message was
        // logged once during a single startGame.
        assertEquals(1, Collections.frequency(GameHarness.log("ah1"), "quicksdk初始化成功"));
        assertTrue(WGChannelAgent.getInstance() instanceof MainAgent);
    }

    @Test
    public void lifecycleReachesSdk() {
        ActivityController<DialogActivity> game = Robolectric.buildActivity(DialogActivity.class).setup();
        Intent request = new Intent(Intent.ACTION_VIEW);
        // Request code 7 together with RESULT_OK, which is -1, shows up in the Sdk stub's log as
        // "onActivityResult 7 -1".
        game.get().startActivityForResult(request, 7);
        shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, null);
        // Android restarts only a stopped activity, so the controller pauses and stops before
        // restart, and does so again before destroy.
        game.newIntent(new Intent()).pause().stop().restart().pause().stop().destroy();

        // containsAll ignores order and repeats, so this checks that each hook reached the Sdk
        // stub at least once, not the order in which they arrived.
        assertTrue(GameHarness.log("QuickSDK").containsAll(Arrays.asList("onCreate", "onStart",
                "onResume", "onActivityResult 7 -1", "onPause", "onStop", "onRestart", "onDestroy")));
        // The stub logs the intent's toString, which is not fixed text, so only the prefix is
        // matched.
        assertTrue(GameHarness.log("QuickSDK").stream().anyMatch(m -> m.startsWith("onNewIntent")));
    }

    @Test
    public void backAsksToExitAndCancelKeepsGame() {
        DialogActivity game = GameHarness.startGame();

        // DialogActivity returns true for Back even when no listener handles it, so this holds
        // either way; the dialog checks below carry the test.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The shadow gives CharSequence values, so they are turned into strings before comparing;
        // the expected texts are the dialog's exact title and message.
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // The negative button is expected to close the dialog and leave the game running; idle
        // lets the work posted by the click run first.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void backDoesNothingWhileWebViewerOpen() {
        DialogActivity game = GameHarness.startGame();
        // isopen is a static flag, so the finally block puts it back even if onKeyDown throws, and
        // later tests see the viewer closed.
        WebViewerOnGame.isopen = true;
        try {
            game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        } finally {
            WebViewerOnGame.isopen = false;
        }

        // Null means no AlertDialog was shown while the viewer was open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void initializeReportsAndRemovesSplash() {
        DialogActivity game = GameHarness.startGame();
        // The content frame holds the black game view set in onCreate, so it starts with one
        // child.
        ViewGroup content = game.findViewById(android.R.id.content);
        GameHarness.Listener listener = new GameHarness.Listener();
        WGChannelAgent agent = GameHarness.agentWith(listener);

        agent.ShowSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // 2 is the game view plus the splash view laid over it; idle first lets any work posted to
        // the UI thread finish.
        assertEquals(2, content.getChildCount());

        agent.initialize();
        shadowOf(Looper.getMainLooper()).idle();
        // initialize removes the splash through a UI-thread post, which idle runs, so the count
        // drops from 2 back to 1; the listener must have received exactly one successful init.
        assertEquals(1, content.getChildCount());
        assertEquals(Arrays.asList("init true"), listener.events);
    }
}
