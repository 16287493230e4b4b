/*
 * Start screen whose startgame_bt click opens StartGameActivity2 and finishes itself. Back must be
 * pressed twice within 2000 ms: the first press toasts a hint and sets exitsystem, which a delayed
 * Runnable clears.
 */
package com.example.kantudemo.findgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.example.kantudemo.R;
import com.example.kantudemo.until.ToastUntil;

public class MainActivity extends Activity {

	private boolean exitsystem;
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
	public void doclick(View v){
		switch (v.getId()) {
		case R.id.startgame_bt:
			startActivity(new Intent(MainActivity.this, StartGameActivity2.class));
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		if(exitsystem){
			// A second press while the flag is still set falls through to the default back
			// handling.
			super.onBackPressed();
		}else{
			ToastUntil.show(MainActivity.this,"再点击一次退出",100);
			exitsystem =true;
		}
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				exitsystem=false;
				
			}
		}, 2000);
		
	}
}
