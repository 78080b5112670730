/*
 * Robolectric tests that drive the lock screens from the outside. Gestures are drawn with
 * TestSupport.drawGesture and keypad keys are pressed with clickItems. Results are read from view
 * texts, the settings preferences and the activity started next. A stored gesture or safe password
 * is seeded by writing its value and a state of 1 straight into the preferences. Where a screen
 * acts only after a wait, TestSupport.settle runs with that wait before any finishing or started
 * activity is checked.
 */
package com.solvetec.android.ttxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvetec.android.ttxp.activity.lock.DoubleSafePasswordActivity;
import com.solvetec.android.ttxp.activity.lock.LockActivity;
import com.solvetec.android.ttxp.activity.lock.LockSettingActivity;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.activity.welcome.WelcomeActivity;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(View cell) {
        // The resource a cell's background was created from, which tells a lit preview cell from
        // an unlit one.
        return shadowOf(cell.findViewById(R.id.item_lock_gridview_bg).getBackground()).getCreatedFromResId();
    }

    private static void storeGesture(String key) {
        // Value and state go in one commit, which seeds a gesture as though the user had set it
        // earlier.
        TestSupport.settings().edit().putString(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE, key)
                .putInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 1).commit();
    }

    private static void storeSafePassword(String value) {
        TestSupport.settings().edit().putString(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, value)
                .putInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 1).commit();
    }

    @Test
    public void aNewUserSetsTheGestureTwiceAndGoesOnToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        // No gesture is stored, so leaving the welcome screen leads to the gesture setting screen.
        welcome.goToMain();
        LockSettingActivity setting = TestSupport.follow(welcome, LockSettingActivity.class);
        View gesture = setting.findViewById(R.id.lock_setting_gestureLockView);

        // Two points are too few; the state text asks for at least three.
        TestSupport.drawGesture(gesture, 0, 1);
        assertEquals("密码太短，请链接至少3个点。", text(setting, R.id.lock_setting_gestureLockView_state));

        // The first drawing of four points is accepted, and the screen asks for it to be
        // confirmed.
        TestSupport.drawGesture(gesture, 0, 1, 2, 5);
        assertEquals("确认解锁图案", text(setting, R.id.lock_setting_gestureLockView_state));
        TestSupport.settle();
        GridView preview = (GridView) setting.findViewById(R.id.lock_setting_gestureLockView_gridview);
        // The preview lights cell 5, which is in the pattern, and leaves cell 4, which is not,
        // white.
        assertEquals(R.drawable.drawable_round_theme_color, background(preview.getChildAt(5)));
        assertEquals(R.drawable.drawable_round_white_01, background(preview.getChildAt(4)));

        // A different second drawing is refused, and the first pattern is kept: drawing 0, 1, 2, 5
        // again still completes the setup.
        TestSupport.drawGesture(gesture, 0, 4, 8);
        assertEquals("密码错误！", text(setting, R.id.lock_setting_gestureLockView_state));

        TestSupport.drawGesture(gesture, 0, 1, 2, 5);
        assertEquals("密码设置成功！", text(setting, R.id.lock_setting_gestureLockView_state));
        // The pattern is stored as its digits in crossing order.
        assertEquals("0125", TestSupport.settings().getString(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE, ""));
        assertEquals(1, TestSupport.settings().getInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 0));
        // The setting screen finishes only after a delay, so the check waits 400 ms first.
        TestSupport.settle(400);
        assertTrue(setting.isFinishing());
        TestSupport.follow(setting, MainActivity.class);
    }

    @Test
    public void theStoredGestureUnlocksAndBackClosesTheApp() {
        storeGesture("3478");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        View gesture = lock.findViewById(R.id.lock_gestureLockView);
        // With no safe password stored, the forgot-password button stays hidden.
        assertEquals(View.GONE, lock.findViewById(R.id.lock_gestureLockView_button_forget_password).getVisibility());

        // 3, 4, 5 differs from "3478"; the error shows and no activity is started.
        TestSupport.drawGesture(gesture, 3, 4, 5);
        assertEquals("密码错误！", text(lock, R.id.lock_gestureLockView_state));
        TestSupport.settle();
        assertNull(shadowOf(lock).getNextStartedActivity());

        // 3, 4, 7, 8 gives "3478", so after a short wait the lock screen opens MainActivity.
        TestSupport.drawGesture(gesture, 3, 4, 7, 8);
        TestSupport.settle(250);
        TestSupport.follow(lock, MainActivity.class);

        LockActivity again = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Back on the lock screen finishes the MainActivity built earlier as well, so it ends the
        // whole app, not just the lock.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSafePasswordIsEnteredTwiceFromSettings() {
        // With fromActivity 1 the keypad creates a new password and, once done, finishes without
        // starting another screen.
        Intent intent = new Intent().putExtra("fromActivity", 1);
        DoubleSafePasswordActivity keypad = Robolectric.buildActivity(DoubleSafePasswordActivity.class, intent).setup().get();
        TestSupport.settle();
        GridView keys = (GridView) keypad.findViewById(R.id.double_safe_password_gridview);
        // The keypad has 12 cells; key labels, not indices, are what gets stored.
        assertEquals("壹", ((TextView) keys.getChildAt(0).findViewById(R.id.item_number_name)).getText().toString());
        assertEquals("删除", ((TextView) keys.getChildAt(11).findViewById(R.id.item_number_name)).getText().toString());

        // The clear key empties the first two digits; the delete key then drops the 4, so the
        // entry is keys 0, 1, 2, 3, the four labels stored below.
        TestSupport.clickItems(keys, 0, 1, 9, 0, 1, 4, 11, 2, 3); // 清空 after two keys, 删除 after three
        assertEquals("请再次绘制", TestSupport.notice(keypad));
        // A second entry that differs is refused, and after 200 ms the dots reset to the empty
        // drawable.
        TestSupport.clickItems(keys, 0, 1, 2, 4);
        assertEquals("请重新绘制", TestSupport.notice(keypad));
        TestSupport.settle(200);
        ImageView firstDot = (ImageView) keypad.findViewById(R.id.double_safe_password_text_01);
        assertEquals(R.drawable.drawable_round_white_03, shadowOf(firstDot.getDrawable()).getCreatedFromResId());

        // The first entry survives the mismatch, so a single matching entry completes creation.
        TestSupport.clickItems(keys, 0, 1, 2, 3);
        assertEquals("创建成功", TestSupport.notice(keypad));
        assertEquals(1, TestSupport.settings().getInt(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE, 0));
        assertEquals("壹贰叁肆", TestSupport.settings().getString(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, ""));
        TestSupport.settle(200);
        assertTrue(keypad.isFinishing());
        assertNull(shadowOf(keypad).getNextStartedActivity());
    }

    @Test
    public void aForgottenGestureIsPassedWithTheSafePassword() {
        // A safe password stored next to the gesture makes the forgot-password button visible.
        storeGesture("012");
        storeSafePassword("壹贰叁肆");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        View forgot = lock.findViewById(R.id.lock_gestureLockView_button_forget_password);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        DoubleSafePasswordActivity keypad = TestSupport.follow(lock, DoubleSafePasswordActivity.class);
        GridView keys = (GridView) keypad.findViewById(R.id.double_safe_password_gridview);

        // A wrong entry, 0, 1, 2, 2, shows an error and leaves the keypad open.
        TestSupport.clickItems(keys, 0, 1, 2, 2);
        assertEquals("绘制错误，请重新绘制", TestSupport.notice(keypad));
        TestSupport.settle(200);
        TestSupport.clickItems(keys, 0, 1, 2, 3);
        TestSupport.settle(200);
        TestSupport.follow(keypad, MainActivity.class);
    }
}
