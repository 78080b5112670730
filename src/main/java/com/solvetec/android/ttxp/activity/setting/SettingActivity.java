/*
 * Settings screen that shows the stored settings and lets the user change them. Its values are
 * read from and written to the same settings SharedPreferences file that WelcomeActivity reads at
 * launch. Each toggle flips a 0/1 int with commit, swaps its paired on/off views and sends a
 * broadcast so that listeners can react. The default home page is picked from a list dialog and
 * stored as the tapped position. The gesture lock is only displayed here, and a receiver refreshes
 * its label while the screen is alive; initViews registers that receiver and onDestroy removes it.
 */
package com.solvetec.android.ttxp.activity.setting;

import android.app.Activity;
import android.app.Dialog;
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
import com.solvetec.android.ttxp.activity.lock.LockManageActivity;
import com.solvetec.android.ttxp.ui.DialogBuilder;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;
import com.solvetec.android.ttxp.util.StaticUtils;

/**
 * 设置界面
 */
public class SettingActivity extends Activity implements View.OnClickListener{

    /**
     * showGestureLockState sets this background to a plain drawable or a theme-coloured drawable,
     * to mark whether the gesture lock is on.
     */
    RelativeLayout gestureLockStateLayout;
    /**
     * This on/off pair and the list-animation pair below always have both views set together, so
     * exactly one view of each pair is visible.
     */
    RelativeLayout isShowPasswordStateTableOnLayout;
    RelativeLayout isShowPasswordStateTableOffLayout;
    RelativeLayout listAnimStateOnLayout;
    RelativeLayout listAnimStateOffLayout;
    TextView tvGestureLockValue;
    TextView tvDefaultHomeFragmentValue;

    /**
     * Assigned in initViews before any read. It names the same file that WelcomeActivity uses to
     * choose the launch path, so values written here change what happens at startup.
     */
    SharedPreferences settingPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManageApplication.getInstance().addActivity(this);
        setContentView(R.layout.layout_activity_setting);
        // Must run after setContentView, because every findViewById call in initViews needs the
        // inflated layout.
        initViews();
    }

    private void initViews(){

        findViewById(R.id.public_layout_head_btn_left).setOnClickListener(this);
        TextView tvTopTitle = (TextView)findViewById(R.id.public_layout_head_title);
        tvTopTitle.setText("设置");

        findViewById(R.id.default_first_home_fragment_layout).setOnClickListener(this);
        findViewById(R.id.setting_item_list_is_show_password_state).setOnClickListener(this);
        findViewById(R.id.setting_item_list_anim_state).setOnClickListener(this);
        findViewById(R.id.gesture_lock_layout).setOnClickListener(this);
        findViewById(R.id.setting_button_about).setOnClickListener(this);
        findViewById(R.id.setting_button_terms_of_use).setOnClickListener(this);
        findViewById(R.id.setting_button_exit).setOnClickListener(this);

        tvGestureLockValue = (TextView)findViewById(R.id.gesture_lock_value);
        gestureLockStateLayout = (RelativeLayout)findViewById(R.id.gesture_lock_state_layout);
        tvDefaultHomeFragmentValue = (TextView)findViewById(R.id.default_first_home_fragment_value);
        isShowPasswordStateTableOnLayout = (RelativeLayout)findViewById(R.id.setting_item_list_is_show_password_state_table_on);
        isShowPasswordStateTableOffLayout = (RelativeLayout)findViewById(R.id.setting_item_list_is_show_password_state_table_off);
        listAnimStateOnLayout = (RelativeLayout)findViewById(R.id.setting_item_list_anim_state_table_on);
        listAnimStateOffLayout = (RelativeLayout)findViewById(R.id.setting_item_list_anim_state_table_off);

        // Must be assigned before the four display calls below, since all of them read it.
        settingPreferences = getSharedPreferences(
                SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Activity.MODE_PRIVATE);

        // These calls set the initial display from the stored values. Later, the toggle methods
        // change the views directly instead of calling these methods again.
        showGestureLockState();
        setDefaultFragmentValue();
        setShowPassword();
        setListAnimState();

        // The receiver stays registered for the life of the screen, so the gesture lock label
        // updates whenever a CHANGE_GESTURE_LOCK_STATE broadcast arrives.
        registerReceiver(change_gesture_lock_state, new IntentFilter(BroadcastReceiverUtils.CHANGE_GESTURE_LOCK_STATE));
    }

    @Override
    public void onClick(View v) {
        // The header back button and the system Back key both finish with the same slide-out
        // animation pair.
        if (v.getId() == R.id.public_layout_head_btn_left){
            finish();
            overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
        }else if (v.getId() == R.id.gesture_lock_layout){
            startActivity(new Intent(SettingActivity.this, LockManageActivity.class));
            overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
        }else if (v.getId() == R.id.default_first_home_fragment_layout){
            setFirstHomeFragment();
        }else if (v.getId() == R.id.setting_item_list_is_show_password_state){
            changePasswordState();
        }else if (v.getId() == R.id.setting_item_list_anim_state){
            changeListAnimState();
        }else if (v.getId() == R.id.setting_button_about){
            startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
        }else if (v.getId() == R.id.setting_button_terms_of_use){
            startActivity(new Intent(SettingActivity.this, TermsActivity.class));
            overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
        }else if (v.getId() == R.id.setting_button_exit){
            // The dialog takes the full StaticUtils.sysWidth and three fifths of sysHeight in
            // integer math; for example, a height of 1920 gives 1152. This activity never calls
            // StaticUtils.getScreen, so it uses whatever values were stored earlier.
            new DialogBuilder(this,
                    StaticUtils.sysWidth,
                    StaticUtils.sysHeight*3/5)
                    .setTitle("提示")
                    .setMessage("您确定要退出吗？")
                    .setButtons("取消", "确定", new DialogBuilder.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Context context, DialogBuilder builder, Dialog dialog, int dialogId, int whichButton) {
                            // The left button only cancels the dialog. The right one finishes this
                            // screen and then calls ManageApplication.exit().
                            switch (whichButton){
                                case DialogBuilder.OnDialogButtonClickListener.BUTTON_LEFT:
                                    dialog.cancel();
                                    break;
                                case DialogBuilder.OnDialogButtonClickListener.BUTTON_RIGHT:
                                    finish();
                                    ManageApplication.getInstance().exit();
                                    break;
                            }
                        }
                    }).create().show();
        }
    }

    /**
     * 改变列表密码显示状态
     */
    private void changePasswordState(){
        SharedPreferences.Editor editor = settingPreferences.edit();
        // A missing key reads as 0, meaning off. Any nonzero value counts as on and is flipped to
        // 0, so once touched here the stored value only alternates between 0 and 1.
        int showPasswordValue = settingPreferences.getInt(
                SharedPreferencesUtils.IS_SHOW_LIST_PASSWORD_VALUE, 0);
        if (showPasswordValue == 0){
            editor.putInt(SharedPreferencesUtils.IS_SHOW_LIST_PASSWORD_VALUE, 1);
            isShowPasswordStateTableOnLayout.setVisibility(RelativeLayout.VISIBLE);
            isShowPasswordStateTableOffLayout.setVisibility(RelativeLayout.INVISIBLE);
        }else{
            editor.putInt(SharedPreferencesUtils.IS_SHOW_LIST_PASSWORD_VALUE, 0);
            isShowPasswordStateTableOnLayout.setVisibility(RelativeLayout.INVISIBLE);
            isShowPasswordStateTableOffLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        // commit writes synchronously before the broadcast goes out, so a receiver that reads this
        // preference sees the new value.
        editor.commit();
        // Sends the ADD_PRODUCT_RECEIVER action; nothing in this class receives it.
        sendBroadcast(new Intent(BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));
    }

    /**
     * 改变列表是否开启动画
     */
    private void changeListAnimState(){
        SharedPreferences.Editor editor = settingPreferences.edit();
        // This is the same 0/1 flip as in changePasswordState, applied to the list animation flag
        // and followed by a LIST_ANIM_RECEIVER broadcast.
        int listAnimState = settingPreferences.getInt(
                SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE, 0);
        if (listAnimState == 0){
            editor.putInt(SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE, 1);
            listAnimStateOnLayout.setVisibility(RelativeLayout.VISIBLE);
            listAnimStateOffLayout.setVisibility(RelativeLayout.INVISIBLE);
        }else{
            editor.putInt(SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE, 0);
            listAnimStateOnLayout.setVisibility(RelativeLayout.INVISIBLE);
            listAnimStateOffLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        editor.commit();
        sendBroadcast(new Intent(BroadcastReceiverUtils.LIST_ANIM_RECEIVER));
    }

    private void setFirstHomeFragment(){
        new DialogBuilder(this,
                StaticUtils.sysWidth,
                StaticUtils.sysHeight*3/5)
                .setTitle("默认首页")
                .setItems(R.array.default_home_fragment, new DialogBuilder.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(Context context, DialogBuilder builder, Dialog dialog, int position) {
                        SharedPreferences.Editor editor = settingPreferences.edit();
                        // The tapped row index of R.array.default_home_fragment is stored as it
                        // is, so the array order must match the 0, 1, other mapping in
                        // setDefaultFragmentValue.
                        editor.putInt(SharedPreferencesUtils.SHOW_FIRST_HOME_FRAGMENT_VALUE, position);
                        editor.commit();
                        // Refreshes the label at once, because no receiver reports this change.
                        setDefaultFragmentValue();
                    }
                }).create().show();
    }

    private void showGestureLockState(){
        // Only reads the flag and never writes it. Absent or 0 shows "not enabled" with the plain
        // background; any other value shows "locked" with the theme background.
        int gestureLockValue = settingPreferences.getInt(
                SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 0);
        if (gestureLockValue == 0){
            tvGestureLockValue.setText("未开启");
            gestureLockStateLayout.setBackgroundResource(R.drawable.drawable_round_white_03);
        }else{
            tvGestureLockValue.setText("已锁定");
            gestureLockStateLayout.setBackgroundResource(R.drawable.drawable_round_theme_color);
        }
    }

    private void setShowPassword(){
        // Uses the same key and the same default 0 as changePasswordState, so the display and the
        // toggle agree when the key is absent.
        int showPasswordValue = settingPreferences.getInt(
                SharedPreferencesUtils.IS_SHOW_LIST_PASSWORD_VALUE, 0);
        if (showPasswordValue == 0){
            isShowPasswordStateTableOnLayout.setVisibility(RelativeLayout.INVISIBLE);
            isShowPasswordStateTableOffLayout.setVisibility(RelativeLayout.VISIBLE);
        }else{
            isShowPasswordStateTableOnLayout.setVisibility(RelativeLayout.VISIBLE);
            isShowPasswordStateTableOffLayout.setVisibility(RelativeLayout.INVISIBLE);
        }
    }

    private void setListAnimState(){
        int listAnimState = settingPreferences.getInt(
                SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE, 0);
        if (listAnimState == 0){
            listAnimStateOnLayout.setVisibility(RelativeLayout.INVISIBLE);
            listAnimStateOffLayout.setVisibility(RelativeLayout.VISIBLE);
        }else{
            listAnimStateOnLayout.setVisibility(RelativeLayout.VISIBLE);
            listAnimStateOffLayout.setVisibility(RelativeLayout.INVISIBLE);
        }
    }

    private void setDefaultFragmentValue(){
        // The default is 2 when nothing is stored, so a fresh install shows the third label.
        // Traced: 0 gives 统计, 1 gives 常用, and 2 or any other value, even a negative one, gives 类别.
        int defaultHomeFragmentValue = settingPreferences.getInt(
                SharedPreferencesUtils.SHOW_FIRST_HOME_FRAGMENT_VALUE, 2);
        if (defaultHomeFragmentValue == 0){
            tvDefaultHomeFragmentValue.setText("统计");
        }else if (defaultHomeFragmentValue == 1){
            tvDefaultHomeFragmentValue.setText("常用");
        }else {
            tvDefaultHomeFragmentValue.setText("类别");
        }
    }

    public void onBackPressed(){
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
    }

    /**
     * Refreshes only the gesture lock label; the other settings change only through this screen's
     * own clicks.
     */
    BroadcastReceiver change_gesture_lock_state = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showGestureLockState();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(change_gesture_lock_state);
    }


}
