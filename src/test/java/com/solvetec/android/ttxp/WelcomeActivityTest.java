/*
 * Checks where WelcomeActivity sends the user. On a first start, its 3 s timer leads to the
 * gesture setup screen, the first-open count becomes 1 and nine categories are seeded. Creating it
 * again neither seeds again nor refills deleted categories. goToMain is also called directly,
 * skipping the timer, to show how the stored gesture and its state choose between MainActivity and
 * LockActivity.
 */
package com.solvetec.android.ttxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.solvetec.android.ttxp.activity.lock.LockActivity;
import com.solvetec.android.ttxp.activity.lock.LockSettingActivity;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.activity.welcome.WelcomeActivity;
import com.solvetec.android.ttxp.db.CategoryMgr;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstStartSeedsCategoriesOnceAndAsksForAGesture() {
        // The pause and resume before waiting still lead to exactly one started activity, which
        // the second getNextStartedActivity returning null confirms.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().resume().get();
        // Three rounds of 1100 ms, 3.3 s in all, outlast the 3 s timer.
        TestSupport.settle(1100); // the 3 s timer

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LockSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("fromActivity", -1));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(
                SharedPreferencesUtils.ISFIRST_OPEN_SOFTWARE_SHAREDPREFERENCES, Context.MODE_PRIVATE)
                .getInt(SharedPreferencesUtils.ISFIRST_OPEN_SOFTWARE_COUNT, 0));

        // A second creation must not seed again: the count stays 9, not 18.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        CategoryMgr categoryMgr = new CategoryMgr(welcome);
        assertEquals(9, categoryMgr.getTotalSum());
        assertEquals("社交", categoryMgr.getCategoryByCategoryId(2).categoryName);
        assertEquals("添加", categoryMgr.getCategoryByCategoryId(9).categoryName);

        // Deleting ids 6, 7 and 8 leaves 9 - 3 = 6, and the next creation keeps 6.
        for (int id = 6; id <= 8; id++) {
            categoryMgr.delete(id);
        }
        Robolectric.buildActivity(WelcomeActivity.class).create();
        assertEquals(6, categoryMgr.getTotalSum());
    }

    @Test
    public void aStoredGestureLeadsToMainOrToTheLockByItsState() {
        // A stored gesture whose state key is unset still goes to MainActivity.
        TestSupport.settings().edit().putString(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_VALUE, "0124").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        welcome.goToMain();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // Setting the state to 1 sends the same call to LockActivity instead.
        TestSupport.settings().edit().putInt(SharedPreferencesUtils.IS_OPEN_GESTURE_LOCK_STATE, 1).commit();
        welcome.goToMain();
        assertEquals(LockActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
