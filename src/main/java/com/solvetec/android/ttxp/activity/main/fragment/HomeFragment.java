/*
 * Draws a pie chart of how many products each category holds, or a placeholder with an add button
 * when no category has any. getProductSum counts products per category on a background thread into
 * chartData and then messages getSqlHandler. The handler builds the chart with getPieView and adds
 * it to the root layout. After a product is added, a broadcast removes the current chart and runs
 * the count again; the receiver is registered in initView and unregistered in onDestroy.
 */
package com.solvetec.android.ttxp.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import com.solvetec.android.ttxp.bean.Category;
import com.solvetec.android.ttxp.bean.ChartBean;
import com.solvetec.android.ttxp.bean.Product;
import com.solvetec.android.ttxp.db.CategoryMgr;
import com.solvetec.android.ttxp.db.ProductMgr;
import com.solvetec.android.ttxp.util.BroadcastReceiverUtils;
import com.solvetec.android.ttxp.util.StaticUtils;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class HomeFragment extends Fragment implements View.OnClickListener {

	LayoutInflater inflater;

	RelativeLayout rootLayout;
	RelativeLayout noDataLayout;
	GraphicalView graphicalView;

	ProductMgr productMgr;
	CategoryMgr categoryMgr;
	ArrayList<Category> categoryList = new ArrayList<Category>();
	/**
	 * The worker thread fills this list and the handler reads it. It holds one entry per category
	 * with at least one product, giving the name, the product count and a colour resource id.
	 */
	private ArrayList<ChartBean> chartData = new ArrayList<ChartBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.layout_fragment_home, container, false);
		StaticUtils.getScreen(getActivity());
		initView(view);
		return view;
	}

	/**
	 * 初始化画面
	 * 
	 * @param view
	 */
	private void initView(View view) {
		StaticUtils.getScreen(getActivity());
		productMgr = new ProductMgr(getActivity());
		categoryMgr = new CategoryMgr(getActivity());

		rootLayout = (RelativeLayout) view.findViewById(R.id.home_root_layout);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.public_no_data_layout);
		view.findViewById(R.id.public_button_add_data_now).setOnClickListener(this);

		getActivity().registerReceiver(add_product_receiver, new IntentFilter(BroadcastReceiverUtils.ADD_PRODUCT_RECEIVER));

		getProductSum();
	}

	private void getProductSum() {
		new Thread() {
			public void run() {
				try {
					// Cleared first, so a reload after an add broadcast does not append to the
					// previous counts.
					chartData.clear();
					categoryList = categoryMgr.getAllCategory();
					for (int i = 0; i < categoryList.size(); i++) {
						Category cItem = categoryList.get(i);
						ArrayList<Product> pListItem = productMgr.getAllProductByCategoryId(cItem.categoryId);
						// Categories with no products are skipped, so no empty slice is drawn. For
						// example, A with 3 products, B with 0 and C with 1 gives chartData [A 3,
						// C 1], a pie of 75% and 25%.
						if (pListItem != null && pListItem.size() > 0) {
							ChartBean chartBean = new ChartBean(cItem.categoryName, pListItem.size(), cItem.categoryBgColor);
							chartData.add(chartBean);
						}
					}
					// Sent only when the whole loop finishes; an exception anywhere leaves the
					// screen unchanged.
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

	/**
	 * 添加数据后，重新刷新画面
	 */
	BroadcastReceiver add_product_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// The old chart must go first, because the handler adds a new chart view each time
			// instead of replacing one. Without this removal, charts would pile up in the root
			// layout.
			rootLayout.removeView(graphicalView);
			getProductSum();
		}
	};

	Handler getSqlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return; // left before the load finished
			}
			// A non-empty result adds a fresh chart. The placeholder is then set from the size
			// alone: hidden when there is any data and shown when there is none.
			if (chartData != null && chartData.size() > 0) {
				rootLayout.addView(graphicalView = getPieView(getActivity(), chartData));
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
			if (chartData.size() > 0) {
				noDataLayout.setVisibility(View.GONE);
			} else {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Builds one series value and one renderer per ChartBean in list order, so renderer i colours
	 * slice i. colorId is a colour resource id resolved through getResources.
	 */
	private GraphicalView getPieView(Context context, List<ChartBean> list) {
		final CategorySeries series = new CategorySeries("pie");
		final DefaultRenderer renderer = new DefaultRenderer();
		for (ChartBean b : list) {
			series.add(b.label, b.value);
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(getResources().getColor(b.colorId));
			r.setDisplayBoundingPoints(true);
			r.setDisplayChartValuesDistance(5);
			r.setDisplayChartValues(true);
			r.setChartValuesTextSize(30);
			renderer.addSeriesRenderer(r);
		}
		renderer.setLabelsColor(Color.WHITE);
		renderer.setShowLabels(true);
		renderer.setLabelsTextSize(40);
		renderer.setLegendTextSize(40);
		renderer.setShowLegend(false);
		renderer.setDisplayValues(true);
		renderer.setPanEnabled(false);
		renderer.setZoomEnabled(false);
		renderer.setAntialiasing(true);
		// Enables chart clicks, which the listener below relies on to find the tapped slice.
		renderer.setClickEnabled(true);
		final GraphicalView view = ChartFactory.getPieChartView(context, series, renderer);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = view.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {
					// Highlights only the tapped slice and clears the rest. Tapping slice 1 of
					// three sets highlighted to false, true, false, then the chart repaints.
					for (int i = 0; i < series.getItemCount(); i++) {
						renderer.getSeriesRendererAt(i).setHighlighted(i == seriesSelection.getPointIndex());
					}
					view.repaint();
				}
			}
		});
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(add_product_receiver);
	}
}
