/*
 * Shows the safe-room list of products and, when a double safe password is stored, a four-digit
 * keypad overlay that hides once the right code is typed. onCreateView inflates the layout, and
 * initView binds the views, registers the broadcast receivers and starts getProductList. Its
 * worker thread loads the keypad digits and the products, then posts to getSqlHandler, which fills
 * the list and decides whether the keypad shows. Keypad taps build passwordInputValue one digit at
 * a time; on the fourth digit, checkDrawable waits half a second on another thread and posts to
 * doubleDrawableHandler, which reports the result and clears the input.
 */
package com.solvetec.android.ttxp.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.lock.DoubleSafePasswordGridViewAdapter;
import com.solvetec.android.ttxp.activity.pwd.AddActivity;
import com.solvetec.android.ttxp.activity.pwd.ProductListAdapter;
import com.solvetec.android.ttxp.bean.Product;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.service.NumberService;
import com.solvetec.android.ttxp.ui.jazzy.JazzyListView;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;

public class SafeRoomFragment extends Fragment implements View.OnClickListener {
	/**
	 * Kept from onCreateView so the handler can build adapters with it after the background load
	 * finishes.
	 */
	LayoutInflater inflater;
	/** 列表的布局 */
	JazzyListView pListView;
	/** 当列表没有数据的时候要显示的--“没数据视图” */
	RelativeLayout noDataLayout;
	/** 商品信息集合 */
	ArrayList<Product> productList = new ArrayList<Product>();
	ProductMgr productMgr;
	ProductListAdapter productListAdapter;

	SharedPreferences settingPreferences;
	/**
	 * Stored double safe password; an empty string means none is set and the keypad stays hidden.
	 * It is read in initView and read again on every load.
	 */
	String shareDoublePasswordValue;
	RelativeLayout doubleSafePassword_4Layout;
	GridView gView;
	RelativeLayout text4PasswordLayout;
	ImageView textPassword01;
	ImageView textPassword02;
	ImageView textPassword03;
	ImageView textPassword04;
	/**
	 * Horizontal shake played on the row of dots after a wrong code or a clear-all.
	 */
	private Animation animation;
	/**
	 * Digits typed so far, from 0 to 4 of them; the length picks which dot is filled or cleared
	 * next.
	 */
	String passwordInputValue = "";
	/**
	 * Keypad labels by grid position, filled by the background load; the click listener maps a
	 * tapped position to its digit through this list.
	 */
	private ArrayList<String> numberList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.layout_fragment_safe_room, container, false);
		StaticUtils.getScreen(getActivity());
		initView(v);
		return v;
	}

	private void initView(View v) {

		StaticUtils.getScreen(getActivity());
		productMgr = new ProductMgr(getActivity());
		// List
		noDataLayout = (RelativeLayout) v
				.findViewById(R.id.public_no_data_layout);
		v.findViewById(R.id.public_button_add_data_now).setOnClickListener(
				SafeRoomFragment.this);
		pListView = (JazzyListView) v.findViewById(android.R.id.list);
		pListView.setTransitionEffect(StaticUtils
				.getJazzyEffect(getActivity()));
		pListView.setSelector(android.R.color.transparent);
		// The shake animation must exist before any keypad tap can start it.
		initAnim();

		// 双重密码
		// 4位数
		doubleSafePassword_4Layout = (RelativeLayout) v
				.findViewById(R.id.safe_room_double_safe_password_4_layout);
		// 数字键盘
		gView = (GridView) v.findViewById(R.id.double_safe_password_gridview);
		gView.setSelector(android.R.color.transparent);
		gView.setOnItemClickListener(new NumberItemClickListener());
		// 4个小圆点
		text4PasswordLayout = (RelativeLayout) v
				.findViewById(R.id.double_safe_password_4_layout);
		textPassword01 = (ImageView) v
				.findViewById(R.id.double_safe_password_text_01);
		textPassword02 = (ImageView) v
				.findViewById(R.id.double_safe_password_text_02);
		textPassword03 = (ImageView) v
				.findViewById(R.id.double_safe_password_text_03);
		textPassword04 = (ImageView) v
				.findViewById(R.id.double_safe_password_text_04);
		settingPreferences = getActivity().getSharedPreferences(
				SharedPreferencesUtils.SETTING_SHAREDPREFERENCES,
				Context.MODE_PRIVATE);
		shareDoublePasswordValue = settingPreferences.getString(
				SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, "");

		getActivity().registerReceiver(list_anim_receiver,
				new IntentFilter(BroadcastReceiverUtils.LIST_ANIM_RECEIVER));
		getActivity()
				.registerReceiver(add_product_receiver,
						new IntentFilter(
								BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));
		// The same receiver object is registered for a second action, so a change of double
		// password state reloads both the list and the stored password.
		getActivity().registerReceiver(add_product_receiver, new IntentFilter(
				BroadcastReceiverUtils.CHANGE_DOUBLE_SAFE_PASSWORD_STATE));

		// Loads data only after the views and preferences are bound, because the handler touches
		// all of them.
		getProductList();
	}

	/**
	 * 广播接收器,当效果设置改变的时候，
	 */
	BroadcastReceiver list_anim_receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (pListView != null) {
				// Asks StaticUtils for the current effect and applies it to the existing list, so
				// the fragment does not have to be recreated.
				pListView.setTransitionEffect(StaticUtils
						.getJazzyEffect(getActivity()));
			}
		}
	};
	/**
	 * 广播接收器接到设置提示，说明有提交了一个新密码，更新保险柜列表
	 * Also registered for CHANGE_DOUBLE_SAFE_PASSWORD_STATE, so a new safe password is asked for at once.
	 */
	BroadcastReceiver add_product_receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			getProductList();
		}
	};

	private void getProductList() {
		// Both lookups run off the UI thread; only the Handler touches views afterwards.
		new Thread() {
			@Override
			public void run() {
				try {
					// 设置数字键盘集合
					numberList = NumberService.getNumberList();
					productList = productMgr.getAllProductBySafeRoom();
					// The empty message only signals completion, and the results travel through
					// the numberList and productList fields. If either lookup throws, no message
					// is sent and the views keep their previous state.
					getSqlHandler.sendMessage(new Message());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Created without a Looper argument, so it handles messages on the thread that built the
	 * fragment, where view updates are allowed.
	 */
	Handler getSqlHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return; // left before the load finished
			}
			// 获取密码
			shareDoublePasswordValue = settingPreferences.getString(
					SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, "");
			// A non-empty stored password shows the keypad and rebuilds its adapter from the
			// freshly loaded numberList.
			if (!"".equals(shareDoublePasswordValue)) {
				// 设置键盘数字
				gView.setAdapter(new DoubleSafePasswordGridViewAdapter(
						getActivity(), inflater, numberList));
				doubleSafePassword_4Layout.setVisibility(View.VISIBLE);
			} else {
				doubleSafePassword_4Layout.setVisibility(View.GONE);
			}

			// 列表数据及无数据视图逻辑
			if (productList != null) {
				// Each load replaces the adapter with a new one, so a product added elsewhere
				// appears after the add broadcast.
				pListView.setAdapter(productListAdapter = new ProductListAdapter(
						getActivity(), inflater, productList));
				if (productList.size() > 0) {
					noDataLayout.setVisibility(View.GONE);
				} else {
					noDataLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A null list counts as empty and leaves the old adapter in place.
				noDataLayout.setVisibility(View.VISIBLE);
			}
		};

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.public_button_add_data_now:// 跳转到添加页面
			Intent intent = new Intent(getActivity(), AddActivity.class);
			intent.putExtra("whatToDo", 0);
			startActivity(intent);
			// Must follow startActivity so that it replaces the default transition for this
			// launch.
			getActivity().overridePendingTransition(
					R.anim.right_to_left_activity,
					R.anim.left_to_left_activity_scale);
			break;

		default:
			break;
		}
	}

	/**
	 * arg1 of 1 means the four digits matched and the keypad is hidden. Any other value shakes the
	 * dots. Either way the dots are cleared and the input emptied.
	 */
	Handler doubleDrawableHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return; // left before the check showed
			}
			// The listener sends 1 only when the four digits equal the stored password.
			if (msg.arg1 == 1) {
				// 密码正确
				NiftyNotificationView.build(getActivity(), "密码正确",
						Effects.standard, R.id.public_head_toast_layout,
						StaticUtils.getConfiguration()).show();
				Toast.makeText(getActivity(), "密码正确", Toast.LENGTH_SHORT).show();
				doubleSafePassword_4Layout.setVisibility(View.GONE);
			} else {
				Toast.makeText(getActivity(), "密码错误，请重新输入",
						Toast.LENGTH_SHORT).show();
				// 密码错误
				NiftyNotificationView.build(getActivity(), "密码错误，请重新输入",
						Effects.standard, R.id.public_head_toast_layout,
						StaticUtils.getConfiguration()).show();

				text4PasswordLayout.startAnimation(animation);
			}

			// Runs for both outcomes, so the next attempt starts from empty dots.
			textPassword01.setImageResource(android.R.color.transparent);
			textPassword02.setImageResource(android.R.color.transparent);
			textPassword03.setImageResource(android.R.color.transparent);
			textPassword04.setImageResource(android.R.color.transparent);
			// 刷新输入视图
			passwordInputValue = "";
		}
	};

	/**
	 * 初始化动画
	 */
	private void initAnim() {
		// Moves from 30 px left to 30 px right of the layout's position. With 60 ms per run, 4
		// repeats and REVERSE, it plays 5 runs, about 300 ms, swinging back and forth.
		animation = new TranslateAnimation(-30, 30, 0, 0);
		animation.setDuration(60);
		animation.setRepeatCount(4);
		animation.setRepeatMode(Animation.REVERSE);
	}

	private void checkDrawable(final int state) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The delay keeps the fourth dot visible for half a second before the result
					// clears it. During that wait the input holds 4 digits, so every keypad tap
					// matches no branch and is ignored.
					Thread.sleep(500);
					Message message = new Message();
					// Carries the match result, 1 or 0, to the Handler on the UI thread.
					message.arg1 = state;
					doubleDrawableHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

	private class NumberItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int p, long arg3) {
			// Position 9 clears all digits, but only when 1 to 3 are typed; with none typed, or
			// with 4 waiting for the check, it does nothing.
			if (p == 9) {// 清空所有密码
				if (!"".equals(passwordInputValue) && passwordInputValue.length() < 4) {
					passwordInputValue = "";
					textPassword01.setImageResource(android.R.color.transparent);
					textPassword02.setImageResource(android.R.color.transparent);
					textPassword03.setImageResource(android.R.color.transparent);
					textPassword04.setImageResource(android.R.color.transparent);
					text4PasswordLayout.startAnimation(animation);
				}
			} else {
				// Position 11 removes the last digit; for example, "472" becomes "47" and the
				// third dot is cleared. At length 0 or 4 nothing changes.
				if (p == 11) {// 清空一个密码
					if (passwordInputValue.length() == 3) {
						passwordInputValue = passwordInputValue.substring(0, 2);
						textPassword03
								.setImageResource(android.R.color.transparent);
					} else if (passwordInputValue.length() == 2) {
						passwordInputValue = passwordInputValue.substring(0, 1);
						textPassword02
								.setImageResource(android.R.color.transparent);
					} else if (passwordInputValue.length() == 1) {
						passwordInputValue = passwordInputValue.substring(0, 0);
						textPassword01
								.setImageResource(android.R.color.transparent);
					}

				} else {
					// Any other position appends numberList.get(p). Typing the fourth digit fills
					// dot 4 and compares the whole string with shareDoublePasswordValue, queuing 1
					// on a match and 0 otherwise.
					if (passwordInputValue.length() == 3) {
						passwordInputValue += numberList.get(p);
						textPassword04
								.setImageResource(R.drawable.drawable_round_theme_color);
						if (shareDoublePasswordValue.equals(passwordInputValue)) {
							// 密码正确
							checkDrawable(1);
						} else {
							// 密码错误
							checkDrawable(0);
						}
					} else if (passwordInputValue.length() == 2) {
						passwordInputValue += numberList.get(p);
						textPassword03
								.setImageResource(R.drawable.drawable_round_theme_color);
					} else if (passwordInputValue.length() == 1) {
						passwordInputValue += numberList.get(p);
						textPassword02
								.setImageResource(R.drawable.drawable_round_theme_color);
					} else if (passwordInputValue.length() == 0) {
						passwordInputValue += numberList.get(p);
						textPassword01
								.setImageResource(R.drawable.drawable_round_theme_color);
					}
				}
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These undo the registerReceiver calls in initView, both actions of add_product_receiver included.
		getActivity().unregisterReceiver(list_anim_receiver);
		getActivity().unregisterReceiver(add_product_receiver);
	}
}
