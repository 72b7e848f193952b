/*
 * Changes the given builder in place, adding only the emulator's test device ID, and returns
 * nothing.
 */
package com.selrafen.twerkmeter.ui;

import com.google.android.gms.ads.AdRequest;

/**
 * Marks the emulator as a test device on every ad request being built.
 */
public class AdRequestHelper {

	public static void applyTo(AdRequest.Builder builder) {
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
	}
}
