/*
 * Replacement of the NiftyNotification library, which no reachable registry serves: shows a
 * message at the top of a ViewGroup of the activity, in the configured look, for a while.
 */
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyNotificationView {

	private final Activity activity;
	private final String message;
	private final Effects effect;
	private final int viewGroupId;
	private final Configuration configuration;

	private NiftyNotificationView(Activity activity, String message, Effects effect, int viewGroupId,
			Configuration configuration) {
		this.activity = activity;
		this.message = message;
		this.effect = effect;
		this.viewGroupId = viewGroupId;
		this.configuration = configuration;
	}

	public static NiftyNotificationView build(Activity activity, String message, Effects effect, int viewGroupId,
			Configuration configuration) {
		return new NiftyNotificationView(activity, message, effect, viewGroupId, configuration);
	}

	/**
	 * Puts the message at the top of the ViewGroup, slides it in over animDuration and takes it
	 * away after dispalyDuration.
	 */
	public void show() {
		final ViewGroup group = (ViewGroup) activity.findViewById(viewGroupId);
		float density = activity.getResources().getDisplayMetrics().density;
		final int height = (int) (configuration.viewHeight * density);
		int padding = (int) (configuration.textPadding * density);

		LinearLayout bar = new LinearLayout(activity);
		bar.setBackgroundColor(configuration.backgroundColor);
		View icon = new View(activity);
		icon.setBackgroundColor(configuration.iconBackgroundColor);
		bar.addView(icon, new LinearLayout.LayoutParams(padding, height));

		TextView text = new TextView(activity);
		text.setText(message);
		text.setTextColor(configuration.textColor);
		text.setGravity(configuration.textGravity);
		text.setMaxLines(configuration.textLines);
		text.setEllipsize(TextUtils.TruncateAt.END);
		text.setPadding(padding, 0, padding, 0);
		bar.addView(text, new LinearLayout.LayoutParams(0, height, 1));

		final View view = bar;
		group.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		if (effect == Effects.standard) {
			view.setTranslationY(-height);
			view.animate().translationY(0).setDuration(configuration.animDuration).start();
		}
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				group.removeView(view);
			}
		}, configuration.animDuration + configuration.dispalyDuration);
	}
}
