/*
 * Replacement of the NiftyNotification library, which no reachable registry serves: the effect
 * with which a notification comes in and goes out.
 */
package com.gitonway.lee.niftynotification.lib;

public enum Effects {
	/** Slides down from the top edge, and back up when it leaves. */
	standard
}
