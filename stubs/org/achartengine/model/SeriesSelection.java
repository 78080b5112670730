/*
 * Replacement of AChartEngine, which no reachable registry serves: only the pie chart that this
 * app draws, with the members it calls.
 */
package org.achartengine.model;

/** The slice under a touch. */
public class SeriesSelection {

	private final int pointIndex;

	public SeriesSelection(int pointIndex) {
		this.pointIndex = pointIndex;
	}

	public int getPointIndex() {
		return pointIndex;
	}
}
