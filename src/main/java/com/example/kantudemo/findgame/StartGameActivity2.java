/*
 * Runs the find-the-odd-cell game on a GridView of rows by rows cells built from the GameInfo held
 * by GameControl, where only the cell at answerIndex shows the first image. A correct tap has
 * GameControl change rows, colour and answer index, then refreshes the grid and counts the level;
 * a wrong tap toasts and plays the error sound. GameControl reports time through GameTimeListener,
 * and gameOver hands passnum to AwardActivity.
 */
package com.example.kantudemo.findgame;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kantudemo.R;
import com.example.kantudemo.entity.GameInfo;
import com.example.kantudemo.until.GameControl;
import com.example.kantudemo.until.GameTimeListener;
import com.example.kantudemo.until.ToastUntil;

public class StartGameActivity2 extends Activity implements GameTimeListener {

	private SoundPool soundPool;
	private GridView imgGv;
	private GameControl game;
	private GameInfo info;
	private MyGridviewAdapter adapter;
	private TextView passNumTv;
	private TextView lastTimeTv;
	private boolean exitsystem;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_startgame);
		initview();
		// Up to 10 simultaneous streams on the system stream; the error clip is the only sample
		// loaded.
		soundPool=new SoundPool(10,AudioManager.STREAM_SYSTEM,5);
		soundPool.load(this, R.raw.error, 1);
		// game and info must exist before the column count is set and the adapter is built,
		// because both read info.
		game = new GameControl(StartGameActivity2.this);
		info = game.info;
		game.setListener(this);
		imgGv.setNumColumns(info.getRows());
		adapter = new MyGridviewAdapter();
		imgGv.setAdapter(adapter);
		setListener();

	}

	private void setListener() {
		imgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (position == info.getAnswerIndex()) {
					game.changeRows();
					game.changeItemColor();
					game.changeAnswerIndex();
					// The column count is reset to the new rows before notifyDataSetChanged, so
					// getCount and the cell sizes match the new grid.
					imgGv.setNumColumns(info.getRows());
					adapter.notifyDataSetChanged();// 刷新adapter
					info.setPassnum(info.getPassnum() + 1);
					// Shows the level now being played: after the first hit passnum is 1 and the
					// label reads 第2关.
					passNumTv.setText("第" + (info.getPassnum() + 1) + "关");
				} else {
					ToastUntil.show(StartGameActivity2.this, "很抱歉，你选错了", Toast.LENGTH_SHORT);
					// Plays sample ID 1 at full left and right volume, priority 0, no loop, normal
					// rate.
					soundPool.play(1, 1, 1, 0, 0, 1);
				}
			}
		});
	}

	private void initview() {
		imgGv = findViewById(R.id.gridview_gv);
		passNumTv = findViewById(R.id.pass_tv);
		lastTimeTv = findViewById(R.id.lasttime_tv);
	}

	class MyGridviewAdapter extends BaseAdapter {
		@Override
		public int getCount() {

			// The grid is square, so rows 3 gives 9 cells at positions 0 to 8.
			return info.getRows() * info.getRows();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(StartGameActivity2.this,
						R.layout.home_gridview_item, null);
				Holder holder = new Holder();
				holder.image = convertView.findViewById(R.id.gridpic);
				convertView.setTag(holder);
			}
			Holder holder = (Holder) convertView.getTag();
			// Leaves 3 px per column for spacing: width 600 with rows 2 gives 594, so each cell is
			// 297 px square.
			int cellsWidth = imgGv.getWidth() - info.getRows() * 3;
			holder.image.setBackgroundColor(info.getItem_bgcolor());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellsWidth / info.getRows(),
					cellsWidth / info.getRows());
			// Views are recycled, so the image is set on each call in both branches.
			if (position == info.getAnswerIndex()) {
				holder.image.setImageResource(info.getGvitem_bg()[0]);
			} else {
				holder.image.setImageResource(info.getGvitem_bg()[1]);
			}
			holder.image.setLayoutParams(layoutParams);
			return convertView;
		}

		class Holder {
			private ImageView image;
		}
	}

	@Override
	public void getTime(int time) {
		lastTimeTv.setText("剩余时间：" + time + "秒");
	}

	@Override
	public void gameOver() {
		lastTimeTv.setText("剩余时间：0秒");
		ToastUntil.show(StartGameActivity2.this, "时间到", Toast.LENGTH_SHORT);
		// Passes the count of cleared levels, which AwardActivity reads as passnum.
		Intent intent = new Intent(StartGameActivity2.this,AwardActivity.class);
		intent.putExtra("passnum", info.getPassnum());
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		game.stopTime();
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (exitsystem) {
			// A second back press within 2000 ms kills the whole process rather than just
			// finishing this Activity.
			Process.killProcess(Process.myPid());// 强制结束当前进程
		} else {
			ToastUntil.show(StartGameActivity2.this, "再点击一次退出", 100);
			exitsystem = true;
		}
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				exitsystem = false;

			}
		}, 2000);

	}
}
