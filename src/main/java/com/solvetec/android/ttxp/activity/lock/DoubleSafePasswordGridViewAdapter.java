/*
 * Renders keypad labels from a list of strings into grid cells, recycling each cell through a
 * holder stored as its tag. Labels of two characters get a smaller text size, so longer keys still
 * fit the cell.
 */
package com.solvetec.android.ttxp.activity.lock;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;

import java.util.ArrayList;

public class DoubleSafePasswordGridViewAdapter extends BaseAdapter {
	
	LayoutInflater layoutInflater;

	ArrayList<String> numberList;
	/**
	 * Last label bound, shared across getView calls; it is only meaningful within the current
	 * call.
	 */
	String sNumber;

	public DoubleSafePasswordGridViewAdapter(Activity context, LayoutInflater layoutInflater,
			ArrayList<String> numberList) {
		this.layoutInflater = layoutInflater;
		this.numberList = numberList;
	}
	
	@Override
	public int getCount() {
		return numberList == null ? 0 : numberList.size();
	}

	@Override
	public Object getItem(int position) {
		return numberList == null ? 0 : numberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, since labels carry no id of their own.
		return numberList == null ? 0 : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NumberGvHolder numberGvHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_number_list,
					parent, false);
			numberGvHolder = new NumberGvHolder();
			numberGvHolder.itemNumberName = (TextView) convertView.findViewById(R.id.item_number_name);
			convertView.setTag(numberGvHolder);
		} else {
			numberGvHolder = (NumberGvHolder) convertView.getTag();
		}
		if (numberList != null && numberList.size() > 0) {
			sNumber = numberList.get(position);
		}
		numberGvHolder.itemNumberName.setText(""+ sNumber);
		// 两个字符的按键使用较小字号
		if (sNumber != null && sNumber.length() == 2) {
			// setTextSize with a plain float is in sp units, so 14sp for two-character labels and
			// 17sp for the rest.
			numberGvHolder.itemNumberName.setTextSize(14);
		} else {
			numberGvHolder.itemNumberName.setTextSize(17);
		}
		return convertView;
	}

	private class NumberGvHolder {
		TextView itemNumberName;
	}

}
