/*
 * Leaves every view and animator as given: both hooks have empty bodies, so an item gets no setup
 * and no added animation from this effect.
 */
package com.solvetec.android.ttxp.ui.jazzy.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.solvetec.android.ttxp.ui.jazzy.JazzyEffect;

public class StandardEffect implements JazzyEffect {

    @Override
    public void initView(View view, int position, int scrollDirection) {

    }

    @Override
    public void setupAnimation(View view, int position, int scrollDirection, ViewPropertyAnimator animation) {

    }

}
