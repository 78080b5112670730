/*
 * Full-screen splash shown at launch. It seeds the default categories into the database when the
 * table is empty, spins the logo and, three seconds later, hands off to goToMain. The wait runs on
 * a background thread that posts to a main-thread Handler. goToMain counts the launch, finishes
 * the splash and opens lock setup, the lock screen or the main screen, depending on values in the
 * settings file that SettingActivity edits.
 */
package com.solvetec.android.ttxp.activity.welcome;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.lock.LockActivity;
import com.solvetec.android.ttxp.activity.lock.LockSettingActivity;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.db.CategoryMgr;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;
import com.solvetec.android.ttxp.util.StaticUtils;

/**
 * 欢迎界面
 *
 */
public class WelcomeActivity extends Activity{

    /**
     * Created in addCategoryToSQL and used only there.
     */
    CategoryMgr categoryMgr;
    ImageView welcomeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window win = getWindow();
        // The full-screen flag is set before setContentView, so the splash appears without the
        // status bar.
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ManageApplication.getInstance().addActivity(this);

        setContentView(R.layout.layout_activity_welcome);

        // Called at launch, before SettingActivity can open, and SettingActivity reads
        // StaticUtils.sysWidth and sysHeight for its dialogs.
        StaticUtils.getScreen(this);
        initViews();
    }

    private void initViews(){
        welcomeImg = (ImageView)findViewById(R.id.welcome_img);

        // Runs on every launch; seeds only when the table is empty.
        addCategoryToSQL();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keyframes 0, 0, 360 over 2000 ms hold still for the first 1000 ms and then turn once.
        // The 3000 ms delay in welcome lets the turn finish. Each resume starts both the animation
        // and a new timer again; only the first timer to fire goes on.
        ObjectAnimator.ofFloat(welcomeImg, "rotationY", 0, 0, 360).setDuration(2000).start();
        welcome();
    }

    public void welcome(){

        // The three-second sleep runs on a plain background thread so the UI thread is not
        // blocked. If the sleep is interrupted, the exception is printed and no message is sent,
        // so that timer never navigates.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    logHandler.sendMessage(new Message());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread, where finish and startActivity are allowed.
     */
    Handler logHandler = new Handler(){
        public void handleMessage(Message msg){
            // goToMain calls finish, so every later timer message sees isFinishing as true and is
            // dropped.
            if (!isFinishing()) {
                goToMain();
            }
        }
    };

    public void goToMain(){

        SharedPreferences isfirstPreferences = getSharedPreferences(
                SharedPreferencesUtils.ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES,
                Activity.MODE_PRIVATE);
        // The launch counter starts at 0 when absent and goes up by one on each handoff, so the
        // first launch stores 1.
        int isFirstOpenSoft = isfirstPreferences.getInt(SharedPreferencesUtils.ISFIRST_OPEN_SOFTWARE_COUNT,0);
        SharedPreferences.Editor editor = isfirstPreferences.edit();
        editor.putInt(SharedPreferencesUtils.ISFIRST_OPEN_SOFTWARE_COUNT,isFirstOpenSoft+1);
        editor.commit();
        // finish comes before startActivity, and the next screen still starts;
        // overridePendingTransition after each startActivity sets the animation for that switch.
        finish();
        /*
         * 判断是否需要显示密码锁定界面
         */
        SharedPreferences settingPreferences = getSharedPreferences(
                SharedPreferencesUtils.SETTING_SHAREDPREFERENCES,
                Activity.MODE_PRIVATE);
        // An empty string, which is also the default when the key is absent, means no gesture lock
        // has been set up, so the user goes to LockSettingActivity with fromActivity set to 0.
        String lockValue = settingPreferences.getString(
                SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE,"");
        if ("".equals(lockValue)){
            Intent intent = new Intent().setClass(WelcomeActivity.this, LockSettingActivity.class);
            intent.putExtra("fromActivity", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.bottom_to_top_activity, R.anim.no_change);
        }else {
            // A lock value exists, so the state flag shown in SettingActivity decides the next
            // screen: 0 opens MainActivity directly, and any other value opens LockActivity first.
            int lockState = settingPreferences.getInt(
                    SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 0);
            if (lockState == 0){
                startActivity(new Intent().setClass(WelcomeActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }else {
                startActivity(new Intent().setClass(WelcomeActivity.this, LockActivity.class));
                overridePendingTransition(R.anim.bottom_to_top_activity, R.anim.no_change);
            }
        }

    }

    private void addCategoryToSQL() {
        categoryMgr = new CategoryMgr(WelcomeActivity.this);
        // Seeding happens only when the count is 0, so a table with even one row is left
        // unchanged.
        int nums = categoryMgr.getTotalSum();
        if (nums == 0) {
            // Inserts nine rows in order: eight named categories, then an add entry.
            for (int i = 0; i < 9; i ++) {
                if (i == 0) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "默认");
                    categoryMgr.save(values);
                } else if (i == 1) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "社交");
                    categoryMgr.save(values);
                } else if (i == 2) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "网购");
                    categoryMgr.save(values);
                } else if (i == 3) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "银行");
                    categoryMgr.save(values);
                } else if (i == 4) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "学习");
                    categoryMgr.save(values);
                } else if (i == 5) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "生活");
                    categoryMgr.save(values);
                } else if (i == 6) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "游戏");
                    categoryMgr.save(values);
                } else if (i == 7) {
                    ContentValues values = new ContentValues();
                    values.put("category_name", "其它");
                    categoryMgr.save(values);
                } else if (i == 8) {
                    ContentValues values = new ContentValues();
                    // Only this last row sets _id explicitly, fixing it at 9; the first eight rows
                    // leave _id to CategoryMgr.save and the database.
                    values.put("_id", 9);
                    values.put("category_name", "添加");
                    categoryMgr.save(values);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the splash kills the whole process at once, so the pending timer never reaches
        // goToMain and the launch counter is not incremented. The return below is reached only for
        // other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return super.onKeyDown(keyCode, event);
    }

}
