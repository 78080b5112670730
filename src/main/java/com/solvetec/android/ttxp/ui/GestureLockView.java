/*
 * Turns a finger drag across a 3x3 grid of circles into a string of point digits and draws the
 * pattern as it grows. onTouchEvent keeps the latest touch position and adds each newly hit point
 * to joined. onDraw reads the same list and position to draw the connecting lines and the filled
 * circles. On release the digits are compared with the key given to setKey, and the result goes to
 * the listener. All geometry comes from getWidth at the time of use, so the square size set in
 * onMeasure keeps rows and columns the same size.
 */
package com.solvetec.android.ttxp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 gesture pattern. Points are numbered 0 to 8 row by row; a drag joins each point it
 * crosses once, and on release the joined numbers in order form the key.
 */
public class GestureLockView extends View {

	/**
	 * Colour of the connecting lines and of the joined circles.
	 */
	private static final int THEME_COLOR = Color.parseColor("#0080DB");

	/**
	 * Compared to the drawn string with equals. A release only reports when at least one point was
	 * joined, so the default empty key never matches a gesture.
	 */
	private String key = "";
	private OnGestureFinishListener onGestureFinishListener;

	/**
	 * Points in the order they were crossed, each at most once; cleared on down, on cancel and
	 * after each release.
	 */
	private final List<Integer> joined = new ArrayList<Integer>();
	/**
	 * Latest touch position; onDraw runs the last segment from the last joined point to here so
	 * the line follows the finger.
	 */
	private float lastX;
	private float lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setOnGestureFinishListener(OnGestureFinishListener onGestureFinishListener) {
		this.onGestureFinishListener = onGestureFinishListener;
	}

	/** Square: the width, or the height given if that is less. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An UNSPECIFIED height carries no usable size, so only a bounded height can shrink the
		// square: width 900 with height at most 600 measures 600 x 600.
		int size = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(size, size);
	}

	private float cellSize() {
		// A third of the width per cell: width 900 gives 300 px cells.
		return getWidth() / 3f;
	}

	private float centerX(int point) {
		// Column is point % 3: point 5 is column 2, so its centre x is 300 * 2.5 = 750 when the
		// width is 900.
		return cellSize() * (point % 3 + 0.5f);
	}

	private float centerY(int point) {
		// Row is integer point / 3: point 5 is row 1, so its centre y is 300 * 1.5 = 450.
		return cellSize() * (point / 3 + 0.5f);
	}

	private float radius() {
		// A quarter of a cell, so 75 px for 300 px cells; touches in the gaps between circles hit
		// nothing.
		return cellSize() / 4;
	}

	/** The point whose circle holds (x, y), or -1. */
	private int pointAt(float x, float y) {
		// The radius is below half a cell, so circles never overlap and at most one point can
		// match.
		for (int point = 0; point < 9; point++) {
			float dx = x - centerX(point);
			float dy = y - centerY(point);
			if (dx * dx + dy * dy <= radius() * radius()) {
				return point;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		lastX = event.getX();
		lastY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch starts a new gesture; without this clear, points from the last failed
			// drawing would stay joined.
			joined.clear();
			// fall through: the touch may start on a point
		case MotionEvent.ACTION_MOVE:
			int point = pointAt(lastX, lastY);
			// The contains check keeps each point once, so dragging back through a point already
			// joined adds nothing.
			if (point != -1 && !joined.contains(point)) {
				joined.add(point);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release that joined no point is not reported.
			if (!joined.isEmpty()) {
				StringBuilder sb = new StringBuilder();
				for (int p : joined) {
					sb.append(p);
				}
				// Cleared before the listener runs, so the redraw after this event shows an empty
				// grid.
				joined.clear();
				String gesture = sb.toString();
				if (onGestureFinishListener != null) {
					// success is exact string equality, so drawing 0, 1, 2, 5 matches only the key
					// "0125".
					onGestureFinishListener.OnGestureFinish(gesture.equals(key), gesture);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			joined.clear();
			break;
		}
		// Redraws after every event, including moves that hit no point, so the trailing line keeps
		// up with the finger.
		invalidate();
		// Returning true claims the whole touch stream; otherwise the view would not receive the
		// MOVE and UP events.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Line width is a quarter of the radius: 75 px circles give 18.75 px lines.
		paint.setStrokeWidth(radius() / 4);
		paint.setColor(THEME_COLOR);
		for (int i = 0; i < joined.size(); i++) {
			int from = joined.get(i);
			// The last joined point has no next point, so its segment ends at the latest touch.
			float toX = i + 1 < joined.size() ? centerX(joined.get(i + 1)) : lastX;
			float toY = i + 1 < joined.size() ? centerY(joined.get(i + 1)) : lastY;
			canvas.drawLine(centerX(from), centerY(from), toX, toY, paint);
		}
		// Circles are drawn after the lines so they cover the line ends.
		for (int point = 0; point < 9; point++) {
			boolean on = joined.contains(point);
			paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(on ? THEME_COLOR : Color.WHITE);
			canvas.drawCircle(centerX(point), centerY(point), radius(), paint);
		}
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * success is true when the drawing equals the key; the second argument is the drawn string,
	 * not the stored key.
	 */
	public interface OnGestureFinishListener {
		void OnGestureFinish(boolean success, String key);
	}
}
