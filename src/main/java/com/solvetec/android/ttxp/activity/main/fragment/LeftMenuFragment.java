/*
 * Runs the left sliding menu. Four of its buttons switch the main content between the page
 * fragments passed in from the activity, update the header title and close the menu, and a fifth
 * button opens SettingActivity. The constructor places the start page from settings before the
 * menu's own view exists. showFragment and showTab share currentTab, the index of the visible
 * page, and expect the list ordered home, common, category, safe room.
 */
package com.solvetec.android.ttxp.activity.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvetec.android.left.slidingmenu.lib.SlidingMenu;
import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.setting.SettingActivity;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

import java.util.List;

public class LeftMenuFragment extends Fragment implements View.OnClickListener {

	public LeftMenuFragment(FragmentActivity fragmentActivity, SlidingMenu sm, //
			List<Fragment> fragments, int fragmentContentId, TextView tvHeadTitle) {
		this.slidingMenu = sm;
		this.fragments = fragments;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		this.tvHeadTitle = tvHeadTitle;

		// The start page is placed through the activity passed in, since this fragment is not yet
		// attached when its constructor runs.
		setDefaultFragment();
	}

	private List<Fragment> fragments;
	private FragmentActivity fragmentActivity;
	private SlidingMenu slidingMenu;
	/**
	 * Index into fragments of the page now shown. It starts at 0, which matches the home case in
	 * setDefaultFragment that does not set it.
	 */
	private int currentTab;
	private int fragmentContentId;
	private TextView tvHeadTitle;

	private void setDefaultFragment() {

		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();

		SharedPreferences settingPreferences = fragmentActivity.getSharedPreferences(SharedPreferencesUtils.SETTING_SHAREDPREFERENCES/* 指定文件名 */,
				Context.MODE_PRIVATE);
		// value to default value
		int defaultHomeFragmentValue = settingPreferences.getInt(SharedPreferencesUtils.SHOW_FIRST_HOME_FRAGMENT_VALUE, 2);

		if (defaultHomeFragmentValue == 0) {
			ft.add(fragmentContentId, fragments.get(0));
			tvHeadTitle.setText(fragmentActivity.getResources().getString(R.string.home));
		} else if (defaultHomeFragmentValue == 1) {
			ft.add(fragmentContentId, fragments.get(1));
			currentTab = 1;
			tvHeadTitle.setText(fragmentActivity.getResources().getString(R.string.common));
		} else {
			ft.add(fragmentContentId, fragments.get(2));
			currentTab = 2;
			tvHeadTitle.setText(fragmentActivity.getResources().getString(R.string.category));
		}
		ft.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.layout_main_left_menu, container, false);
		initView(view);
		return view;
	}

	public void initView(View view) {
		view.findViewById(R.id.left_menu_button_home).setOnClickListener(this);
		view.findViewById(R.id.left_menu_button_common).setOnClickListener(this);
		view.findViewById(R.id.left_menu_button_category).setOnClickListener(this);
		view.findViewById(R.id.left_menu_button_safe_room).setOnClickListener(this);
		view.findViewById(R.id.left_menu_button_setting).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_menu_button_home) {
			tvHeadTitle.setText(getResources().getString(R.string.home));
			showFragment(0);
		} else if (v.getId() == R.id.left_menu_button_common) {
			tvHeadTitle.setText(getResources().getString(R.string.common));
			showFragment(1);
		} else if (v.getId() == R.id.left_menu_button_category) {
			tvHeadTitle.setText(getResources().getString(R.string.category));
			showFragment(2);
		} else if (v.getId() == R.id.left_menu_button_safe_room) {
			tvHeadTitle.setText(getResources().getString(R.string.safe_room));
			showFragment(3);
		} else if (v.getId() == R.id.left_menu_button_setting) {
			// Settings opens as a separate activity, and the current page and title stay
			// unchanged.
			startActivity(new Intent(getActivity(), SettingActivity.class));
			getActivity().overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
		}
	}

	private void showFragment(int i) {
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
		Fragment fragment = fragments.get(i);
		// Lifecycle calls are made directly: the page being left gets onPause, and an already
		// added target gets onResume. A target that was never added is added in this transaction
		// instead.
		fragments.get(currentTab).onPause(); // 暂停当前tab
		if (fragment.isAdded()) {
			fragment.onResume(); // 启动目标tab的onResume()
		} else {
			ft.add(fragmentContentId, fragment);
		}
		// showTab commits one show or hide transaction per page, showing only index i; the add
		// above is committed after them by ft.commit.
		showTab(i); // 显示目标tab
		ft.commit();
		currentTab = i;
		// Closes the menu so the chosen page is visible.
		slidingMenu.showContent();
	}

	private void showTab(int idx) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
		currentTab = idx;
	}
}
