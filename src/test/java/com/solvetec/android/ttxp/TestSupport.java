package com.solvetec.android.ttxp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers the tests share: waiting for the app's worker threads, following its navigation. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Lets the app's worker threads finish and their messages arrive on the main thread. */
    public static void settle(long millis) {
        for (int i = 0; i < 3; i++) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void settle() {
        settle(100);
    }

    /** The activity that from started, as the app started it; it must be of the expected class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    public static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    /** The text of the newest notice shown at the top of the activity's public_head_toast_layout. */
    public static String notice(Activity activity) {
        ViewGroup toast = (ViewGroup) activity.findViewById(R.id.public_head_toast_layout);
        ViewGroup bar = (ViewGroup) toast.getChildAt(0);
        return bar == null ? null : ((TextView) bar.getChildAt(1)).getText().toString();
    }

    /** A tap on the item at position of an AdapterView, as a finger would give it. */
    public static void clickItem(AdapterView<?> view, int position) {
        view.performItemClick(view.getChildAt(position - view.getFirstVisiblePosition()), position, view.getItemIdAtPosition(position));
    }

    /** Taps on the items at the given positions, one after another. */
    public static void clickItems(AdapterView<?> view, int... positions) {
        for (int position : positions) {
            clickItem(view, position);
        }
    }

    /** A finger drag over the given points of a 3x3 gesture view, numbered 0-8 row by row. */
    public static void drawGesture(View view, int... points) {
        long t = SystemClock.uptimeMillis();
        float cell = view.getWidth() / 3f;
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = cell * (points[i] % 3 + 0.5f);
            float y = cell * (points[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == points.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
