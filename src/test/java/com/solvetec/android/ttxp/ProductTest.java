/*
 * Robolectric tests of ProductListActivity and AddActivity, checked against the product database.
 * Rows are saved through ProductMgr with add_time moved back by a given number of seconds, so the
 * relative-time labels can be asserted. List rows are built through the adapter, dialogs are found
 * with ShadowDialog, and saves are read back with ProductMgr queries.
 */
package com.solvetec.android.ttxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvetec.android.ttxp.activity.pwd.AddActivity;
import com.solvetec.android.ttxp.activity.pwd.ProductListActivity;
import com.solvetec.android.ttxp.activity.welcome.WelcomeActivity;
import com.solvetec.android.ttxp.bean.Product;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    ProductMgr productMgr;

    @Before
    public void seedCategories() {
        Robolectric.buildActivity(WelcomeActivity.class).create();
        productMgr = new ProductMgr(RuntimeEnvironment.getApplication());
    }

    /**
     * Every row goes to category 2 and is not common. Passing otherTitle makes a third-party row,
     * with is_other 1 and empty name and password.
     */
    private int add(String title, long secondsAgo, int isSafe, String otherTitle, String otherNumber) {
        ContentValues values = new ContentValues();
        values.put("product_title", title);
        values.put("product_name", otherTitle == null ? title + "@mail" : "");
        values.put("product_pwd", otherTitle == null ? "pw-" + title : "");
        // Seconds since the epoch, less secondsAgo: 3 * 3600 + 60 = 10860 seconds ago shows as
        // three hours.
        values.put("add_time", (int) (System.currentTimeMillis() / 1000 - secondsAgo));
        values.put("category_id", 2);
        values.put("is_common", 0);
        values.put("is_safe", isSafe);
        values.put("is_other", otherTitle == null ? 0 : 1);
        values.put("other_account_title", otherTitle);
        values.put("other_account_number", otherNumber);
        return productMgr.save(values);
    }

    /**
     * The list screen reads the categoryId and categoryName extras.
     */
    private static ProductListActivity openList(int categoryId, String name) {
        Intent intent = new Intent().putExtra("categoryId", categoryId).putExtra("categoryName", name);
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        TestSupport.settle();
        return list;
    }

    private static String rowText(ListView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** The row as the list's adapter shows it, whether or not it is on screen. */
    private static View row(ListView list, int row) {
        // A null convertView makes the adapter build a fresh row, so rows off screen can be read
        // without touching the list's own children.
        return list.getAdapter().getView(row, null, list);
    }

    @Test
    public void theListShowsACategoryNewestFirstWithAddTimesAndMasks() {
        // A title with markup characters; the check on row 2 shows it is displayed as written, not
        // parsed.
        add("<old>&amp;", 3 * 3600 + 60, 0, null, null);
        // 5 * 60 + 5 = 305 seconds shows as five minutes; as a safe row, it masks its password and
        // shows the safe marker.
        add("safe", 5 * 60 + 5, 1, null, null);
        // A third-party row saved just now: fixed text replaces the account, and the password line
        // shows the linked title with its number in brackets.
        add("other", 0, 0, "QQ", "12345");
        ProductListActivity activity = openList(2, "社交");
        assertEquals("社交", ((TextView) activity.findViewById(R.id.product_list_head_title)).getText().toString());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());

        // The rows come newest first by add_time: other, safe, then the oldest.
        assertEquals("other", rowText(list, 0, R.id.item_product_title));
        assertEquals("刚刚", rowText(list, 0, R.id.item_product_add_time));
        assertEquals("使用第三方账号", rowText(list, 0, R.id.item_product_name));
        assertEquals("关联账号：QQ(12345)", rowText(list, 0, R.id.item_product_pwd));
        assertEquals("5分钟前", rowText(list, 1, R.id.item_product_add_time));
        assertEquals("密码：* * * * * *", rowText(list, 1, R.id.item_product_pwd));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_product_is_safe).getVisibility());
        assertEquals("3小时前", rowText(list, 2, R.id.item_product_add_time));
        assertEquals("账号：<old>&amp;@mail", rowText(list, 2, R.id.item_product_name));
        assertEquals("密码：pw-<old>&amp;", rowText(list, 2, R.id.item_product_pwd));

        // With IS_SHOW_LIST_PASSWORD_VALUE at 1, the reload masks the ordinary row's password too.
        TestSupport.settings().edit().putInt(SharedPreferencesUtils.IS_SHOW_LIST_PASSWORD_VALUE, 1).commit();
        activity.sendBroadcast(new Intent(com.solvetec.android.ttxp.util.BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));
        TestSupport.settle();
        assertEquals("密码：* * * * * *", rowText(list, 2, R.id.item_product_pwd));

        // The right header button opens AddActivity, and the left one finishes the list.
        activity.findViewById(R.id.product_list_head_btn_right).performClick();
        assertEquals(AddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.product_list_head_btn_left).performClick();
        assertTrue(activity.isFinishing());

        // Category 3 has no rows, so its list shows the no-data layout.
        assertEquals(View.VISIBLE, openList(3, "网购").findViewById(R.id.public_no_data_layout).getVisibility());
    }

    /**
     * Clicks a row of the list inside the newest dialog.
     */
    private static void chooseInLatestDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.clickItem((ListView) dialog.findViewById(android.R.id.list), position);
    }

    @Test
    public void itemsCopyDeleteAfterAConfirmAndOpenForEditing() {
        add("mail", 60, 0, null, null);
        add("bank", 0, 1, null, null);
        ProductListActivity activity = openList(2, "社交");
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Child 1 is the ordinary "mail" row; its copy dialog's second choice copies the password
        // and shows a toast.
        list.getChildAt(1).findViewById(R.id.item_product_copy).performClick();
        chooseInLatestDialog(1);
        assertEquals("pw-mail", clipboard.getText().toString());
        assertEquals("密码已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.item_product_copy).performClick();
        // The safe "bank" row offers one copy choice, and that copies the account.
        assertEquals(1, ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).getAdapter().getCount());
        chooseInLatestDialog(0);
        assertEquals("bank@mail", clipboard.getText().toString());

        // Edit starts AddActivity with whatToDo 1 and the row's Product as a Serializable extra.
        list.getChildAt(1).findViewById(R.id.item_product_update).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("whatToDo", 0));
        assertEquals("mail", ((Product) edit.getSerializableExtra("product")).productTitle);

        list.getChildAt(1).findViewById(R.id.item_product_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除后不可恢复，您确定要删除吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        // The left button cancels, so both rows remain; the right button deletes, and the list
        // reloads to one row.
        confirm.findViewById(R.id.dialog_btn_left).performClick();
        assertEquals(2, productMgr.getAllProductByCategoryId(2).size());
        list.getChildAt(1).findViewById(R.id.item_product_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right).performClick();
        TestSupport.settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bank", rowText(list, 0, R.id.item_product_title));
    }

    private static void type(AddActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addingNeedsATitleAndAThirdPartyAccountThenSavesAndCloses() {
        // whatToDo 0 opens the form in add mode.
        AddActivity activity = Robolectric.buildActivity(AddActivity.class, new Intent().putExtra("whatToDo", 0)).setup().get();
        View save = activity.findViewById(R.id.add_product_head_button_sure);
        // Saving with an empty title only shows a notice.
        save.performClick();
        assertEquals("请输入标题", TestSupport.notice(activity));

        type(activity, R.id.add_product_title, "icbc");
        type(activity, R.id.add_product_account, "me");
        type(activity, R.id.add_product_password, "secret");
        // The third-party switch shows both of its fields, and saving then needs its title and
        // then its account, checked in that order.
        activity.findViewById(R.id.add_product_button_is_other).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_product_other_title_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_product_other_account_layout).getVisibility());
        save.performClick();
        assertEquals("请输入第三方账号名称", TestSupport.notice(activity));
        type(activity, R.id.add_product_other_title, "WeChat");
        save.performClick();
        assertEquals("请输入第三方账号", TestSupport.notice(activity));
        TestSupport.settle();
        // No refused save writes a row.
        assertTrue(productMgr.getAllProduct().isEmpty());

        // A second click turns third-party off, so its fields are no longer required; common is
        // switched on.
        activity.findViewById(R.id.add_product_button_is_other).performClick();
        activity.findViewById(R.id.add_product_button_is_common).performClick();
        activity.findViewById(R.id.add_product_category).performClick();
        TestSupport.settle();
        // The category dialog lists 8 entries, one fewer than the grid's 9 cells; position 3 saves
        // under category 4.
        assertEquals(8, ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).getAdapter().getCount());
        chooseInLatestDialog(3);
        assertEquals("银行", ((TextView) activity.findViewById(R.id.add_product_category)).getText().toString());
        save.performClick();
        TestSupport.settle();
        // A good save shows a toast, finishes the form and stores the fields as typed.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        ArrayList<Product> banks = productMgr.getAllProductByCategoryId(4);
        assertEquals("icbc", banks.get(0).productTitle);
        assertEquals("secret", banks.get(0).productPWD);
        // The common switch makes the product the only common one.
        assertEquals(1, productMgr.getAllProductByCommon().size());
    }

    @Test
    public void editingFillsTheFormAndUpdatesTheSameRow() {
        // A safe row, which lets the test check that editing keeps isSafe.
        add("mail", 60, 1, null, null);
        Product product = productMgr.getAllProduct().get(0);
        Intent intent = new Intent().putExtra("whatToDo", 1).putExtra("product", product);
        AddActivity activity = Robolectric.buildActivity(AddActivity.class, intent).setup().get();
        // Edit mode changes the head title and fills in the category and password from the passed
        // Product.
        assertEquals("修改", ((TextView) activity.findViewById(R.id.add_product_head_title)).getText().toString());
        assertEquals("社交", ((TextView) activity.findViewById(R.id.add_product_category)).getText().toString());
        assertEquals("pw-mail", ((EditText) activity.findViewById(R.id.add_product_password)).getText().toString());

        type(activity, R.id.add_product_title, "gmail");
        activity.findViewById(R.id.add_product_head_button_sure).performClick();
        TestSupport.settle();
        // The row is updated in place: there is still one row, with the same productId and the new
        // title.
        assertEquals(1, productMgr.getAllProduct().size());
        Product saved = productMgr.getAllProduct().get(0);
        assertEquals(product.productId, saved.productId);
        assertEquals("gmail", saved.productTitle);
        assertEquals(1, saved.isSafe);
        // The form starts no other activity after saving.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
