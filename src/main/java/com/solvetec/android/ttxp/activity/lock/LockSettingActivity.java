/*
 * Lets the user draw a new gesture pattern twice and saves it. isCount tracks the stage: the first
 * accepted gesture becomes firstKey, is passed to the view with setKey, and is highlighted in the
 * nine-cell preview grid. After that, a gesture the view reports as successful stores the state
 * and key in preferences, and a 1-second background wait followed by a logHandler message closes
 * the screen. The fromActivity extra decides whether MainActivity is opened afterwards and whether
 * the back key works.
 */
package com.solvetec.android.ttxp.activity.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.ui.GestureLockView;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

public class LockSettingActivity extends Activity {
	/**
	 * The first accepted pattern, which is empty until then; LockAdapter reads it to decide which
	 * cells to highlight.
	 */
	String firstKey = "";
	private GestureLockView gestureLockView;
	private TextView textview;
	private Animation animation;
	/**
	 * Counts accepted gestures: 0 means still waiting for the first pattern, and any value above 0
	 * means confirming.
	 */
	public int isCount;
	GridView lockGridview;
	LockAdapter lockAdapter;
	/**
	 * Read from the "fromActivity" extra, defaulting to 0 when it is absent; LockManageActivity
	 * passes 1.
	 */
	int fromActivity = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_lock_setting);
		initViews();
	}

	public void initViews() {
		fromActivity = getIntent().getIntExtra("fromActivity", 0);
		isCount = 0;
		gestureLockView = (GestureLockView) findViewById(R.id.lock_setting_gestureLockView);
		textview = (TextView) findViewById(R.id.lock_setting_gestureLockView_state);
		lockGridview = (GridView)findViewById(R.id.lock_setting_gestureLockView_gridview);
		// A horizontal shake from -20 to 20 px in 50 ms passes, played three times in total with
		// reverse mode, used on error messages.
		animation = new TranslateAnimation(-20f, 20f, 0, 0);
		animation.setDuration(50);
		animation.setRepeatCount(2);
		animation.setRepeatMode(Animation.REVERSE);
		lockGridview.setAdapter(lockAdapter = new LockAdapter(getLayoutInflater()));
		
		gestureLockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
			@Override
			public void OnGestureFinish(boolean success, String key) {
				// Short patterns are rejected only in the first stage and do not advance isCount;
				// in the confirm stage every gesture goes to the success check.
				if (isCount == 0 && (key == null || key.length() < 3)) {
					textview.setTextColor(Color.parseColor("#FF2525"));
					textview.setVisibility(View.VISIBLE);
					textview.setText("密码太短，请链接至少3个点。");
					textview.startAnimation(animation);
				} else {
					if (isCount == 0) {
						firstKey = key;
						gestureLockView.setKey(key);
						textview.setTextColor(Color.parseColor("#FFFFFF"));
						textview.setVisibility(View.VISIBLE);
						textview.setText("确认解锁图案");
						if(lockAdapter != null) {
							lockAdapter.notifyDataSetChanged();
						}
					} else {
						// success comes from the view, which received firstKey through setKey; a
						// failed confirmation still increments isCount, so the user stays in the
						// confirm stage.
						if (success) {
							textview.setTextColor(Color.parseColor("#FFFFFF"));
							textview.setVisibility(View.VISIBLE);
							textview.setText("密码设置成功！");
							SharedPreferences settingPreferences = getSharedPreferences(SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = settingPreferences.edit();
							editor.putInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 1);
							editor.putString(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE, key);
							editor.commit();
							toFinish();
						} else {
							textview.setTextColor(Color.parseColor("#FF2525"));
							textview.setVisibility(View.VISIBLE);
							textview.setText("密码错误！");
							textview.startAnimation(animation);
						}
					}
					isCount++;
				}
			}
		});
	}
	
	private class LockAdapter extends BaseAdapter{
		LayoutInflater layoutInflater;
		public LockAdapter(LayoutInflater layoutInflater) {
			this.layoutInflater = layoutInflater;
		}

		@Override
		public int getCount() {
			// A fixed 3×3 preview grid.
			return 9;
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
			LockGvHolder lockGvHolder;
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.item_lock_gridview, parent, false);
				lockGvHolder = new LockGvHolder();
				lockGvHolder.itemLockBg=(TextView)convertView.findViewById(R.id.item_lock_gridview_bg);
				convertView.setTag(lockGvHolder);
			} else {
				lockGvHolder = (LockGvHolder) convertView.getTag();
			}
			// A cell is highlighted when the decimal text of its position appears anywhere in
			// firstKey; for example, firstKey "048" highlights positions 0, 4 and 8.
			if(firstKey.contains(position+"")) {
				lockGvHolder.itemLockBg.setBackgroundResource(R.drawable.drawable_round_theme_color);
			} else {
				lockGvHolder.itemLockBg.setBackgroundResource(R.drawable.drawable_round_white_01);
			}
			return convertView;
		}

		private class LockGvHolder {
			TextView itemLockBg;
		}
	}

	/**
	 * Runs on the thread that created the activity, so finish and startActivity happen there
	 * instead of on the sleeping worker thread.
	 */
	Handler logHandler = new Handler() {
		public void handleMessage(Message msg) {
			finish();
			overridePendingTransition(R.anim.no_change, R.anim.bottom_to_bottom_activity);
			// A value of 0 means no caller set the extra, so MainActivity is started after this
			// screen closes.
			if(fromActivity == 0) {
				startActivity(new Intent(LockSettingActivity.this, MainActivity.class));
			}
		};
	};
	
	/**
	 * Keeps the "success" text on screen for about one second before the screen closes.
	 */
	private void toFinish() {
		new Thread(){
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Placed in finally so the screen still closes if the sleep is interrupted.
					logHandler.sendMessage(new Message());
				}
			};
		}.start();
	}

	@Override
	public void onBackPressed() {
		// With fromActivity 0 the back key does nothing, so the user must finish setting the
		// pattern.
		if(fromActivity != 0) {
			finish();
			overridePendingTransition(R.anim.no_change, R.anim.bottom_to_bottom_activity);
		}
	}
}
