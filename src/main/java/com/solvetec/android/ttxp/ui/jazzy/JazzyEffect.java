package com.solvetec.android.ttxp.ui.jazzy;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Interface for a Jazzy effect
 */
public interface JazzyEffect {

    /**
     * Executed prior to applying the animation, allows the view to be setup
     * @param view The view
     * @param position The item position
     * @param scrollDirection The current scroll direction
     */
    void initView(View view, int position, int scrollDirection);

    /**
     * Applies the animation to a view
     * @param view The view
     * @param position The item position
     * @param scrollDirection The current scroll direction
     * @param animation The animation
     */
    void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animation);

}
