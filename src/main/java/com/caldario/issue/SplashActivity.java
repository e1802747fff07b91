/*
 * Shows the QuickSDK splash on a white background. Once the splash stops, it opens DialogActivity
 * and closes itself.
 */
package com.caldario.issue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.quicksdk.QuickSdkSplashActivity;
import com.caldario.u3d.DialogActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSplashStop() {
		
		// finish removes the splash from the back stack, so Back does not return to it.
		startActivity(new Intent(this, DialogActivity.class));
        finish();
	}

	@Override
	public int getBackgroundColor() {
		// 返回Splash自定义背景颜色。
		return Color.WHITE;
	}

}
