/*
 * Replacement of the NiftyNotification library, which no reachable registry serves: how a
 * notification looks and how long it stays.
 */
package com.gitonway.lee.niftynotification.lib;

import android.graphics.Color;
import android.view.Gravity;

public class Configuration {

	final long animDuration;
	final long dispalyDuration;
	final int backgroundColor;
	final int textColor;
	final int iconBackgroundColor;
	final int textPadding;
	final int viewHeight;
	final int textLines;
	final int textGravity;

	private Configuration(Builder builder) {
		animDuration = builder.animDuration;
		dispalyDuration = builder.dispalyDuration;
		backgroundColor = builder.backgroundColor;
		textColor = builder.textColor;
		iconBackgroundColor = builder.iconBackgroundColor;
		textPadding = builder.textPadding;
		viewHeight = builder.viewHeight;
		textLines = builder.textLines;
		textGravity = builder.textGravity;
	}

	public static class Builder {
		private long animDuration = 700;
		private long dispalyDuration = 1500;
		private int backgroundColor = Color.BLACK;
		private int textColor = Color.WHITE;
		private int iconBackgroundColor = Color.BLACK;
		private int textPadding = 5;
		private int viewHeight = 48;
		private int textLines = 2;
		private int textGravity = Gravity.CENTER;

		public Builder setAnimDuration(long animDuration) {
			this.animDuration = animDuration;
			return this;
		}

		public Builder setDispalyDuration(long dispalyDuration) {
			this.dispalyDuration = dispalyDuration;
			return this;
		}

		public Builder setBackgroundColor(String color) {
			this.backgroundColor = Color.parseColor(color);
			return this;
		}

		public Builder setTextColor(String color) {
			this.textColor = Color.parseColor(color);
			return this;
		}

		public Builder setIconBackgroundColor(String color) {
			this.iconBackgroundColor = Color.parseColor(color);
			return this;
		}

		/** In dp. */
		public Builder setTextPadding(int textPadding) {
			this.textPadding = textPadding;
			return this;
		}

		/** In dp. */
		public Builder setViewHeight(int viewHeight) {
			this.viewHeight = viewHeight;
			return this;
		}

		public Builder setTextLines(int textLines) {
			this.textLines = textLines;
			return this;
		}

		public Builder setTextGravity(int textGravity) {
			this.textGravity = textGravity;
			return this;
		}

		public Configuration build() {
			return new Configuration(this);
		}
	}
}
