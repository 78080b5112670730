package com.solvetec.android.ttxp.ui.jazzy;

import com.solvetec.android.ttxp.ui.jazzy.effects.GrowEffect;
import com.solvetec.android.ttxp.ui.jazzy.effects.StandardEffect;

public class JazzyHelper {

    public static final int STANDARD = 0;
    public static final int GROW = 1;

    /**
     * The effect for a setting number: GROW gives GrowEffect, anything else StandardEffect.
     */
    public static JazzyEffect valueOf(int effect) {
        if (effect == GROW) {
            return new GrowEffect();
        }
        return new StandardEffect();
    }

}
