/*
 * Lists the entries of one category, given by the "categoryId" and "categoryName" extras, and
 * opens AddActivity in add mode from the header's right button or the empty-state button.
 * getProductList reads the rows on a background thread, and getSqlHandler rebuilds the adapter on
 * the main thread. Two receivers registered in initViews and unregistered in onDestroy keep the
 * screen current. One reapplies the list transition effect, and the other reloads the list when
 * AddActivity broadcasts a save.
 */
package com.solvetec.android.ttxp.activity.pwd;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.bean.Product;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.ui.jazzy.JazzyListView;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.ManageApplication;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;

public class ProductListActivity extends Activity implements View.OnClickListener {
	
	ArrayList<Product> productList = new ArrayList<Product>();
	int categoryId;
	RelativeLayout noDataLayout;
	
	ProductMgr productMgr;

	JazzyListView pListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ManageApplication.getInstance().addActivity(this);
		setContentView(R.layout.layout_activity_product_list);
		initViews();
	}

	private void initViews() {
		StaticUtils.getScreen(this);
		
		Intent intent = getIntent();
		// Falls back to 0 when the extra is absent.
		categoryId = intent.getIntExtra("categoryId", 0);
		
		((TextView)findViewById(R.id.product_list_head_title)).setText(intent.getStringExtra("categoryName"));
		
		findViewById(R.id.product_list_head_btn_left).setOnClickListener(this);
		findViewById(R.id.product_list_head_btn_right).setOnClickListener(this);
		
		noDataLayout = (RelativeLayout) findViewById(R.id.public_no_data_layout);
		findViewById(R.id.public_button_add_data_now).setOnClickListener(this);
		
		productMgr = new ProductMgr(this);
		
		// 列表动画接收器
		pListView = (JazzyListView) findViewById(android.R.id.list);
		pListView.setTransitionEffect(StaticUtils.getJazzyEffect(this));
		// A transparent selector hides the default row highlight.
		pListView.setSelector(android.R.color.transparent);
		// Every registerReceiver here is paired with an unregisterReceiver in onDestroy;
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(list_anim_receiver, new IntentFilter(BroadcastReceiverUtils.LIST_ANIM_RECEIVER));
		// 添加接收器
		registerReceiver(add_product_receiver, new IntentFilter(BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));
		
		// Initial load; later reloads come only from add_product_receiver.
		getProductList();
	}
	BroadcastReceiver list_anim_receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (pListView != null) {
				pListView.setTransitionEffect(StaticUtils.getJazzyEffect(ProductListActivity.this));
			}
		}
	};
	BroadcastReceiver add_product_receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads this category on any save broadcast, whichever category the saved entry
			// belongs to.
			getProductList();
		}
	};
	
	private void getProductList() {
		new Thread() {
			
			public void run() {
				try {
					// Replaces the list reference that getSqlHandler reads once the message
					// arrives.
					productList = productMgr.getAllProductByCategoryId(categoryId);
					getSqlHandler.sendMessage(new Message());
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	Handler getSqlHandler = new Handler() {
		public void handleMessage(Message message) {
			if (productList != null) {
				// A new adapter is built on every load instead of updating the old one.
				pListView.setAdapter(new ProductListAdapter(ProductListActivity.this, getLayoutInflater(), productList));
				
				// Both an empty list and a null result show the no-data layout.
				if (productList.size() > 0) {
					noDataLayout.setVisibility(View.GONE);
				} else {
					noDataLayout.setVisibility(View.VISIBLE);
				}
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.product_list_head_btn_left) {
			finish();
			overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
			return;
		}
		if (v.getId() == R.id.public_button_add_data_now || v.getId() == R.id.product_list_head_btn_right) {
			Intent intent = new Intent(ProductListActivity.this, AddActivity.class);
			// 0 selects add mode in AddActivity.
			intent.putExtra("whatToDo", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
			return;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.left_to_right_activity, R.anim.right_to_right_activity);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the two registrations in initViews.
		super.onDestroy();
		unregisterReceiver(list_anim_receiver);
		unregisterReceiver(add_product_receiver);
	}
}
