/*
 * Holds the game's current activity and the registered listeners, and hands each lifecycle call
 * and key press of that activity on to every listener in the order they were registered.
 */
package com.caldario.and;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All state is static, so the whole process shares one activity and one listener list; the private
 * constructor keeps the class from being instantiated.
 */
public final class ActManager {
    /**
     * Null until the first setActivity. CfgHelper reads the assets through it, so reading the
     * config before DialogActivity.onCreate has set it ends in a NullPointerException.
     */
    private static Activity activity;
    /**
     * Each dispatch loop walks a snapshot of the list. A listener added while a call is being
     * handed out does not get that call, and the loop never throws
     * ConcurrentModificationException.
     */
    private static final List<DefaultActListener> listeners = new CopyOnWriteArrayList<>();

    private ActManager() {
    }

    /**
     * Gives null until setActivity has run.
     */
    public static Activity getActivity() {
        return activity;
    }

    /**
     * The last call wins, so a recreated DialogActivity replaces the earlier one.
     */
    public static void setActivity(Activity current) {
        activity = current;
    }

    /**
     * Duplicates are found with equals, so a listener registered twice still gets each call once.
     * Listeners are called in the order they were first registered.
     */
    public static void registerListener(DefaultActListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Only listeners already registered when this runs receive the call. One that registers later
     * never sees onCreate, because nothing replays it.
     */
    public static void onCreate(Bundle icicle) {
        for (DefaultActListener listener : listeners) {
            listener.onCreate(icicle);
        }
    }

    public static void onStart() {
        for (DefaultActListener listener : listeners) {
            listener.onStart();
        }
    }

    public static void onRestart() {
        for (DefaultActListener listener : listeners) {
            listener.onRestart();
        }
    }

    public static void onResume() {
        for (DefaultActListener listener : listeners) {
            listener.onResume();
        }
    }

    public static void onPause() {
        for (DefaultActListener listener : listeners) {
            listener.onPause();
        }
    }

    public static void onStop() {
        for (DefaultActListener listener : listeners) {
            listener.onStop();
        }
    }

    public static void onDestroy() {
        for (DefaultActListener listener : listeners) {
            listener.onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        for (DefaultActListener listener : listeners) {
            listener.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (DefaultActListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Every listener sees the key. The key counts as handled when any of them handles it.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses |= rather than || so that no listener is skipped. With two listeners where the
        // first returns true, the second is still called and the result stays true. With no
        // listeners the result is false.
        boolean handled = false;
        for (DefaultActListener listener : listeners) {
            handled |= listener.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
