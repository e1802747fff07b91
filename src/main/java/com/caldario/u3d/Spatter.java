/*
 * Lays a plain full-screen splash over the game activity and takes it away again.
 */
package com.caldario.u3d;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.and.ActManager;

public class Spatter {
    private static final Spatter instance = new Spatter();
    private View splash;

    public static Spatter getInstance() {
        return instance;
    }

    /**
     * Shows the splash on the given activity, or on ActManager's when it is null. Must run on the
     * UI thread; a splash already shown stays as it is.
     */
    public void ShowSplash(Activity activity) {
        if (activity == null) {
            activity = ActManager.getActivity();
        }
        if (splash != null) {
            return;
        }
        splash = new View(activity);
        splash.setBackgroundColor(Color.WHITE);
        activity.addContentView(splash, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the splash on the UI thread, as the caller may be on the game's thread. Does nothing
     * when none is shown.
     */
    public void DeleteSplash() {
        final View shown = splash;
        if (shown == null) {
            return;
        }
        splash = null;
        ((Activity) shown.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) shown.getParent();
                if (parent != null) {
                    parent.removeView(shown);
                }
            }
        });
    }
}
