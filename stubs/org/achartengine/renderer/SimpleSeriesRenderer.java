/*
 * Replacement of AChartEngine, which no reachable registry serves: only the pie chart that this
 * app draws, with the members it calls.
 */
package org.achartengine.renderer;

import android.graphics.Color;

/** How one slice is drawn. */
public class SimpleSeriesRenderer {

	private int color = Color.BLUE;
	private boolean displayChartValues;
	private float chartValuesTextSize = 10;
	private boolean highlighted;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/** Bounding points belong to line charts; a pie has none. */
	public void setDisplayBoundingPoints(boolean display) {
	}

	/** The distance between values belongs to line charts; a pie shows one value a slice. */
	public void setDisplayChartValuesDistance(int distance) {
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public float getChartValuesTextSize() {
		return chartValuesTextSize;
	}

	public void setChartValuesTextSize(float textSize) {
		this.chartValuesTextSize = textSize;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
}
