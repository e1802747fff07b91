/*
 * Base for the listeners that ActManager hands the game activity's lifecycle calls and key
 * presses to. Every hook does nothing, and onKeyDown leaves the key unhandled.
 */
package com.caldario.and;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class DefaultActListener {

    public void onCreate(Bundle icicle) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
