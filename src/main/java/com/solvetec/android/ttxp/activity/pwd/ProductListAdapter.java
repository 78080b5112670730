/*
 * Shows stored account entries as list rows and acts on each row through its copy, delete and edit
 * buttons. The constructor reads the "show password" setting once, and getView applies it along
 * with each product's flags. getView binds one row at a time through a cached view holder. It also
 * re-attaches three click listeners that look up the row's Product by position when clicked.
 * Deleting goes through ProductMgr and then sends a broadcast, and editing starts AddActivity with
 * the product attached.
 */
package com.solvetec.android.ttxp.activity.pwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.bean.Product;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.ui.DialogBuilder;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.DateTimeUtils;
import com.solvetec.android.ttxp.util.SharedPreferencesUtils;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class ProductListAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Product> productList;
	LayoutInflater layoutInflater;
	/**
	 * Set from the list at each getView call and then read for the rest of that binding, so it
	 * always refers to the row last bound.
	 */
	Product productItem;
	boolean isShowPassword;
	ProductMgr productMgr;

	public ProductListAdapter(Activity context, LayoutInflater layoutInflater, ArrayList<Product> productList) {
		this.activity = context;
		this.layoutInflater = layoutInflater;
		this.productList = productList;
		SharedPreferences settingPreferences = context.getSharedPreferences(SharedPreferencesUtils.SETTING_SHAREDPREFERENCES, Context.MODE_PRIVATE);
		// A stored value of 1 masks passwords; anything else, including the default 0 when nothing
		// is stored, shows them. Because it is read only here, a changed setting takes effect only
		// in a newly built adapter.
		isShowPassword = settingPreferences.getInt(SharedPreferencesUtils.IS_SHOW_LIST_PASSWORD_VALUE, 0) == 1 ? false : true;
		productMgr = new ProductMgr(context);
	}

	@Override
	public int getCount() {
		return productList == null ? 0 : productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList == null ? 0 : productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id given to the AdapterView is the product's categoryId, not its productId.
		return productList == null ? 0 : productList.get(position).categoryId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Rows are recycled: a fresh view is inflated and its children looked up once, and a
		// reused view gets its holder back from the tag.
		ProductGvHolder productGvHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_product_list, parent, false);
			productGvHolder = new ProductGvHolder();

			productGvHolder.itemProductTitle = (TextView) convertView.findViewById(R.id.item_product_title);
			productGvHolder.itemProductAddTime = (TextView) convertView.findViewById(R.id.item_product_add_time);
			productGvHolder.itemProductName = (TextView) convertView.findViewById(R.id.item_product_name);
			productGvHolder.itemProductPWD = (TextView) convertView.findViewById(R.id.item_product_pwd);
			productGvHolder.itemProduct_Copy_tv = (TextView) convertView.findViewById(R.id.item_product_copy);
			productGvHolder.itemProduct_Delete_tv = (TextView) convertView.findViewById(R.id.item_product_delete);
			productGvHolder.itemProduct_Update_tv = (TextView) convertView.findViewById(R.id.item_product_update);
			productGvHolder.itemProductIsCommon = (TextView) convertView.findViewById(R.id.item_product_is_common);
			productGvHolder.itemProductIsSafe = (TextView) convertView.findViewById(R.id.item_product_is_safe);

			convertView.setTag(productGvHolder);
		} else {
			productGvHolder = (ProductGvHolder) convertView.getTag();
		}

		if (this.productList != null && this.productList.size() > 0) {
			this.productItem = this.productList.get(position);
		}

		productGvHolder.itemProductTitle.setText("" + productItem.productTitle);
		productGvHolder.itemProductAddTime.setText("" + DateTimeUtils.getBeapartDate_2(productItem.addTime));

		// htmlEncode escapes the user's text so that only the coloured label is read as markup by
		// Html.fromHtml.
		productGvHolder.itemProductName.setText(Html.fromHtml("<font color='#0080DB'>账号：</font>" + TextUtils.htmlEncode(productItem.productName)));
		productGvHolder.itemProductPWD.setText(Html.fromHtml("<font color='#0080DB'>密码：</font>" + TextUtils.htmlEncode(productItem.productPWD)));

		// Overrides the plain password set just above when the list setting hides passwords.
		if (!isShowPassword) {
			productGvHolder.itemProductPWD.setText(Html.fromHtml("<font color='#0080DB'>密码：</font>* * * * * *"));
		}

		if (productItem.isCommon == 1) {
			// The badge keeps its space when hidden.
			productGvHolder.itemProductIsCommon.setVisibility(View.VISIBLE);
		} else {
			productGvHolder.itemProductIsCommon.setVisibility(View.INVISIBLE);
		}

		// A product marked safe is masked whatever the list setting says, and its copy dialog
		// offers no password entry.
		if (productItem.isSafe == 1) {
			productGvHolder.itemProductIsSafe.setVisibility(View.VISIBLE);
			productGvHolder.itemProductPWD.setText(Html.fromHtml("<font color='#0080DB'>密码：</font>* * * * * *"));
		} else {
			productGvHolder.itemProductIsSafe.setVisibility(View.INVISIBLE);
		}

		// A row with an empty or null name and password that is flagged isOther replaces both
		// lines with the linked account's title and number. This also overwrites any mask applied
		// above.
		if ((productItem.productName == null || "".equals(productItem.productName)) && (productItem.productPWD == null || "".equals(productItem.productPWD)) && productItem.isOther == 1) {
			productGvHolder.itemProductName.setText(Html.fromHtml("使用第三方账号"));
			productGvHolder.itemProductPWD.setText(Html.fromHtml("关联账号：<font color='#0080DB'>" + TextUtils.htmlEncode(productItem.otherAccountTitle) + "(" + TextUtils.htmlEncode(productItem.otherAccountNumber) + ")</font>"));
		}

		// Listeners are set again on every bind because a recycled view still carries the ones
		// from its previous row. Each one captures the position and reads productList only when
		// clicked.
		productGvHolder.itemProduct_Copy_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (productList.get(position).isSafe == 1) {
					// The shared copys array is rebuilt on each click, so its length decides
					// whether selectedItem 1 can occur: one entry for safe products, two
					// otherwise.
					copys = new String[] { "复制账号到剪贴板" };
				} else {
					copys = new String[] { "复制账号到剪贴板", "复制密码到剪贴板" };
				}

				// The dialog is as wide as StaticUtils.sysWidth and three fifths of sysHeight
				// tall; for example, a height of 1920 gives 1152.
				new DialogBuilder(activity, StaticUtils.sysWidth, StaticUtils.sysHeight * 3 / 5).setTitle("提示").setItems(copys, new DialogBuilder.OnDialogItemClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onDialogItemClick(Context context, DialogBuilder builder, Dialog dialog, int selectedItem) {
						ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

						// Index 0 copies the account name and index 1 the password, matching the
						// order of the copys entries.
						if (selectedItem == 0) {
							clip.setText(productList.get(position).productName);
							Toast.makeText(context, "账号已复制到剪贴板", Toast.LENGTH_SHORT).show();
						} else if (selectedItem == 1) {
							clip.setText(productList.get(position).productPWD);
							Toast.makeText(context, "密码已复制到剪贴板", Toast.LENGTH_SHORT).show();
						}
					}
				}).create().show();
			}
		});

		productGvHolder.itemProduct_Delete_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DialogBuilder(activity, StaticUtils.sysWidth, StaticUtils.sysHeight * 3 / 5).setTitle("提示").setMessage("删除后不可恢复，您确定要删除吗？").setButtons("取消", "删除", new DialogBuilder.OnDialogButtonClickListener() {

					@Override
					public void onDialogButtonClick(Context context, DialogBuilder builder, Dialog dialog, int dialogId, int which) {
						if (which == DialogBuilder.OnDialogButtonClickListener.BUTTON_LEFT) {
							dialog.cancel();
						} else if (which == DialogBuilder.OnDialogButtonClickListener.BUTTON_RIGHT) {
							// The row is removed from storage only. This adapter's list is left as
							// it is, and the broadcast is the only signal sent so that the list
							// gets refreshed.
							productMgr.delete(productList.get(position).productId);
							context.sendBroadcast(new Intent(BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));
						}
					}
				}).create().show();
			}
		});

		productGvHolder.itemProduct_Update_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, AddActivity.class);
				// Passes the flag 1 under "whatToDo" together with the row's Product. The Product
				// must be Serializable or Parcelable for putExtra to accept it.
				intent.putExtra("whatToDo", 1);
				intent.putExtra("product", productList.get(position));
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
			}
		});

		return convertView;
	}

	/**
	 * Holds a row's child views so that a recycled row is rebound without calling findViewById
	 * again.
	 */
	private class ProductGvHolder {
		TextView itemProductTitle;
		TextView itemProductAddTime;
		TextView itemProductName;
		TextView itemProductPWD;
		TextView itemProductIsCommon;
		TextView itemProductIsSafe;
		TextView itemProduct_Copy_tv;
		TextView itemProduct_Delete_tv;
		TextView itemProduct_Update_tv;
	}

	/**
	 * Filled by the copy listener just before it builds its dialog, and shared by all rows.
	 */
	String[] copys;
}
