/*
 * Shrinks an entering item to 1% about its centre, then has the list's animator scale it back to
 * full size on both axes.
 */
package com.solvetec.android.ttxp.ui.jazzy.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.solvetec.android.ttxp.ui.jazzy.JazzyEffect;

/**
 * Items grow from a point in their middle to full size.
 */
public class GrowEffect implements JazzyEffect {

    private static final float INITIAL_SCALE_FACTOR = 0.01f;

    @Override
    public void initView(View view, int position, int scrollDirection) {
        // Pivots at the centre so the item grows evenly in every direction.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(INITIAL_SCALE_FACTOR);
        view.setScaleY(INITIAL_SCALE_FACTOR);
    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animation) {
        animation.scaleX(1).scaleY(1);
    }

}
