/*
 * Robolectric tests of MainActivity's pages, its sliding menu and the safe room. Products are
 * written straight to the database through ProductMgr, and a broadcast or a fresh start makes the
 * screen read them. SHOW_FIRST_HOME_FRAGMENT_VALUE chooses the opening page; the titles checked in
 * the first test tie 0, 1 and 2 to statistics, common and category. NATIVE graphics mode lets the
 * pie chart be drawn into a bitmap so its slices can be checked pixel by pixel.
 */
package com.solvetec.android.ttxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvetec.android.left.slidingmenu.lib.SlidingMenu;
import com.solvetec.android.ttxp.activity.main.MainActivity;
import com.solvetec.android.ttxp.activity.pwd.AddActivity;
import com.solvetec.android.ttxp.activity.pwd.ProductListActivity;
import com.solvetec.android.ttxp.activity.setting.SettingActivity;
import com.solvetec.android.ttxp.activity.welcome.WelcomeActivity;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

import java.time.Duration;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Runs before every test, so each starts from what creating a WelcomeActivity sets up.
     */
    @Before
    public void seedCategories() {
        Robolectric.buildActivity(WelcomeActivity.class).create();
    }

    /**
     * add_time is in whole seconds, and name and password come from the title so tests can predict
     * them; returns what ProductMgr.save returns.
     */
    static int addProduct(String title, int categoryId, int isCommon, int isSafe) {
        ContentValues values = new ContentValues();
        values.put("product_title", title);
        values.put("product_name", title + "@mail");
        values.put("product_pwd", "pw-" + title);
        values.put("add_time", (int) (System.currentTimeMillis() / 1000));
        values.put("category_id", categoryId);
        values.put("is_common", isCommon);
        values.put("is_safe", isSafe);
        values.put("is_other", 0);
        return new ProductMgr(org.robolectric.RuntimeEnvironment.getApplication()).save(values);
    }

    static MainActivity startMain(int defaultPage) {
        // Written before the activity is built, because setup is when MainActivity reads the
        // opening page.
        TestSupport.settings().edit().putInt(SharedPreferencesUtils.SHOW_FIRST_HOME_FRAGMENT_VALUE, defaultPage).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        return main;
    }

    static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.main_head_title)).getText().toString();
    }

    private static void animationsEnd() {
        // Runs the main-looper tasks due within one simulated second, enough for the menu
        // animations to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theMenuSwitchesPagesAndBackTwiceCloses() {
        MainActivity main = startMain(2);
        assertEquals("类别", title(main));
        // The category page shows 9 grid cells.
        assertEquals(9, ((GridView) main.findViewById(R.id.category_gridview)).getAdapter().getCount());

        SlidingMenu menu = main.getSlidingMenu();
        // Child 1 of the sliding menu is taken as the content view; a translation above zero means
        // the menu is open.
        View content = menu.getChildAt(1);
        main.findViewById(R.id.main_head_btn_left).performClick();
        animationsEnd();
        assertTrue(content.getTranslationX() > 0);

        // Picking a menu entry both switches the page and closes the menu, so the content slides
        // back to 0.
        main.findViewById(R.id.left_menu_button_common).performClick();
        TestSupport.settle();
        animationsEnd();
        assertEquals("常用", title(main));
        assertEquals(0f, content.getTranslationX(), 0f);
        assertTrue(main.findViewById(android.R.id.list).isShown());
        assertFalse(main.findViewById(R.id.category_gridview).isShown());

        main.findViewById(R.id.left_menu_button_safe_room).performClick();
        assertEquals("保险库", title(main));
        main.findViewById(R.id.left_menu_button_setting).performClick();
        // Settings opens as its own activity rather than as a page.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.main_head_btn_right).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), add.getComponent().getClassName());
        // whatToDo 0 is add mode; editing uses 1, as in ProductTest.
        assertEquals(0, add.getIntExtra("whatToDo", -1));

        // The first back press does not finish the activity; only the second one does.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        assertEquals("统计", title(startMain(0)));
        assertEquals("常用", title(startMain(1)));
    }

    /** The color of the pie view's pixel at angle degrees, distance from its center. */
    private static int pixel(GraphicalView pie, double degrees, double distance) {
        // The whole view is redrawn into a fresh bitmap on every call, so highlight changes show
        // up.
        Bitmap bitmap = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap));
        double rad = Math.toRadians(degrees);
        // Angles start at 3 o'clock and y grows downward, so they turn clockwise on screen: 90
        // degrees at distance 100 is 100 px straight below the centre.
        return bitmap.getPixel((int) (pie.getWidth() / 2 + Math.cos(rad) * distance), (int) (pie.getHeight() / 2 + Math.sin(rad) * distance));
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statisticsDrawsASliceByCategoryAndHighlightsATappedOne() {
        MainActivity empty = startMain(0);
        View noData = empty.findViewById(R.id.public_no_data_layout);
        // With no products, the statistics page shows its no-data layout, whose button opens
        // AddActivity.
        assertEquals(View.VISIBLE, noData.getVisibility());
        empty.findViewById(R.id.public_button_add_data_now).performClick();
        assertEquals(AddActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        addProduct("qq", 2, 0, 0);
        addProduct("wechat", 2, 0, 0);
        addProduct("taobao", 3, 0, 0);
        // The broadcast makes the statistics page reload the three products just saved.
        empty.sendBroadcast(new Intent(BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));
        TestSupport.settle();
        assertEquals(View.GONE, noData.getVisibility());
        ViewGroup root = (ViewGroup) empty.findViewById(R.id.home_root_layout);
        // The chart is the last child added to the page's root layout.
        GraphicalView pie = (GraphicalView) root.getChildAt(root.getChildCount() - 1);
        // 0.4 of the shorter side is the test's measure of the pie radius; samples at 0.9 of it
        // fall inside the pie.
        float radius = Math.min(pie.getWidth(), pie.getHeight()) * 0.4f;
        int social = empty.getResources().getColor(R.color.category_02);
        int shopping = empty.getResources().getColor(R.color.category_03);

        // counts 2 and 1: 240 and 120 degrees clockwise from 3 o'clock
        assertEquals(social, pixel(pie, 10, radius * 0.9));
        // Social holds 2 of 3 products, so it spans 0 to 240 degrees; 10 and 230 fall inside it,
        // while 250 and 350 lie in shopping's 240 to 360.
        assertEquals(social, pixel(pie, 230, radius * 0.9));
        assertEquals(shopping, pixel(pie, 250, radius * 0.9));
        assertEquals(shopping, pixel(pie, 350, radius * 0.9));
        // Before any tap, shopping does not reach 1.05 radii.
        assertNotEquals(shopping, pixel(pie, 300, radius * 1.05));

        double rad = Math.toRadians(300);
        // Taps halfway along the 300-degree line, inside the shopping slice.
        tap(pie, (float) (pie.getWidth() / 2 + Math.cos(rad) * radius / 2), (float) (pie.getHeight() / 2 + Math.sin(rad) * radius / 2));
        // Index 1 is the second value in the series, the shopping count.
        assertEquals(1, pie.getCurrentSeriesAndPoint().getPointIndex());
        // Once tapped, the shopping colour reaches past the radius, while social at 120 degrees
        // does not: only the tapped slice changes.
        assertEquals(shopping, pixel(pie, 300, radius * 1.05));
        assertNotEquals(social, pixel(pie, 120, radius * 1.05));

        tap(pie, 1, 1); // outside the pie: nothing changes
        // A tap outside the pie selects nothing, and the earlier highlight stays.
        assertEquals(null, pie.getCurrentSeriesAndPoint());
        assertEquals(shopping, pixel(pie, 300, radius * 1.05));
    }

    @Test
    public void categoriesOpenTheirListButAddShowsANotice() {
        MainActivity main = startMain(2);
        GridView grid = (GridView) main.findViewById(R.id.category_gridview);
        View social = grid.getChildAt(1);
        // Grid position 1 is the social category, shown with its round coloured drawable.
        assertEquals("社交", ((TextView) social.findViewById(R.id.item_category_name)).getText().toString());
        assertEquals(R.drawable.drawable_round_category_02,
                shadowOf(social.findViewById(R.id.item_category_image).getBackground()).getCreatedFromResId());

        TestSupport.clickItem(grid, 1);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        // That cell opens the product list with categoryId 2 and the category's name.
        assertEquals(2, list.getIntExtra("categoryId", 0));
        assertEquals("社交", list.getStringExtra("categoryName"));

        // The ninth cell, position 8, shows a notice instead of starting an activity.
        TestSupport.clickItem(grid, 8);
        assertEquals("[添加]功能暂未开放", TestSupport.notice(main));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void commonListsTheCommonProductsAndAnimatesNewRowsWhenAsked() {
        // State 1 turns on list animations, so the common list gets its grow effect.
        TestSupport.settings().edit().putInt(SharedPreferencesUtils.IS_OPEN_LIST_ANIM_STATE, 1).commit();
        for (int i = 0; i < 12; i++) {
            addProduct("common" + i, 1, 1, 0);
        }
        // A non-common product, which must not be listed: 12 rows.
        addProduct("rare", 1, 0, 0);
        MainActivity main = startMain(1);
        ListView list = (ListView) main.findViewById(android.R.id.list);
        assertEquals(12, list.getAdapter().getCount());
        // common11, the last of the twelve saved, is at the top.
        assertEquals("common11", ((TextView) list.getChildAt(0).findViewById(R.id.item_product_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.public_no_data_layout).getVisibility());

        ShadowChoreographer.setPaused(true); // frames wait, so the rows stay as the effect set them up
        // Jumping to the end and laying out again brings new rows on screen, and their scroll
        // callback starts the grow effect.
        list.setSelection(11);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View last = list.getChildAt(list.getChildCount() - 1);
        // Under 0.1 shows the row still at the effect's start scale of 0.01.
        assertTrue(last.getScaleX() < 0.1f);
        ShadowChoreographer.setPaused(false);
        animationsEnd();
        // Once frames run, the animator brings the row to full size.
        assertEquals(1f, last.getScaleX(), 0f);
    }

    @Test
    public void theSafeRoomListsSafeProductsBehindTheSafePassword() {
        // One safe product and one ordinary one; only the safe one belongs in the safe room.
        addProduct("bank", 4, 0, 1);
        addProduct("mail", 1, 0, 0);
        // Only the password value is stored, and the safe room asks for it.
        TestSupport.settings().edit().putString(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, "壹贰叁肆").commit();
        MainActivity main = startMain(2);
        main.findViewById(R.id.left_menu_button_safe_room).performClick();
        TestSupport.settle();
        View keypadLayout = main.findViewById(R.id.safe_room_double_safe_password_4_layout);
        assertTrue(keypadLayout.isShown());
        GridView keys = (GridView) keypadLayout.findViewById(R.id.double_safe_password_gridview);

        // A wrong entry shows an error and keeps the keypad shown.
        TestSupport.clickItems(keys, 0, 1, 2, 4);
        TestSupport.settle(200);
        assertEquals("密码错误，请重新输入", TestSupport.notice(main));
        assertTrue(keypadLayout.isShown());

        TestSupport.clickItems(keys, 0, 1, 2, 3);
        TestSupport.settle(200);
        assertEquals(View.GONE, keypadLayout.getVisibility());
        // The safe room's list sits next to the keypad in the same parent.
        ListView list = (ListView) ((View) keypadLayout.getParent()).findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bank", ((TextView) list.getChildAt(0).findViewById(R.id.item_product_title)).getText().toString());

        // Saving a new safe product from the safe room locks it again; after the password, both
        // safe products are listed.
        main.findViewById(R.id.main_head_btn_right).performClick();
        AddActivity add = TestSupport.follow(main, AddActivity.class);
        ((TextView) add.findViewById(R.id.add_product_title)).setText("fund");
        add.findViewById(R.id.add_product_button_is_safe).performClick();
        add.findViewById(R.id.add_product_head_button_sure).performClick();
        TestSupport.settle();
        assertTrue(keypadLayout.isShown());
        TestSupport.clickItems(keys, 0, 1, 2, 3);
        TestSupport.settle(200);
        assertEquals(View.GONE, keypadLayout.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // a safe password changed in the settings holds at once, while the safe room stays open
        TestSupport.settings().edit().putString(SharedPreferencesUtils.IS_OPEN_DOUBLE_SAFE_PASSWORD_VALUE, "壹贰叁伍").commit();
        // The broadcast makes the open safe room take up the new password. Keys 0, 1, 2, 4 make
        // its four labels and unlock it.
        main.sendBroadcast(new Intent(BroadcastReceiverUtils.CHANGE_DOUBLE_SAFE_PASSWORD_STATE));
        TestSupport.settle();
        assertTrue(keypadLayout.isShown());
        TestSupport.clickItems(keys, 0, 1, 2, 4);
        TestSupport.settle(200);
        assertEquals(View.GONE, keypadLayout.getVisibility());
    }

    @Test
    public void theMainScreenOutlivesATurnAndALeaveBeforeTheStatisticsLoad() {
        addProduct("qq", 2, 0, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change recreates the activity; controller.get() now returns the new
        // instance, whose menu must still work.
        controller.configurationChange(turned);
        controller.get().findViewById(R.id.left_menu_button_common).performClick();
        assertEquals("常用", title(controller.get()));

        TestSupport.settings().edit().putInt(SharedPreferencesUtils.SHOW_FIRST_HOME_FRAGMENT_VALUE, 0).commit();
        // Created and started but never resumed, with statistics as the opening page, so the
        // statistics load starts.
        ActivityController<MainActivity> leaving = Robolectric.buildActivity(MainActivity.class).create().start();
        SystemClock.sleep(300); // the statistics are read, their message waits
        // Finished and destroyed before the load's message is handled; the settle then delivers
        // it, and the test passes if nothing throws.
        leaving.get().finish();
        leaving.pause().stop().destroy();
        TestSupport.settle();
    }
}
