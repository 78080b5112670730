/*
 * Replacement of AChartEngine, which no reachable registry serves: only the pie chart that this
 * app draws, with the members it calls.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * Draws the series as a pie: slice i takes 360 * value / total degrees clockwise from 3 o'clock,
 * in its renderer's color; a highlighted slice is pulled out from the center.
 */
public class GraphicalView extends View {

	private final CategorySeries series;
	private final DefaultRenderer renderer;
	private final Paint paint = new Paint();
	private float touchX = -1;
	private float touchY = -1;

	public GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
		super(context);
		this.series = series;
		this.renderer = renderer;
	}

	private float legendHeight() {
		return renderer.isShowLegend() ? renderer.getLegendTextSize() * 1.5f : 0;
	}

	private float centerX() {
		return getWidth() / 2f;
	}

	private float centerY() {
		return (getHeight() - legendHeight()) / 2f;
	}

	private float radius() {
		return Math.min(getWidth(), getHeight() - legendHeight()) * 0.4f;
	}

	private double total() {
		double total = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			total += series.getValue(i);
		}
		return total;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setAntiAlias(renderer.isAntialiasing());
		paint.setTextAlign(Paint.Align.CENTER);
		double total = total();
		float radius = radius();
		float start = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			SimpleSeriesRenderer r = renderer.getSeriesRendererAt(i);
			float sweep = (float) (360 * series.getValue(i) / total);
			double middle = Math.toRadians(start + sweep / 2);
			float shift = r.isHighlighted() ? radius / 10 : 0;
			float cx = centerX() + (float) Math.cos(middle) * shift;
			float cy = centerY() + (float) Math.sin(middle) * shift;
			paint.setColor(r.getColor());
			canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), start, sweep, true, paint);

			// Labels sit inside each slice at 0.6 of the radius in this stub, whereas
			// AChartEngine's pie draws them outside the pie with a leader line to the slice.
			float textX = cx + (float) Math.cos(middle) * radius * 0.6f;
			float textY = cy + (float) Math.sin(middle) * radius * 0.6f;
			paint.setColor(renderer.getLabelsColor());
			if (renderer.isShowLabels()) {
				paint.setTextSize(renderer.getLabelsTextSize());
				canvas.drawText(series.getCategory(i), textX, textY, paint);
			}
			if (renderer.isDisplayValues() || r.isDisplayChartValues()) {
				paint.setTextSize(r.getChartValuesTextSize());
				// The value is rounded to a whole number here, so 13.6 shows as 14, while
				// AChartEngine prints a fractional value with its decimals.
				String value = String.valueOf(Math.round(series.getValue(i)));
				canvas.drawText(value, textX, textY + r.getChartValuesTextSize() * 1.2f, paint);
			}
			start += sweep;
		}
		if (renderer.isShowLegend()) {
			drawLegend(canvas);
		}
	}

	/** A row under the pie: a square in each slice's color, then its name. */
	private void drawLegend(Canvas canvas) {
		float size = renderer.getLegendTextSize();
		float x = size;
		float y = getHeight() - size / 2;
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < series.getItemCount(); i++) {
			paint.setColor(renderer.getSeriesRendererAt(i).getColor());
			canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
			x += size;
			canvas.drawText(series.getCategory(i), x, y, paint);
			x += paint.measureText(series.getCategory(i)) + size;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (renderer.isClickEnabled() && event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	/** The slice under the last touch, or null when it fell outside the pie. */
	public SeriesSelection getCurrentSeriesAndPoint() {
		float dx = touchX - centerX();
		float dy = touchY - centerY();
		if (touchX < 0 || dx * dx + dy * dy > radius() * radius()) {
			return null;
		}
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
		double total = total();
		double start = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			double sweep = 360 * series.getValue(i) / total;
			if (angle < start + sweep) {
				return new SeriesSelection(i);
			}
			start += sweep;
		}
		return null;
	}

	public void repaint() {
		postInvalidate();
	}
}
