package com.selrafen.twerkmeter;

import android.content.Intent;

import c.a.b.a.g.e;

/**
 * Starts the leaderboard screen.
 */
class ResolutionListener implements e<Intent> {
	final MainActivity activity;

	ResolutionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Intent intent) {
		activity.startActivityForResult(intent, 9004);
	}
}
