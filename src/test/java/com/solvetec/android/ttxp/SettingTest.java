/*
 * Drives the settings screens through Robolectric. Each test starts from a MainActivity built
 * after a WelcomeActivity has been created and an enabled gesture stored, then opens
 * SettingActivity from the left menu. Every started activity is then taken over with
 * TestSupport.follow. Assertions read back the SharedPreferences file from TestSupport.settings,
 * view texts and visibilities, the newest dialog through ShadowDialog, and recorded broadcasts and
 * intents. follow consumes the next started intent of the activity it is given, so each follow has
 * to come right after the click that starts that activity.
 */
package com.solvetec.android.ttxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvetec.android.ttxp.activity.lock.DoubleSafePasswordActivity;
import com.solvetec.android.ttxp.activity.lock.LockManageActivity;
import com.solvetec.android.ttxp.activity.lock.LockSettingActivity;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.activity.setting.AboutActivity;
import com.solvetec.android.ttxp.activity.setting.SettingActivity;
import com.solvetec.android.ttxp.activity.setting.TermsActivity;
import com.solvetec.android.ttxp.activity.welcome.WelcomeActivity;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    MainActivity main;

    @Before
    public void openSettingsFromTheMenu() {
        // Creating a WelcomeActivity first runs its first-start work; WelcomeActivityTest shows
        // this seeds the categories, so they exist before MainActivity is set up.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        // Gesture "012" with state 1 means the lock is on, which is why the settings row reads
        // "已锁定" and the lock-manage switch shows on. commit() writes synchronously, so the values
        // are in place before MainActivity is built.
        TestSupport.settings().edit().putString(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE, "012")
                .putInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 1).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * follow checks that the menu click started SettingActivity, builds it from that intent and
     * settles the looper before returning it.
     */
    private SettingActivity openSettings() {
        main.findViewById(R.id.left_menu_button_setting).performClick();
        return TestSupport.follow(main, SettingActivity.class);
    }

    /**
     * Casts to TextView, so the id must name a TextView or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives -1 for a missing key, so an expected 0 or 1 shows that the value was really written.
     */
    private static int setting(String key) {
        return TestSupport.settings().getInt(key, -1);
    }

    @Test
    public void settingsStoreThePagesAndSwitchesAndExitClosesTheApp() {
        SettingActivity settings = openSettings();
        assertEquals("类别", text(settings, R.id.default_first_home_fragment_value));
        assertEquals("已锁定", text(settings, R.id.gesture_lock_value));

        // The row opens a list dialog; the newest dialog is fetched and its android.R.id.list
        // holds the page names.
        settings.findViewById(R.id.default_first_home_fragment_layout).performClick();
        ListView pages = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals("常用", pages.getAdapter().getItem(1));
        // Picking position 0 stores 0 and the row text becomes "统计", so list position and stored
        // value match here.
        TestSupport.clickItem(pages, 0);
        assertEquals(0, setting(SharedPreferencesUtils.SHOW_FIRST_HOME_FRAGMENT_VALUE));
        assertEquals("统计", text(settings, R.id.default_first_home_fragment_value));

        // One click moves the stored value to 1 and shows the "on" image.
        settings.findViewById(R.id.setting_item_list_is_show_password_state).performClick();
        assertEquals(1, setting(SharedPreferencesUtils.IS_SHOW_LIST_PASSWORD_VALUE));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_item_list_is_show_password_state_table_on).getVisibility());
        settings.findViewById(R.id.setting_item_list_anim_state).performClick();
        assertEquals(1, setting(SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.setting_item_list_anim_state_table_off).getVisibility());
        // getBroadcastIntents records every broadcast in the order sent, so index 1 is the second
        // one sent in this test.
        assertEquals(BroadcastReceiverUtils.LIST_ANIM_RECEIVER,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1).getAction()); // after the masking row's reload
        // A second click stores 0 again, so the row toggles rather than only switching on.
        settings.findViewById(R.id.setting_item_list_anim_state).performClick();
        assertEquals(0, setting(SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE));

        settings.findViewById(R.id.setting_button_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        // The left button only closes the dialog; settings stays open.
        confirm.findViewById(R.id.dialog_btn_left).performClick();
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.setting_button_exit).performClick();
        // The right button finishes the settings screen and MainActivity too, as the two asserts
        // below check.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void lockManagementSwitchesAndChangesTheGestureAndTheSafePassword() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.gesture_lock_layout).performClick();
        LockManageActivity manage = TestSupport.follow(settings, LockManageActivity.class);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.lock_manage_gesture_lock_state_table_on).getVisibility());

        // settle lets the app's worker threads finish and post back before the preference and the
        // settings row text are checked.
        manage.findViewById(R.id.lock_manage_gesture_lock_state).performClick();
        TestSupport.settle();
        assertEquals(0, setting(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE));
        assertEquals("未开启", text(settings, R.id.gesture_lock_value));
        // With the state now 0, goToMain starts MainActivity instead of the lock, in contrast with
        // the second WelcomeActivityTest case.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        welcome.goToMain();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        manage.findViewById(R.id.lock_manage_change_gesture_lock).performClick();
        LockSettingActivity change = TestSupport.follow(manage, LockSettingActivity.class);
        View gesture = change.findViewById(R.id.lock_setting_gestureLockView);
        // Points are numbered 0-8 row by row on a 3x3 grid, so 6,7,8 is the bottom row; it is
        // drawn twice, once to enter and once to confirm, before "678" is stored.
        TestSupport.drawGesture(gesture, 6, 7, 8);
        TestSupport.drawGesture(gesture, 6, 7, 8);
        assertEquals("678", TestSupport.settings().getString(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE, ""));
        // Three rounds of 400 ms sleep plus idle, 1.2 s in all, before the screen is expected to
        // have finished.
        TestSupport.settle(400);
        assertTrue(change.isFinishing());
        assertNull(shadowOf(change).getNextStartedActivity());

        // Hidden while the safe password is off; the same view object is checked again after each
        // change below.
        View revise = manage.findViewById(R.id.revise_double_safe_password);
        assertEquals(View.GONE, revise.getVisibility());
        manage.findViewById(R.id.double_safe_password_btn_state).performClick();
        DoubleSafePasswordActivity keypad = TestSupport.follow(manage, DoubleSafePasswordActivity.class);
        GridView keys = (GridView) keypad.findViewById(R.id.double_safe_password_gridview);
        // Eight taps on grid position 4 enter the password; settle then lets the result reach the
        // manage screen.
        TestSupport.clickItems(keys, 4, 4, 4, 4, 4, 4, 4, 4);
        TestSupport.settle();
        assertEquals(View.VISIBLE, revise.getVisibility());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.double_safe_password_state_table_on).getVisibility());

        manage.findViewById(R.id.double_safe_password_btn_state).performClick();
        assertEquals(0, setting(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE));
        assertEquals(View.GONE, revise.getVisibility());
        // Switching back on stores 1 without opening the keypad again, since a password was
        // already set.
        manage.findViewById(R.id.double_safe_password_btn_state).performClick();
        assertEquals(1, setting(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_STATE));
        assertNull(shadowOf(manage).getNextStartedActivity());
        revise.performClick();
        // The revise row opens the keypad with fromActivity set to 1.
        assertEquals(1, TestSupport.follow(manage, DoubleSafePasswordActivity.class).getIntent().getIntExtra("fromActivity", 0));
    }

    @Test
    public void aboutAndTermsShowTheirTextsAndGoBack() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_button_about).performClick();
        AboutActivity about = TestSupport.follow(settings, AboutActivity.class);
        assertEquals("关于", text(about, R.id.public_layout_head_title));
        assertTrue(text(about, R.id.about_text_01).contains("保险库功能"));
        // The head's left button finishes the about screen.
        about.findViewById(R.id.public_layout_head_btn_left).performClick();
        assertTrue(about.isFinishing());

        settings.findViewById(R.id.setting_button_terms_of_use).performClick();
        TermsActivity terms = TestSupport.follow(settings, TermsActivity.class);
        assertEquals("使用条款", text(terms, R.id.public_layout_head_title));
        // Back finishes only the terms screen; the settings screen under it stays open.
        terms.onBackPressed();
        assertTrue(terms.isFinishing());
        assertFalse(settings.isFinishing());
    }
}
