/*
 * Shows all categories from CategoryMgr in a grid and opens the product list for the tapped
 * category. A background thread reads the categories and then sends an empty message to
 * getSqlHandler. The handler runs on the thread that created it and attaches a new CategoryAdapter
 * over the loaded list there.
 */
package com.solvetec.android.ttxp.activity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.activity.category.CategoryAdapter;
import com.solvetec.android.ttxp.activity.pwd.ProductListActivity;
import com.solvetec.android.ttxp.bean.Category;
import com.solvetec.android.ttxp.db.CategoryMgr;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

	LayoutInflater inflater;
	GridView cGridView;
	CategoryAdapter categoryAdapter;
	/**
	 * The loader thread replaces this list and the click listener indexes it by grid position. It
	 * must stay the same list the adapter shows, or positions will not match items.
	 */
	ArrayList<Category> categoryList = new ArrayList<Category>();
	CategoryMgr categoryMgr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.layout_fragment_category, container, false);
		StaticUtils.getScreen(getActivity());
		initView(view);
		return view;
	}

	private void initView(View view) {
		cGridView = (GridView) view.findViewById(R.id.category_gridview);
		cGridView.setSelector(android.R.color.transparent);
		cGridView.setOnItemClickListener(new CategoryItemClickListener());

		categoryMgr = new CategoryMgr(getActivity());
		getCategoryList();
	}

	private void getCategoryList() {
		new Thread() {
			public void run() {
				try {
					// If the query throws, no message is sent and the grid keeps no adapter.
					categoryList = categoryMgr.getAllCategory();
					getSqlHandler.sendMessage(new Message());
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	Handler getSqlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			cGridView.setAdapter(categoryAdapter = new CategoryAdapter(inflater, categoryList));
		}
	};

	private class CategoryItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int p, long arg3) {
			// A category whose id is 9 shows a notice that the add feature is not yet open instead
			// of opening a list. Every other category passes its id and name to
			// ProductListActivity.
			if (categoryList.get(p).categoryId == 9) {
				NiftyNotificationView.build(getActivity(), "[添加]功能暂未开放"
						, Effects.standard
						, R.id.public_head_toast_layout
						, StaticUtils.getConfiguration()
				).show();
			} else {
				Intent intent = new Intent(getActivity(), ProductListActivity.class);
				intent.putExtra("categoryId", categoryList.get(p).categoryId);
				intent.putExtra("categoryName", categoryList.get(p).categoryName);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.right_to_left_activity, R.anim.left_to_left_activity_scale);
			}
		}
	}
}
