/*
 * Replacement of the SlidingMenu library, which no reachable registry serves: a small working
 * sliding menu written for this app, with only the members the app calls.
 */
package com.solvetec.android.left.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The menu (behind view) lies under the content (above view). Opening slides the content right,
 * leaving the behind offset of it visible with the shadow at its left edge; closing slides it back.
 */
public class SlidingMenu extends ViewGroup {

	/** Touch mode of the content: 1 means a horizontal swipe anywhere opens or closes the menu. */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private static final int ANIM_DURATION = 250;

	private View behind;
	private View above;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private float fadeDegree;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean menuShowing;

	private final int touchSlop;
	private float downX;
	private float downY;
	private float downTranslation;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenu(View view) {
		if (behind != null) {
			removeView(behind);
		}
		behind = view;
		addView(behind, 0);
	}

	public void setContent(View view) {
		if (above != null) {
			removeView(above);
		}
		above = view;
		addView(above);
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		slideTo(menuWidth(), animate);
	}

	public void showContent() {
		menuShowing = false;
		slideTo(0, true);
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu(true);
		}
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void slideTo(float x, boolean animate) {
		if (above == null) {
			return;
		}
		above.animate().cancel();
		if (animate) {
			above.animate().translationX(x).setDuration(ANIM_DURATION).start();
		} else {
			above.setTranslationX(x);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (behind != null) {
			behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), exactHeight);
		}
		if (above != null) {
			above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (behind != null) {
			behind.layout(0, 0, behind.getMeasuredWidth(), behind.getMeasuredHeight());
		}
		if (above != null) {
			above.layout(0, 0, above.getMeasuredWidth(), above.getMeasuredHeight());
			if (changed && menuShowing) {
				above.setTranslationX(menuWidth());
			}
		}
	}

	/** Darkens the menu while it is covered, and draws the shadow at the content's left edge. */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == behind && above != null && menuWidth() > 0) {
			float open = Math.min(1f, above.getTranslationX() / menuWidth());
			int alpha = (int) (255 * fadeDegree * (1 - open));
			canvas.drawColor(Color.argb(alpha, 0, 0, 0));
		} else if (child == above && shadowDrawable != null && above.getTranslationX() > 0) {
			int left = (int) above.getTranslationX();
			shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
			shadowDrawable.draw(canvas);
		}
		return more;
	}

	/** Takes over a horizontal swipe (touch mode 1), or any touch on the content while the menu shows. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downTranslation = above == null ? 0 : above.getTranslationX();
			dragging = false;
			return menuShowing && downX >= downTranslation;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			boolean horizontal = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
			if (horizontal && (touchModeAbove == TOUCHMODE_FULLSCREEN || menuShowing)) {
				dragging = true;
			}
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (above == null) {
			return false;
		}
		float dx = ev.getX() - downX;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(dx) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				above.setTranslationX(Math.max(0, Math.min(menuWidth(), downTranslation + dx)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				// a tap on the content while the menu shows closes the menu
				showContent();
			} else if (above.getTranslationX() > menuWidth() / 2f) {
				showMenu(true);
			} else {
				showContent();
			}
			dragging = false;
			return true;
		}
		return false;
	}
}
