/*
 * Replacement of AChartEngine, which no reachable registry serves: only the pie chart that this
 * app draws, with the members it calls.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** How the whole chart is drawn, with one SimpleSeriesRenderer a slice. */
public class DefaultRenderer {

	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private int labelsColor = Color.LTGRAY;
	private boolean showLabels = true;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;
	private boolean showLegend = true;
	private boolean displayValues;
	private boolean antialiasing = true;
	private boolean clickEnabled;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setLabelsTextSize(float textSize) {
		this.labelsTextSize = textSize;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public void setLegendTextSize(float textSize) {
		this.legendTextSize = textSize;
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public boolean isDisplayValues() {
		return displayValues;
	}

	public void setDisplayValues(boolean display) {
		this.displayValues = display;
	}

	/** The pie never pans. */
	public void setPanEnabled(boolean enabled) {
	}

	/** The pie never zooms. */
	public void setZoomEnabled(boolean enabled) {
	}

	public boolean isAntialiasing() {
		return antialiasing;
	}

	public void setAntialiasing(boolean antialiasing) {
		this.antialiasing = antialiasing;
	}

	public boolean isClickEnabled() {
		return clickEnabled;
	}

	public void setClickEnabled(boolean enabled) {
		this.clickEnabled = enabled;
	}
}
