/*
 * The game's activity, opened by SplashActivity. It becomes ActManager's activity, creates the
 * configured channel agent so that it is registered, and hands every lifecycle call, new intent,
 * activity result and key press to ActManager. The game engine is not part of this project, so a
 * plain view stands where the game would draw.
 */
package com.caldario.u3d;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.caldario.and.ActManager;
import com.caldario.issue.WGChannelAgent;

public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActManager.setActivity(this);
        View game = new View(this);
        game.setBackgroundColor(Color.BLACK);
        setContentView(game);
        // The agent registers itself with ActManager, so it must exist before onCreate is handed on.
        WGChannelAgent.getInstance();
        ActManager.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActManager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActManager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the agent, which asks to exit; it never closes the game by itself.
        return ActManager.onKeyDown(keyCode, event) || keyCode == KeyEvent.KEYCODE_BACK
                || super.onKeyDown(keyCode, event);
    }
}
