package com.solvetec.android.ttxp.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solvetec.android.left.slidingmenu.lib.app.SlidingFragmentActivity;
import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.util.ManageApplication;

/**
 * Base of the main screen: a sliding-menu activity whose behind view holds the left menu fragment.
 */
public class BaseActivity extends SlidingFragmentActivity {

	protected Fragment mFrag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageApplication.getInstance().addActivity(this);
		setBehindContentView(R.layout.layout_main_left_frame);
	}
}
