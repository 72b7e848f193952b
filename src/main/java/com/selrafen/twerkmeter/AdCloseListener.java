/*
 * Binds ad-close events to one MainActivity, calling its setupAds each time an ad is closed.
 */
package com.selrafen.twerkmeter;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial once the shown one is closed.
 */
class AdCloseListener extends AdListener {
	final MainActivity activity;

	AdCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.setupAds();
	}
}
