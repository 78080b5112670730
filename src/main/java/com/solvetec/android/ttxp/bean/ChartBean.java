package com.solvetec.android.ttxp.bean;

/**
 * One slice of the statistics pie: a category's name, its product count and its color resource id.
 */
public class ChartBean {

	public String label;
	public double value;
	public int colorId;

	public ChartBean(String label, double value, int colorId) {
		this.label = label;
		this.value = value;
		this.colorId = colorId;
	}
}
