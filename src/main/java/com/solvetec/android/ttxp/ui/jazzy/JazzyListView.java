/*
 * A ListView that listens to its own scrolling and animates items as they newly enter at either
 * end, using the JazzyEffect it was given. onScroll compares the new visible range with the range
 * saved on the previous call. doJazziness then lets the effect set each item's start state and the
 * animator's targets, and starts the animator.
 */
package com.solvetec.android.ttxp.ui.jazzy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that hands every item scrolling into view to its JazzyEffect.
 */
public class JazzyListView extends ListView implements AbsListView.OnScrollListener {

    public static final int DURATION = 600;

    private JazzyEffect transitionEffect;
    /**
     * -1 means no range has been recorded yet; while either end is -1, onScroll only records the
     * range.
     */
    private int firstVisibleItem = -1;
    private int lastVisibleItem = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view as its own scroll listener.
        super.setOnScrollListener(this);
    }

    public void setTransitionEffect(JazzyEffect transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The first call only records what is visible; after that, items beyond the last visible one
     * (scrolling down) or before the first (scrolling up) are animated in.
     */
    @Override
    public void onScroll(AbsListView view, int first, int visibleItemCount, int totalItemCount) {
        int last = first + visibleItemCount - 1;
        if (firstVisibleItem != -1 && lastVisibleItem != -1 && transitionEffect != null) {
            // Scrolling down from 0-5 to 2-7 animates positions 7 and 6 with direction 1; position
            // - first turns an adapter position into a child index, so 7 becomes 5.
            for (int position = last; position > lastVisibleItem; position--) {
                doJazziness(getChildAt(position - first), position, 1);
            }
            // Scrolling up from 3-8 to 1-6 animates positions 1 and 2 with direction -1.
            for (int position = first; position < firstVisibleItem; position++) {
                doJazziness(getChildAt(position - first), position, -1);
            }
        }
        firstVisibleItem = first;
        lastVisibleItem = last;
    }

    private void doJazziness(View item, int position, int scrollDirection) {
        // getChildAt gives null when there is no child at that index; such positions are skipped.
        if (item == null) {
            return;
        }
        ViewPropertyAnimator animator = item.animate().setDuration(DURATION);
        // The start state is set before the animation targets, so the animator runs from the
        // values initView set.
        transitionEffect.initView(item, position, scrollDirection);
        transitionEffect.setupAnimation(item, position, scrollDirection, animator);
        animator.start();
    }

}
