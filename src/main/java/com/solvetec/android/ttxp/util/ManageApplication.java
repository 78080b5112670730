package com.solvetec.android.ttxp.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the app's open activities so that exit() can close them all at once.
 */
public class ManageApplication {

    private static ManageApplication instance;

    private List<Activity> activityList = new LinkedList<Activity>();

    private ManageApplication() {
    }

    public static ManageApplication getInstance() {
        if (instance == null) {
            instance = new ManageApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes every kept activity, so the app closes.
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

}
