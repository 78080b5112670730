/*
 * Screen for entering or editing one saved account entry: title, account name, password, remarks,
 * a category, three on/off flags and, when the third-party flag is on, a third-party title and
 * account. The "whatToDo" extra picks the mode: 1 loads a serialized Product from the intent and
 * later updates it by its productId, while any other value starts from a new Product and inserts
 * it. Clicks write into the shared product field, and the sure button validates it. A background
 * thread then writes a ContentValues row and posts the result to saveSqlHandler, which on success
 * broadcasts ADD_PRODUCT_RECEIVER and closes the screen. Categories load lazily on the first
 * category click, also off the main thread, before the picker dialog opens.
 */
package com.solvetec.android.ttxp.activity.pwd;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.bean.Category;
import com.solvetec.android.ttxp.bean.Product;
import com.solvetec.android.ttxp.db.CategoryMgr;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.ui.DialogBuilder;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;

public class AddActivity extends Activity implements View.OnClickListener {
	
	// 标题
	TextView tvTitle;
	EditText edTitle;
	EditText edAccountName;
	EditText edPassword;
	EditText edRemarks;
	
	// 类别选择按钮
	TextView tvAddProductByCategory;
	
	// 添加选项按钮
	ImageButton btnIsCommon;// 常用
	ImageButton btnIsSafe;// 安全
	ImageButton btnIsOther;// 第三方账号
	
	// 第三方标题以及账号布局
	RelativeLayout otherTitleLayout;
	RelativeLayout otherAccountLayout;
	EditText edOtherTitle;
	EditText edOtherAccount;
	
	// 类别标题
	ArrayList<Category> categoryList = new ArrayList<Category>();
	/**
	 * Names parallel to categoryList, filled together in getCategoryList, so dialog position i
	 * maps to categoryList.get(i).categoryId.
	 */
	String[] categoryArr;
	
	CategoryMgr categoryMgr;
	ProductMgr productMgr;
	
	// 动作区分
	int which;
	/**
	 * Working copy shared by the click handlers and the save threads; in edit mode it is replaced
	 * by the intent's Product, whose productId selects the row to update.
	 */
	Product product = new Product();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageApplication.getInstance().addActivity(this);
		setContentView(R.layout.layout_activity_add);
		initViews();
	}
	
	/** 初始化控件 */
	private void initViews() {
		// Runs before selectCategory sizes its dialog from StaticUtils.sysWidth and sysHeight.
		StaticUtils.getScreen(this);
		
		findViewById(R.id.add_product_head_btn_left).setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.add_product_head_title);
		
		findViewById(R.id.add_product_head_button_sure).setOnClickListener(this);
		
		edTitle = (EditText) findViewById(R.id.add_product_title);
		edAccountName = (EditText) findViewById(R.id.add_product_account);
		edPassword = (EditText) findViewById(R.id.add_product_password);
		edRemarks = (EditText) findViewById(R.id.add_product_remarks);
		
		tvAddProductByCategory = (TextView) findViewById(R.id.add_product_category);
		tvAddProductByCategory.setOnClickListener(this);
		
		btnIsCommon = (ImageButton) findViewById(R.id.add_product_button_is_common);
		btnIsCommon.setOnClickListener(this);
		btnIsSafe = (ImageButton) findViewById(R.id.add_product_button_is_safe);
		btnIsSafe.setOnClickListener(this);
		btnIsOther = (ImageButton) findViewById(R.id.add_product_button_is_other);
		btnIsOther.setOnClickListener(this);
		
		otherTitleLayout = (RelativeLayout) findViewById(R.id.add_product_other_title_layout);
		otherAccountLayout = (RelativeLayout) findViewById(R.id.add_product_other_account_layout);
		
		edOtherTitle = (EditText) findViewById(R.id.add_product_other_title);
		edOtherAccount = (EditText) findViewById(R.id.add_product_other_account);
		
		productMgr = new ProductMgr(this);
		categoryMgr = new CategoryMgr(this);
		
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent, so only an explicit 1 enters edit mode;
		// ProductListActivity always passes 0.
		which = intent.getIntExtra("whatToDo", 0);
		if (which == 1) {
			tvTitle.setText("修改");
			product = (Product) intent.getSerializableExtra("product");
			
			if (product != null) {
				edTitle.setText(product.productTitle);
				// Shows the stored category by looking up its name from the product's categoryId.
				tvAddProductByCategory.setText(categoryMgr.getCategoryByCategoryId(product.categoryId).categoryName);
				edAccountName.setText(product.productName);
				edPassword.setText(product.productPWD);
				edRemarks.setText(product.productRemarks);
				// add production property
				if (product.isCommon == 1) {
					btnIsCommon.setImageResource(R.drawable.selection_all);
				} else {
					btnIsCommon.setImageResource(R.drawable.selection_all_no);
				}
				if (product.isSafe == 1) {
					btnIsSafe.setImageResource(R.drawable.selection_all);
				} else {
					btnIsSafe.setImageResource(R.drawable.selection_all_no);
				}
				// The third-party rows are visible only while isOther is 1, matching the
				// validation that requires them in that case.
				if (product.isOther == 1) {
					btnIsOther.setImageResource(R.drawable.selection_all);
					otherTitleLayout.setVisibility(View.VISIBLE);
					otherAccountLayout.setVisibility(View.VISIBLE);
					
					edOtherTitle.setText(product.otherAccountTitle);
					edOtherAccount.setText(product.otherAccountNumber);
				} else {
					btnIsOther.setImageResource(R.drawable.selection_all_no);
					otherTitleLayout.setVisibility(View.GONE);
					otherAccountLayout.setVisibility(View.GONE);
				}
			}
		} else {
			tvTitle.setText("添加");
		}
		
	}

	/** 给点击控件添加点击事件 */
	@Override
	public void onClick(View v) {
		// Each branch matches one view id and returns, so a click runs at most one action.
		if (v.getId() == R.id.add_product_head_btn_left) {
			finish();
			overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
			return;
		}
		if (v.getId() == R.id.add_product_category) {
			// The first click loads categories asynchronously, and getSqlHandler opens the picker
			// once they arrive; later clicks reuse the cached list. An empty result reloads on
			// every click.
			if (categoryList == null || categoryList.size() == 0) {
				getCategoryList();
			} else {
				selectCategory();
			}
			return;
		}
		if (v.getId() == R.id.add_product_head_button_sure) {
			// The password is kept untrimmed, unlike the other fields, so leading and trailing
			// spaces are saved as typed.
			product.productTitle = edTitle.getText().toString().trim();
			product.productName = edAccountName.getText().toString().trim();
			product.productPWD = edPassword.getText().toString();
			product.productRemarks = edRemarks.getText().toString().trim();
			// With the flag off, the third-party fields are cleared to empty strings, so an update
			// also wipes values saved earlier.
			if (product.isOther == 1) {
				product.otherAccountTitle = edOtherTitle.getText().toString().trim();
				product.otherAccountNumber = edOtherAccount.getText().toString().trim();
			} else {
				product.otherAccountTitle = "";
				product.otherAccountNumber = "";
			}
			// Seconds since the epoch, cast to int; an edit overwrites addTime with the moment of
			// this save.
			product.addTime = (int) (System.currentTimeMillis()/1000);
			
			// The title is required for every entry; because it is trimmed, an input of "   "
			// becomes "" and is rejected here.
			if (product.productTitle == null || "".equals(product.productTitle)) {
				NiftyNotificationView.build(AddActivity.this, "请输入标题", Effects.standard, R.id.public_head_toast_layout, StaticUtils.getConfiguration()).show();
				return;
			}
			
			// When isOther is 1, both third-party fields are required; title is checked before
			// account, so only the first missing one is reported.
			if (product.isOther == 1 && (product.otherAccountTitle == null || "".equals(product.otherAccountTitle))) {
				NiftyNotificationView.build(AddActivity.this, "请输入第三方账号名称", Effects.standard, R.id.public_head_toast_layout, StaticUtils.getConfiguration()).show();
				return;
			}
			if (product.isOther == 1 && (product.otherAccountNumber == null || "".equals(product.otherAccountNumber))) {
				NiftyNotificationView.build(AddActivity.this, "请输入第三方账号", Effects.standard, R.id.public_head_toast_layout, StaticUtils.getConfiguration()).show();
				return;
			}
			
			// Mode chosen once in initViews decides between update and insert.
			if (which == 1) {
				updateProductToSQL();
			} else {
				addProductToSQL();
			}
			
			return;
		}
		
		if (v.getId() == R.id.add_product_button_is_other) {
			// Each toggle flips between 0 and 1 and swaps the icon; any value other than 0 counts
			// as on and becomes 0.
			if (product.isOther == 0) {
				product.isOther = 1;
				btnIsOther.setImageResource(R.drawable.selection_all);
				otherTitleLayout.setVisibility(View.VISIBLE);
				otherAccountLayout.setVisibility(View.VISIBLE);
			} else {
				product.isOther = 0;
				btnIsOther.setImageResource(R.drawable.selection_all_no);
				otherTitleLayout.setVisibility(View.GONE);
				otherAccountLayout.setVisibility(View.GONE);
			}
			return;
		}
		if (v.getId() == R.id.add_product_button_is_common) {
			if (product.isCommon == 0) {
				product.isCommon = 1;
				btnIsCommon.setImageResource(R.drawable.selection_all);
			} else {
				product.isCommon = 0;
				btnIsCommon.setImageResource(R.drawable.selection_all_no);
			}
			return;
		}
		if (v.getId() == R.id.add_product_button_is_safe) {
			if (product.isSafe == 0) {
				product.isSafe = 1;
				btnIsSafe.setImageResource(R.drawable.selection_all);
			} else {
				product.isSafe = 0;
				btnIsSafe.setImageResource(R.drawable.selection_all_no);
			}
			return;
		}
	}
	
	/** 从数据库获取Category */
	private void getCategoryList() {
		// The database read runs off the main thread; on an exception it is only logged and no
		// dialog opens.
		new Thread() {
			
			public void run() {
				try {
					categoryList = categoryMgr.getAllCategoryByDeleteAdd();
					categoryArr = new String[categoryList.size()];
					
					for (int i = 0; i < categoryList.size(); i++) {
						categoryArr[i] = categoryList.get(i).categoryName;
					}
					// The message is empty; only its arrival matters, making selectCategory run on
					// the handler's thread.
					getSqlHandler.sendMessage(new Message());
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Created at field initialization with the no-argument constructor, so it is bound to the
	 * looper of the thread constructing the activity.
	 */
	Handler getSqlHandler = new Handler() {
		public void handleMessage(Message msg) {
			selectCategory();
		}
	};
	
	/** 选择种类 */
	private void selectCategory() {
		// Full screen width and three fifths of the height, e.g. a 1920 px tall screen gives
		// 1920*3/5 = 1152 px.
		DialogBuilder dialogBuilder=new DialogBuilder(this,0,StaticUtils.sysWidth,StaticUtils.sysHeight*3/5);
		
		dialogBuilder.setTitle("类型").setItems(categoryArr, new DialogBuilder.OnDialogItemClickListener() {

			@Override
			public void onDialogItemClick(Context context, DialogBuilder builder, Dialog dialog, int position) {
				// The position indexes both categoryArr and categoryList, which is why the two
				// must stay the same length and order.
				tvAddProductByCategory.setText(""+categoryArr[position]);
				product.categoryId = categoryList.get(position).categoryId;
			}
		}).create().show();
		
	}
	
	/** save product to db */
	private void addProductToSQL() {
		// A non-cancelable progress dialog keeps the user from pressing sure again while the save
		// thread runs.
		final ProgressDialog myDialog = ProgressDialog.show(this, "", "正在拼命保存", false);
		myDialog.setCancelable(false);
		new Thread () {
			public void run() {
				try {
					// Column keys of the product table; product_image and product_icon are passed
					// through from product, as this screen never edits them.
					ContentValues values = new ContentValues();
					values.put("product_title", product.productTitle);
					values.put("product_name", product.productName);
					values.put("product_image", product.productImage);
					values.put("product_icon", product.productIcon);
					values.put("product_pwd", product.productPWD);
					values.put("lock_remarks", product.productRemarks);
					values.put("add_time", product.addTime);
					values.put("category_id", product.categoryId);
					values.put("is_common", product.isCommon);
					values.put("is_safe", product.isSafe);
					values.put("is_other", product.isOther);
					values.put("other_account_title", product.otherAccountTitle);
					values.put("other_account_number", product.otherAccountNumber);
					
					// Whatever save returns becomes message.what, and saveSqlHandler treats any
					// value above 0 as success.
					int result = productMgr.save(values);
					Message message = new Message();
					message.what = result;
					
					saveSqlHandler.sendMessage(message);
				} catch(Exception e) {
					e.printStackTrace();
					// An exception sends what = 0, which the handler reports as a failed save.
					saveSqlHandler.sendEmptyMessage(0);
				} finally {
					// Dismissed in finally so the dialog closes both after a result and after an
					// exception.
					myDialog.dismiss();
				}
			}
		}.start();
	}
	
	/**
	 * Same flow as addProductToSQL, except the row is updated by product.productId instead of
	 * inserted.
	 */
	private void updateProductToSQL() {
		final ProgressDialog myDialog = ProgressDialog.show(this, "", "正在拼命保存", false);
		myDialog.setCancelable(false);
		new Thread () {
			public void run() {
				try {
					ContentValues values = new ContentValues();
					values.put("product_title", product.productTitle);
					values.put("product_name", product.productName);
					values.put("product_image", product.productImage);
					values.put("product_icon", product.productIcon);
					values.put("product_pwd", product.productPWD);
					values.put("lock_remarks", product.productRemarks);
					values.put("add_time", product.addTime);
					values.put("category_id", product.categoryId);
					values.put("is_common", product.isCommon);
					values.put("is_safe", product.isSafe);
					values.put("is_other", product.isOther);
					values.put("other_account_title", product.otherAccountTitle);
					values.put("other_account_number", product.otherAccountNumber);
					
					int result = productMgr.update(values, product.productId);
					Message message = new Message();
					message.what = result;
					
					saveSqlHandler.sendMessage(message);
				} catch(Exception e) {
					e.printStackTrace();
					saveSqlHandler.sendEmptyMessage(0);
				} finally {
					myDialog.dismiss();
				}
			}
		}.start();
	}
	
	Handler saveSqlHandler = new Handler() {
		public void handleMessage(Message message) {
			// A positive result means the save succeeded; 0 or less shows the failure toast and
			// keeps the form open so the user can retry.
			if (message.what > 0) {
				// The broadcast that follows lets an open ProductListActivity reload its list
				// before this screen closes.
				Toast.makeText(AddActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				
				// 广播
				sendBroadcast(new Intent(BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));
				
				finish();
				overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
			} else {
				Toast.makeText(AddActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onBackPressed() {
		// The extra finish and transition give the system back key the same slide-out animation as
		// the header back button.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
	}
}
