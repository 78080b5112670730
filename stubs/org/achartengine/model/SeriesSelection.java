/*
 * Replacement of AChartEngine, which no reachable registry serves: only the pie chart that this
 * app draws, with the members it calls.
 */
package org.achartengine.model;

/** The slice under a touch: its index and value. */
public class SeriesSelection {

	private final int pointIndex;
	private final double value;

	public SeriesSelection(int pointIndex, double value) {
		this.pointIndex = pointIndex;
		this.value = value;
	}

	public int getPointIndex() {
		return pointIndex;
	}

	public double getValue() {
		return value;
	}
}
