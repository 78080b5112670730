/*
 * Replacement of AChartEngine, which no reachable registry serves: only the pie chart that this
 * app draws, with the members it calls.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Named values, one pie slice each; the title is not drawn. */
public class CategorySeries {

	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
	}

	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	public String getCategory(int index) {
		return categories.get(index);
	}

	public double getValue(int index) {
		return values.get(index);
	}

	public int getItemCount() {
		return values.size();
	}
}
