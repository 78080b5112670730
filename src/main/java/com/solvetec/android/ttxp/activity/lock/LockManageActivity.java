/*
 * Displays and toggles two lock settings kept as 0/1 ints in the setting SharedPreferences: the
 * gesture lock and the double safe password. initViews reads both values once, sets which "on" or
 * "off" row is visible, and routes every click to onClick. Turning the gesture lock on or off
 * writes the preference and then broadcasts CHANGE_GESTURE_LOCK_STATE. The double safe password
 * can only be toggled once a password value is stored; otherwise DoubleSafePasswordActivity is
 * opened instead. The receiver registered in initViews redraws the double password rows from
 * preferences on each CHANGE_DOUBLE_SAFE_PASSWORD_STATE broadcast, until onDestroy unregisters it.
 */
package com.solvetec.android.ttxp.activity.lock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

/**
 * 
 * 手势密码锁定管理
 *
 */
public class LockManageActivity extends Activity implements View.OnClickListener {
	
	/**
	 * On/off row pair for the gesture lock; each code path makes one visible and the other
	 * INVISIBLE, so the rows keep their space in the layout.
	 */
	RelativeLayout gestureLockStateTableOnLayout;
	RelativeLayout gestureLockStateTableOffLayout;
	/**
	 * Assigned in initViews; the click handlers and the receiver all read and write through it, so
	 * they must not run before initViews.
	 */
	SharedPreferences settingPreferences;
	
	RelativeLayout doubleSafePasswordStateTableOnLayout;
	RelativeLayout doubleSafePasswordStateTableOffLayout;
	
	/**
	 * Entry for changing the double safe password; it is VISIBLE only while that setting is on and
	 * GONE otherwise.
	 */
	TextView reviseDoubleSafePassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageApplication.getInstance().addActivity(this);
		setContentView(R.layout.layout_activity_lock_manage);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.public_layout_head_btn_left).setOnClickListener(this);
		((TextView)findViewById(R.id.public_layout_head_title)).setText("手势密码锁定");
		findViewById(R.id.lock_manage_gesture_lock_state).setOnClickListener(this);
		findViewById(R.id.lock_manage_change_gesture_lock).setOnClickListener(this);
		
		gestureLockStateTableOnLayout = (RelativeLayout)findViewById(R.id.lock_manage_gesture_lock_state_table_on);
		gestureLockStateTableOffLayout = (RelativeLayout)findViewById(R.id.lock_manage_gesture_lock_state_table_off);
		settingPreferences = getSharedPreferences(SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Context.MODE_PRIVATE);
		// A missing key reads as 0, so the gesture lock is shown as off until a value is saved.
		int gestureLockState = settingPreferences.getInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 0);
		if(gestureLockState == 0) {
			gestureLockStateTableOnLayout.setVisibility(View.INVISIBLE);
			gestureLockStateTableOffLayout.setVisibility(View.VISIBLE);
		} else {
			gestureLockStateTableOnLayout.setVisibility(View.VISIBLE);
			gestureLockStateTableOffLayout.setVisibility(View.INVISIBLE);
		}
		
		doubleSafePasswordStateTableOnLayout = (RelativeLayout)findViewById(R.id.double_safe_password_state_table_on);
		doubleSafePasswordStateTableOffLayout = (RelativeLayout)findViewById(R.id.double_safe_password_state_table_off);
		reviseDoubleSafePassword = (TextView)findViewById(R.id.revise_double_safe_password);
		reviseDoubleSafePassword.setOnClickListener(this);
		// Same rule as the gesture lock, and the revise entry is hidden as well when the value is
		// 0.
		int doubleSafePasswordState = settingPreferences.getInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 0);
		if(doubleSafePasswordState == 0) {
			doubleSafePasswordStateTableOnLayout.setVisibility(View.INVISIBLE);
			doubleSafePasswordStateTableOffLayout.setVisibility(View.VISIBLE);
			reviseDoubleSafePassword.setVisibility(View.GONE);
		} else {
			doubleSafePasswordStateTableOnLayout.setVisibility(View.VISIBLE);
			doubleSafePasswordStateTableOffLayout.setVisibility(View.INVISIBLE);
			reviseDoubleSafePassword.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.double_safe_password_btn_state).setOnClickListener(this);
		// Must stay paired with the unregisterReceiver call in onDestroy.
		registerReceiver(change_double_safe_password_state, new IntentFilter(BroadcastReceiverUtils.CHANGE_DOUBLE_SAFE_PASSWORD_STATE));
	}

	public void onClick(View v) {
		if(v.getId() == R.id.public_layout_head_btn_left) {
			finish();
			overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
		} else if(v.getId() == R.id.lock_manage_gesture_lock_state) {
			openOrCloseGestureLockState();
		} else if(v.getId() == R.id.lock_manage_change_gesture_lock) {
			reviseGestureLock();
		} else if(v.getId() == R.id.double_safe_password_btn_state) {
			openOrCloseDoubleSafePasswordState();
		} else if(v.getId() == R.id.revise_double_safe_password) {
			reviseDoubleSafePassword();
		}
	}

	/**
	 * Flips the stored double password state and its rows, but only once a password string exists.
	 */
	private void openOrCloseDoubleSafePasswordState() {
		SharedPreferences.Editor editor = settingPreferences.edit();
		String doubleSafePasswordValue = settingPreferences.getString(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, "");
		// With no stored password (null or empty), the state is left unchanged and the password
		// screen opens instead; the rows are refreshed later by the receiver.
		if(doubleSafePasswordValue == null || "".equals(doubleSafePasswordValue)) {
			Intent intent = new Intent().setClass(this, DoubleSafePasswordActivity.class);
    		intent.putExtra("fromActivity", 1);
    		startActivity(intent);
    		overridePendingTransition(R.anim.bottom_to_top_activity, R.anim.no_change);
    		return;
		}
		// Only a value of exactly 1 counts as on here: 1 becomes 0, and any other value becomes 1.
		int doubleSafePasswordState = settingPreferences.getInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 0);
		if(doubleSafePasswordState == 1) {
			reviseDoubleSafePassword.setVisibility(View.GONE);
			doubleSafePasswordStateTableOnLayout.setVisibility(View.INVISIBLE);
			doubleSafePasswordStateTableOffLayout.setVisibility(View.VISIBLE);
			editor.putInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 0);
		} else {
			reviseDoubleSafePassword.setVisibility(View.VISIBLE);
			doubleSafePasswordStateTableOnLayout.setVisibility(View.VISIBLE);
			doubleSafePasswordStateTableOffLayout.setVisibility(View.INVISIBLE);
			editor.putInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 1);
		}
		// commit writes synchronously, so the next read from this preferences object already sees
		// the flipped value.
		editor.commit();
	}
	
	/**
	 * Opens the same screen as the empty-password case, with fromActivity 1.
	 */
	private void reviseDoubleSafePassword() {
		Intent intent = new Intent().setClass(this, DoubleSafePasswordActivity.class);
		intent.putExtra("fromActivity", 1);
		startActivity(intent);
		overridePendingTransition(R.anim.bottom_to_top_activity, R.anim.no_change);
	}
	
	/**
	 * 修改手势密码锁定
	 */
	private void reviseGestureLock() {
		// fromActivity 1 makes LockSettingActivity simply close after saving, rather than starting
		// MainActivity.
		Intent intent = new Intent().setClass(this, LockSettingActivity.class);
		intent.putExtra("fromActivity", 1);
		startActivity(intent);
		overridePendingTransition(R.anim.bottom_to_top_activity, R.anim.no_change);
	}
	
	/**
	 * 开启/关闭 手势密码锁定状态
	 */
	private void openOrCloseGestureLockState() {
		SharedPreferences.Editor editor = settingPreferences.edit();
		// A value of 1 becomes 0, and any other value, including the default 0, becomes 1.
		int gestureLockState = settingPreferences.getInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 0);
		if(gestureLockState == 1) {
			gestureLockStateTableOnLayout.setVisibility(View.INVISIBLE);
			gestureLockStateTableOffLayout.setVisibility(View.VISIBLE);
			editor.putInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 0);
		} else {
			gestureLockStateTableOnLayout.setVisibility(View.VISIBLE);
			gestureLockStateTableOffLayout.setVisibility(View.INVISIBLE);
			editor.putInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 1);
		}
		editor.commit();
		// Sent after commit, so receivers that read the preference get the new state; the double
		// password toggle sends no broadcast.
		sendBroadcast(new Intent(BroadcastReceiverUtils.CHANGE_GESTURE_LOCK_STATE));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(change_double_safe_password_state);
	}

	/**
	 * Reads the state from preferences and ignores the intent's extras, so it can run whenever
	 * another screen has changed the value.
	 */
	BroadcastReceiver change_double_safe_password_state = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			int doubleSafePasswordState = settingPreferences.getInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 0);
			if(doubleSafePasswordState == 1) {
				reviseDoubleSafePassword.setVisibility(View.VISIBLE);
				doubleSafePasswordStateTableOnLayout.setVisibility(View.VISIBLE);
				doubleSafePasswordStateTableOffLayout.setVisibility(View.INVISIBLE);
			} else {
				reviseDoubleSafePassword.setVisibility(View.GONE);
				doubleSafePasswordStateTableOnLayout.setVisibility(View.INVISIBLE);
				doubleSafePasswordStateTableOffLayout.setVisibility(View.VISIBLE);
			}
		}
	};
}
