/*
 * Four-digit safe-password screen driven by a keypad GridView, used either to create a password or
 * to check one. Keypad labels are loaded on a worker thread, and getSqlHandler attaches the
 * adapter on the main thread. Taps build up passwordFirstValue while four dot images show
 * progress. With fromActivity 1 the code is entered twice and, if both entries match, saved to
 * preferences and broadcast; with 0 it is checked against the saved value. Success and retry each
 * act after a 500 ms delay, through a worker thread that posts to a handler.
 */
package com.solvetec.android.ttxp.activity.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.service.NumberService;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;

/**
 * 安全密码处理
 * 
 */
public class DoubleSafePasswordActivity extends Activity {

	/**
	 * Digits typed in the current pass, from 0 to 4 characters; the dot images mirror its length.
	 */
	String passwordFirstValue = "";
	/**
	 * Holds the first complete entry during creation, so the second pass can be compared with it.
	 */
	String passwordSecondValue = "";
	GridView gView;
	SharedPreferences settingPreferences;
	/**
	 * Saved password, read once at start; it is an empty string when none is stored, so no
	 * four-digit entry matches it in check mode.
	 */
	String shareDoublePasswordValue;
	RelativeLayout text4PasswordLayout;
	ImageView textPassword01;
	ImageView textPassword02;
	ImageView textPassword03;
	ImageView textPassword04;
	
	private ArrayList<String> numberList;

	/**
	 * Also 1 when the intent carries no extra (see the default in initViews).
	 */
	int fromActivity = 1;// 0：从锁过来的，1：从Setting里面过来
	/**
	 * Also picks the dot style that clear and delete restore: transparent on the first pass, white
	 * rounded on the second.
	 */
	int isF = 0;// 0:第一次，1:第二次

	private Animation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_double_safe_password);
		initViews();
	}

	public void initViews() {
		initAnim();
		gView = (GridView) findViewById(R.id.double_safe_password_gridview);
		gView.setSelector(android.R.color.transparent);
		gView.setOnItemClickListener(new NumberItemClickListener());

		text4PasswordLayout = (RelativeLayout) findViewById(R.id.double_safe_password_4_layout);
		textPassword01 = (ImageView) findViewById(R.id.double_safe_password_text_01);
		textPassword02 = (ImageView) findViewById(R.id.double_safe_password_text_02);
		textPassword03 = (ImageView) findViewById(R.id.double_safe_password_text_03);
		textPassword04 = (ImageView) findViewById(R.id.double_safe_password_text_04);

		settingPreferences = getSharedPreferences(
				SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Context.MODE_PRIVATE);
		shareDoublePasswordValue = settingPreferences.getString(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, "");
		fromActivity = getIntent().getIntExtra("fromActivity", 1);
		// Runs asynchronously; the grid has no adapter, and so no keys, until getSqlHandler
		// receives its message.
		getNumberList();
	}
	
	private void getNumberList() {
		// numberList is written here and read on the main thread only after the message is sent,
		// so the handler sees the loaded list.
		new Thread() {
			@Override
			public void run() {
				try {
					// 获取数字键盘的数据
					numberList = NumberService.getNumberList();
					// 通知主线程：数据已获取
					getSqlHandler.sendMessage(new Message());
				} catch (Exception e) {
					// On failure no message is sent and the keypad stays empty.
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * 数据获取后设置数字键盘适配器
	 */
	Handler getSqlHandler = new Handler() {
		// This Handler was created during field initialisation, so it is bound to the main
		// thread's looper and can touch views.
		public void handleMessage(Message msg) {
			gView.setAdapter(new DoubleSafePasswordGridViewAdapter(
					DoubleSafePasswordActivity.this,getLayoutInflater(), numberList));
		}
	};
	
	/**
	 * 内部类：GridView点击事件
	 * 
	 */
	private class NumberItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 9 is the clear key. It acts only when one to three digits are entered, then
			// resets every dot and shakes the dot row.
			if (position == 9) {
				if (!"".equals(passwordFirstValue) && passwordFirstValue.length() < 4) {
					passwordFirstValue = "";
					if (isF == 0) {
						textPassword01.setImageResource(android.R.color.transparent);
						textPassword02.setImageResource(android.R.color.transparent);
						textPassword03.setImageResource(android.R.color.transparent);
						textPassword04.setImageResource(android.R.color.transparent);
					} else {
						textPassword01.setImageResource(R.drawable.drawable_round_white_03);
						textPassword02.setImageResource(R.drawable.drawable_round_white_03);
						textPassword03.setImageResource(R.drawable.drawable_round_white_03);
						textPassword04.setImageResource(R.drawable.drawable_round_white_03);
					}
					text4PasswordLayout.startAnimation(animation);
				}
			} else if (position == 11) {
				// Position 11 deletes the last digit and restores the matching dot; at length 0 it
				// does nothing.
				if (passwordFirstValue.length() == 3) {
					passwordFirstValue = passwordFirstValue.substring(0, 2);
					if (isF == 0) {
						textPassword03.setImageResource(android.R.color.transparent);
					} else {
						textPassword03.setImageResource(R.drawable.drawable_round_white_03);
					}
				} else if (passwordFirstValue.length() == 2) {
					passwordFirstValue = passwordFirstValue.substring(0, 1);
					if (isF == 0) {
						textPassword02.setImageResource(android.R.color.transparent);
					} else {
						textPassword02.setImageResource(R.drawable.drawable_round_white_03);
					}
				} else if (passwordFirstValue.length()== 1) {
					// substring(0, 0) yields the empty string.
					passwordFirstValue = passwordFirstValue.substring(0, 0);
					if (isF == 0) {
						textPassword01.setImageResource(android.R.color.transparent);
					} else {
						textPassword01.setImageResource(R.drawable.drawable_round_white_03);
					}
				}
			} else {
				// The fourth digit completes the entry, for example "123" plus the tapped label
				// gives a four-character code that is then checked or stored.
				if (passwordFirstValue.length() == 3) {
					passwordFirstValue += numberList.get(position);
					textPassword04.setImageResource(R.drawable.drawable_round_theme_color);
					if (fromActivity == 1) {
						if (isF == 0) {
							// First pass of creation: keep the entry, reset the input and switch
							// to the confirmation pass.
							passwordSecondValue = passwordFirstValue;
							passwordFirstValue = "";
							textPassword01.setImageResource(R.drawable.drawable_round_white_03);
							textPassword02.setImageResource(R.drawable.drawable_round_white_03);
							textPassword03.setImageResource(R.drawable.drawable_round_white_03);
							textPassword04.setImageResource(R.drawable.drawable_round_white_03);
							isF = 1;
							NiftyNotificationView.build(DoubleSafePasswordActivity.this,
									"请再次绘制", Effects.standard,
									R.id.public_head_toast_layout,
									StaticUtils.getConfiguration()).show();
						} else {
							// commit writes synchronously, so receivers of the broadcast below
							// read the new state (1) and value.
							if (passwordSecondValue.equals(passwordFirstValue)) {
								// 保存数据到sharedPreferences
								SharedPreferences.Editor editor = settingPreferences.edit();
								editor.putInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 1);
								editor.putString(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, passwordSecondValue);
								editor.commit();
								// 发送广播，通知安全密码状态已改变
								sendBroadcast(new Intent(
										BroadcastReceiverUtils.CHANGE_DOUBLE_SAFE_PASSWORD_STATE));
								// 提示：创建成功
								NiftyNotificationView.build(
										DoubleSafePasswordActivity.this,
										"创建成功", Effects.standard,
										R.id.public_head_toast_layout,
										StaticUtils.getConfiguration()).show();
								// 关闭当前页面，表示成功
								toFinish();
							} else {
								NiftyNotificationView.build(
										DoubleSafePasswordActivity.this,
										"请重新绘制", Effects.standard,
										R.id.public_head_toast_layout,
										StaticUtils.getConfiguration()).show();
								// isF stays 1 and passwordSecondValue is kept, so the next entry
								// is compared with the same first pass.
								doubleDrawable();
							}
						}
					} else {
						// Check mode: compare the entry with the password saved in preferences.
						if (shareDoublePasswordValue.equals(passwordFirstValue)) {
							NiftyNotificationView.build(
									DoubleSafePasswordActivity.this, "绘制正确",
									Effects.standard,
									R.id.public_head_toast_layout,
									StaticUtils.getConfiguration()).show();
							toFinish();
						} else {
							NiftyNotificationView.build(
									DoubleSafePasswordActivity.this, "绘制错误，请重新绘制",
									Effects.standard,
									R.id.public_head_toast_layout,
									StaticUtils.getConfiguration()).show();
							doubleDrawable();
						}
					}
				} else if (passwordFirstValue.length() == 2) {
					// Digits fill the dots from left to right; index 2 here lights the third dot.
					passwordFirstValue += numberList.get(position);
					textPassword03.setImageResource(R.drawable.drawable_round_theme_color);
				} else if (passwordFirstValue.length() == 1) {
					passwordFirstValue += numberList.get(position);
					textPassword02.setImageResource(R.drawable.drawable_round_theme_color);
				} else if (passwordFirstValue.length() == 0) {
					passwordFirstValue += numberList.get(position);
					textPassword01.setImageResource(R.drawable.drawable_round_theme_color);
				}
			}
		}
	}

	private void initAnim() {
		// Shake: 60 ms moves between -30 and +30 px, repeated 4 times with reversal, so 5 runs of
		// about 300 ms in total.
		animation = new TranslateAnimation(-30, 30, 0, 0);
		animation.setDuration(60);
		animation.setRepeatCount(4);
		animation.setRepeatMode(Animation.REVERSE);
	}

	/**
	 * 完成页面跳转时使用Handler延迟500毫秒
	 */
	Handler finishHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only the lock-screen path goes on to MainActivity; from settings the screen just
			// closes.
			if (fromActivity == 0) {
				startActivity(new Intent(DoubleSafePasswordActivity.this,
						MainActivity.class));
			}
			overridePendingTransition(R.anim.no_change,
					R.anim.bottom_to_bottom_activity);
			finish();
		}
	};

	/**
	 * The sleep runs off the main thread so the toast stays visible, and finally still sends the
	 * message if the sleep is interrupted.
	 */
	private void toFinish() {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					finishHandler.sendMessage(new Message());
				}
			}
		}.start();
	}

	/**
	 * 重新绘制时延迟500毫秒清空输入
	 */
	Handler doubleDrawableHandler = new Handler() {
		public void handleMessage(Message msg) {
			textPassword01.setImageResource(R.drawable.drawable_round_white_03);
			textPassword02.setImageResource(R.drawable.drawable_round_white_03);
			textPassword03.setImageResource(R.drawable.drawable_round_white_03);
			textPassword04.setImageResource(R.drawable.drawable_round_white_03);
			// Until this reset the entry stays at 4 characters, which no key branch accepts, so
			// taps during the 500 ms wait are ignored.
			passwordFirstValue = "";
			text4PasswordLayout.startAnimation(animation);
		}
	};

	private void doubleDrawable() {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					doubleDrawableHandler.sendMessage(new Message());
				}
			}
		}.start();
	}

	/**
	 * 切换Activity动画通用处理
	 */
	@Override
	public void onBackPressed() {
		// Overriding the transition right after finish makes the exit use the slide-down
		// animation.
		finish();
		overridePendingTransition(R.anim.no_change,
				R.anim.bottom_to_bottom_activity);
	}

}
