/*
 * End-of-game screen that shows the passnum extra (0 if absent) and draws one random award message
 * in onCreate. A getAward_bt click toasts that message, reopens StartGameActivity2 and finishes.
 */
package com.example.kantudemo.findgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kantudemo.R;
import com.example.kantudemo.until.ToastUntil;

import java.util.Random;

public class AwardActivity extends Activity {
	private TextView passNumTv;
	private int passnum;
	private String awardTips;
	private boolean exitsystem;
	private Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_award);
		passnum = getIntent().getIntExtra("passnum", 0);
		initview();
		passNumTv.setText("通过第"+passnum+"关");
		// Drawn before any click, so the message stays fixed for the life of this screen.
		awardTips = getAward();
	}
	private void initview() {
		passNumTv = findViewById(R.id.passnum_tv);
	}
	public void doclick(View v){
		switch (v.getId()) {
		case R.id.getAward_bt:
			ToastUntil.show(AwardActivity.this, awardTips, Toast.LENGTH_SHORT);
			startActivity(new Intent(AwardActivity.this, StartGameActivity2.class));
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * nextInt(10) gives 0 to 9 and only 1 to 4 map to a points message, so six of ten draws, such
	 * as 0 or 7, get the fallback line.
	 */
	public String getAward(){
		Random r = new Random();
		int m = r.nextInt(10);
		String tips = "";
		switch (m) {
		case 1:
			tips = "恭喜你获得综合积分：9999";
			break;
		case 2:
			tips = "恭喜你获得积分：7777";
			break;
		case 3:
			tips = "恭喜你获得积分：5555";
			break;
		case 4:
			tips = "恭喜你获得积分：3333";
			break;
		default:
			tips = "很抱歉，天上掉下一块大铁块。";
			break;
		}
		return tips;
	}
	@Override
	public void onBackPressed() {
		// Back needs two presses within 2000 ms: the first toasts and sets exitsystem, and each
		// press posts a Runnable that clears the flag 2000 ms later.
		if(exitsystem){
			super.onBackPressed();
			finish();
		}else{
			ToastUntil.show(AwardActivity.this,"再点击一次退出",100);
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
