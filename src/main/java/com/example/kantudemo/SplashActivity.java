/*
 * Launch screen that branches on stored privacy consent: when YINSI_ID holds "1" it waits 2000 ms
 * on a Timer, then opens StartGameActivity2 and finishes; otherwise it shows a non-cancellable
 * ShowYinSIDialog, whose buttons decide what comes next.
 */
package com.example.kantudemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.kantudemo.findgame.StartGameActivity2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏页
 *
 */

public class SplashActivity extends Activity {
	private ShowYinSIDialog yinsiDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_ad_show);
		String yinsiid = PreferencesUtil.getString(this, PreferencesUtil.YINSI_ID);
		// Writing the literal first keeps this check false, not throwing, if getString returns
		// null.
		if ("1".equals(yinsiid)){
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Intent intent = new Intent(SplashActivity.this,StartGameActivity2.class);
					startActivity(intent);
					finish();
				}
			},2000);
		}else{
			yinsiDialog = new ShowYinSIDialog(this, false);
			yinsiDialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Leaving within the 2000 ms cancels the pending start; after it, this ends the timer thread.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private Timer timer;
}
