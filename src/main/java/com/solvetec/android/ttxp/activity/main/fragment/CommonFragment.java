/*
 * Lists the products that ProductMgr returns for the common view in an animated list, with a
 * placeholder and an add button when there are none. Loading runs on a background thread that
 * hands off to getSqlHandler, which sets the adapter and the placeholder on the handler's thread.
 * Two broadcast receivers keep the screen current: one reapplies the list transition effect and
 * the other reloads the products after one is added. Both are registered in initView and
 * unregistered in onDestroy.
 */
package com.solvetec.android.ttxp.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.pwd.AddActivity;
import com.solvetec.android.ttxp.activity.pwd.ProductListAdapter;
import com.solvetec.android.ttxp.bean.Product;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.ui.jazzy.JazzyListView;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;

public class CommonFragment extends Fragment implements View.OnClickListener {

	LayoutInflater inflater;
	JazzyListView pListView;
	ProductListAdapter productListAdapter;
	RelativeLayout noDataLayout;

	ProductMgr productMgr;
	/**
	 * Each load replaces this list whole rather than filling it, so the adapter built in the
	 * handler gets the newest result.
	 */
	ArrayList<Product> productList = new ArrayList<Product>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.layout_fragment_common, container, false);
		StaticUtils.getScreen(getActivity());
		initView(view);
		return view;
	}

	private void initView(View view) {
		StaticUtils.getScreen(getActivity());
		productMgr = new ProductMgr(getActivity());

		noDataLayout = (RelativeLayout) view.findViewById(R.id.public_no_data_layout);
		view.findViewById(R.id.public_button_add_data_now).setOnClickListener(this);

		pListView = (JazzyListView) view.findViewById(android.R.id.list);
		pListView.setTransitionEffect(StaticUtils.getJazzyEffect(getActivity()));
		pListView.setSelector(android.R.color.transparent);

		getActivity().registerReceiver(list_anim_receiver, new IntentFilter(BroadcastReceiverUtils.LIST_ANIM_RECEIVER));
		getActivity().registerReceiver(add_product_receiver, new IntentFilter(BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));

		getProductList();
	}

	private void getProductList() {
		new Thread() {
			public void run() {
				try {
					productList = productMgr.getAllProductByCommon();
					getSqlHandler.sendMessage(new Message());
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.public_button_add_data_now) {
			Intent intent = new Intent(getActivity(), AddActivity.class);
			// 0 add
			intent.putExtra("whatToDo", 0);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
		}
	}

	BroadcastReceiver list_anim_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Reads the current effect again from StaticUtils, so a changed setting applies
			// without recreating the list.
			if (pListView != null) {
				pListView.setTransitionEffect(StaticUtils.getJazzyEffect(getActivity()));
			}
		}
	};

	BroadcastReceiver add_product_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// Reloads the whole list, and the handler then replaces the adapter with one over the
			// new result.
			getProductList();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These calls pair with the two registrations in initView, so both receivers stop once the
		// fragment is destroyed.
		getActivity().unregisterReceiver(list_anim_receiver);
		getActivity().unregisterReceiver(add_product_receiver);
	}

	Handler getSqlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return; // left before the load finished
			}
			// A null list shows the placeholder and leaves the list untouched. A non-null list
			// always gets a new adapter, and the placeholder shows only when the list is empty: 0
			// products gives an empty list with the placeholder, while 3 products hides it.
			if (productList != null) {
				pListView.setAdapter(productListAdapter = new ProductListAdapter(getActivity(), inflater, productList));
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
}
