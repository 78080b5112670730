/*
 * Hosts the main screen: a header with a title and two buttons, a content area whose pages are the
 * four fragments built in initView, and a left sliding menu served by LeftMenuFragment. That menu
 * fragment receives the same fragment list, content container id and title view, and switches
 * pages itself. The right header button opens AddActivity, and the back key needs a second press
 * within two seconds to exit.
 */
package com.solvetec.android.ttxp.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvetec.android.left.slidingmenu.lib.SlidingMenu;
import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.main.fragment.CategoryFragment;
import com.solvetec.android.ttxp.activity.main.fragment.CommonFragment;
import com.solvetec.android.ttxp.activity.main.fragment.HomeFragment;
import com.solvetec.android.ttxp.activity.main.fragment.LeftMenuFragment;
import com.solvetec.android.ttxp.activity.main.fragment.SafeRoomFragment;
import com.solvetec.android.ttxp.activity.pwd.AddActivity;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	public List<Fragment> fragments = new ArrayList<Fragment>();

	SlidingMenu sm;
	TextView tvHeadTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_main);
		initView(savedInstanceState);
	}

	private void initView(Bundle savedInstanceState) {
		tvHeadTitle = (TextView) findViewById(R.id.main_head_title);
		findViewById(R.id.main_head_btn_left).setOnClickListener(this);
		findViewById(R.id.main_head_btn_right).setOnClickListener(this);

		// Page order matters, because LeftMenuFragment picks pages by index: 0 home, 1 common, 2
		// category, 3 safe room.
		fragments.add(new HomeFragment());
		fragments.add(new CommonFragment());
		fragments.add(new CategoryFragment());
		fragments.add(new SafeRoomFragment());

		StaticUtils.getScreen(MainActivity.this);

		sm = getSlidingMenu();

		// On first creation a new menu fragment is built and placed. After a restore the fragment
		// manager has already re-created it, so it is only looked up, and a second copy is not
		// stacked on top.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			mFrag = new LeftMenuFragment(this, sm, fragments, R.id.main_fragment_content_layout, tvHeadTitle);
			t.replace(R.id.left_menu_fragment, mFrag);
			t.commit();
		} else {
			mFrag = this.getSupportFragmentManager().findFragmentById(R.id.left_menu_fragment);
		}

		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_head_btn_left) {
			sm.showMenu(true);
		} else if (v.getId() == R.id.main_head_btn_right) {
			Intent intent = new Intent(MainActivity.this, AddActivity.class);
			// 0 add
			intent.putExtra("whatToDo", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key toggles the sliding menu, and returning false keeps the system options menu
		// from showing.
		this.toggle();
		return false;
	}

	/**
	 * touchTime holds the time of the last back press that showed the hint, and waitTime is the
	 * 2000 ms window for the confirming press.
	 */
	long touchTime = 0;
	long waitTime = 2000;

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// On the first press touchTime is 0, so the gap is large and the hint shows. For presses
		// at 10000 ms and then 11500 ms the gap is 1500 < 2000, so the activity finishes and
		// ManageApplication exit is called. A press at 12500 ms instead would show the hint again
		// and restart the window.
		if ((currentTime - touchTime) >= waitTime) {
			Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
			touchTime = currentTime;
		} else {
			finish();
			ManageApplication.getInstance().exit();
		}
	}

}
