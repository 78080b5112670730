/*
 * Static terms-of-use page with a titled header; the header back button and the Back key both
 * close it with the same slide-out animation that SettingActivity uses.
 */
package com.solvetec.android.ttxp.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.StaticUtils;

/**
 * 使用条款界面
 *
 */
public class TermsActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.layout_activity_terms_of_use);
        initViews();
    }

    private void initViews(){
        // StaticUtils.getScreen is called here as in WelcomeActivity, but nothing in this class
        // reads StaticUtils afterwards.
        StaticUtils.getScreen(this);
        findViewById(R.id.public_layout_head_btn_left).setOnClickListener(this);
        TextView tvTopTitle = (TextView)findViewById(R.id.public_layout_head_title);
        tvTopTitle.setText("使用条款");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.public_layout_head_btn_left){
            finish();
            overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
        }
    }

    /**
     * Uses the same animation pair as the header button, so both ways out look alike.
     */
    public void onBackPressed(){
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
    }

}
