/*
 * Keeps process-wide display helpers: a cached screen size, dp and px conversions, one shared
 * notification Configuration, and the list animation chosen from saved settings. The cached values
 * live in static fields, so they are filled once and then reused by every caller.
 */
package com.solvetec.android.ttxp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;

import com.gitonway.lee.niftynotification.lib.Configuration;
import com.solvetec.android.ttxp.ui.jazzy.JazzyEffect;
import com.solvetec.android.ttxp.ui.jazzy.JazzyHelper;

public class StaticUtils {

    /**
     * Zero means not yet measured; getScreen fills this and sysHeight with the default display's
     * pixel size.
     */
    public static int sysWidth = 0;

    public static int sysHeight = 0;

    public static Configuration cfg = null;

    /**
     * Measures only while either size is still zero, so later calls keep the first reading, even
     * after a rotation.
     */
    public static void getScreen(Activity context) {
        if (sysWidth == 0 || sysHeight == 0) {
            final DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sysWidth = dm.widthPixels;
            sysHeight = dm.heightPixels;
        }
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest dip: 301 px at density 2.0 gives
        // 150.5 + 0.5, so the result is 151.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        // The cast truncates: 15 dp at density 1.5 gives 22.5, which is returned as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Configuration getConfiguration() {

        // Built on the first call only, so every caller shares this one instance with the same
        // durations, colours and sizes.
        if (cfg == null) {
            cfg = new Configuration.Builder().setAnimDuration(500).setDispalyDuration(1000).setBackgroundColor("#FA0000").setTextColor("#FFFFFFFF").setIconBackgroundColor("#FA0000")
                    .setTextPadding(15).setViewHeight(80).setTextLines(2)//设置显示的行数
                    .setTextGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL).build();
        }

        return cfg;
    }

    /**
     * Jazzylistview 动画
     */
    public static JazzyEffect getJazzyEffect(Context context) {
        SharedPreferences settingPreferences = context.getSharedPreferences(SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Context.MODE_PRIVATE);
        // A missing key reads as 0, which keeps the standard effect.
        int anim = settingPreferences.getInt(SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE, 0);

        // STANDARD is the default. Only a stored value of exactly 1 selects GROW.
        JazzyEffect jazzyEffect = JazzyHelper.valueOf(JazzyHelper.STANDARD);
        if (anim == 1) {

            jazzyEffect = JazzyHelper.valueOf(JazzyHelper.GROW);
        }

        return jazzyEffect;
    }

}
