/*
 * Gesture unlock screen: it loads the saved gesture key into GestureLockView and reacts to the
 * view's finish callback. A correct gesture shows a white message and, after 500 ms, opens
 * MainActivity and closes this screen; a wrong one shows a red message and shakes it. The
 * forget-password link is shown only when the safe password state is 1, and it opens
 * DoubleSafePasswordActivity in check mode, which starts MainActivity itself when the check
 * succeeds.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.ui.GestureLockView;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

/**
 * 锁界面APP
 * 
 */
public class LockActivity extends Activity implements View.OnClickListener {

	private GestureLockView gestureLockView; 
	private TextView textview; 
	private Animation animation;  
	private TextView btnForgetPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_lock);
		initViews();
	}
	
	public void initViews() {
		gestureLockView = (GestureLockView) findViewById(R.id.lock_gestureLockView); 
		textview = (TextView) findViewById(R.id.lock_gestureLockView_state); 
		
		// Shake: 50 ms moves between -20 and +20 px, repeated twice with reversal, so 3 runs of
		// about 150 ms.
		animation = new TranslateAnimation(-20, 20, 0, 0);  
		animation.setDuration(50); 
		animation.setRepeatCount(2); 
		animation.setRepeatMode(Animation.REVERSE);  
		btnForgetPassword = (TextView) findViewById(R.id.lock_gestureLockView_button_forget_password);
		btnForgetPassword.setOnClickListener(this);
		
		// 取出设置里面的手势锁密码
		SharedPreferences settingPreferences = getSharedPreferences(
				SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Context.MODE_PRIVATE);
		// Empty string when no gesture has been saved.
		String passwordValue = settingPreferences.getString(
				SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE , "");
		// The key is set before the listener so the first gesture is compared with the saved
		// value.
		gestureLockView.setKey(passwordValue);

		gestureLockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {

			@Override
			public void OnGestureFinish(boolean success ,String key) {
				if (success) {
					textview.setTextColor(Color.parseColor("#FFFFFF"));
					textview.setVisibility(View.VISIBLE);
					textview.setText("密码正确！");
					toFinish();
				} else {
					textview.setTextColor(Color.parseColor("#FF2525"));
					textview.setVisibility(View.VISIBLE);
					textview.setText("密码错误！"); 
					textview.startAnimation(animation); 
				} 
				
			}
			
		}); 
		// Defaults to 0 when no safe password was ever created, which hides the link.
		int state_double_safe_password = settingPreferences.getInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 0);
		
		if (state_double_safe_password == 1) {
			btnForgetPassword.setVisibility(View.VISIBLE);
		} else {
			btnForgetPassword.setVisibility(View.GONE);
		}
	}

	/**
	 * 完成页面跳转时使用Handler延迟500毫秒
	 */
	Handler finishHandler = new Handler() {
		public void handleMessage(Message msg) {
			startActivity(new Intent(LockActivity.this, MainActivity.class));
			overridePendingTransition(R.anim.no_change,
					R.anim.bottom_to_bottom_activity);
			finish();
		}
	};

	private void toFinish() {
		new Thread() {
			@Override
			public void run() {
				try {
					// The delay keeps the success message visible; finally still posts to the
					// main-thread handler if the sleep is interrupted.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					finishHandler.sendMessage(new Message());
				}
			}
		}.start();
	}

	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lock_gestureLockView_button_forget_password) {
			Intent intent = new Intent().setClass(this,
					DoubleSafePasswordActivity.class);
			// fromActivity 0 puts the password screen in check mode and makes it open MainActivity
			// on success.
			intent.putExtra("fromActivity", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.bottom_to_top_activity,
					R.anim.no_change);
		}
	}
	
	/**
	 * 切换Activity动画通用处理
	 */
	@Override
	public void onBackPressed() {
		finish();
		// Finishing alone would only leave this screen, so exit is also called on the application
		// singleton.
		ManageApplication.getInstance().exit();
	}

}
