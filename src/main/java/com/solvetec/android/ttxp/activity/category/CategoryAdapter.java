/*
 * Binds a list of Category beans to list or grid rows, showing each one's name, background
 * resource and icon resource. A row view is inflated only when no recycled view is offered, and
 * its two child views are cached in a holder stored as the view's tag, so later calls only rebind
 * data. A null list is reported as empty.
 */
package com.solvetec.android.ttxp.activity.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;
import com.solvetec.android.ttxp.bean.Category;

import java.util.ArrayList;

/**
 * 分类适配器
 * 
 */
public class CategoryAdapter extends BaseAdapter {
	
	LayoutInflater layoutInflater;

	/**
	 * Held by reference as passed in; the constructor does not copy it.
	 */
	ArrayList<Category> categoryList;
	/**
	 * Shared across getView calls and overwritten on each one, so it only means the row being
	 * bound in the current call.
	 */
	Category categoryItem;
	Context context;

	public CategoryAdapter(LayoutInflater layoutInflater,ArrayList<Category> categoryList) {
		this.layoutInflater = layoutInflater;
		this.categoryList = categoryList;
	}
	
	@Override
	public int getCount() {
		return categoryList == null ? 0 : categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list this returns the boxed Integer 0, not a Category.
		return categoryList == null ? 0 : categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the category's own categoryId rather than its position.
		return categoryList == null ? 0 : categoryList.get(position).categoryId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CategoryGvHolder categoryGvHolder = null;
		// Inflated with attachToRoot false, so the parent's layout params apply but the parent
		// adds the view itself.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_category_list,
					parent, false);
			categoryGvHolder = new CategoryGvHolder();
			categoryGvHolder.itemCategoryName = (TextView) convertView.findViewById(R.id.item_category_name);
			categoryGvHolder.itemCategoryImage = (ImageView)convertView.findViewById(R.id.item_category_image);
			convertView.setTag(categoryGvHolder);
		} else {
			categoryGvHolder = (CategoryGvHolder) convertView.getTag();
		}
		if (categoryList != null && categoryList.size() > 0) {
			categoryItem = categoryList.get(position);
		}
		categoryGvHolder.itemCategoryName.setText(categoryList.get(position).categoryName);
		categoryGvHolder.itemCategoryImage.setBackgroundResource(categoryItem.categoryIconBg);
		categoryGvHolder.itemCategoryImage.setImageResource(categoryItem.categoryIcon);
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row, not once per bind.
	 */
	private class CategoryGvHolder {
		TextView itemCategoryName;
		ImageView itemCategoryImage;
	}

}
