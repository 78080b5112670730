package com.solvetec.android.ttxp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
