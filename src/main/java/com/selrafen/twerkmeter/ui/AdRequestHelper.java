package com.selrafen.twerkmeter.ui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.d_2;

/**
 * Marks the emulator as a test device on every ad request being built.
 */
public class AdRequestHelper {

	public static void configure(d_2.a_2 builder) {
		builder.b(AdRequest.DEVICE_ID_EMULATOR);
	}

	public static void applyTo(AdRequest.Builder builder) {
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
	}
}
