/*
 * Launches whatever Intent a successful task yields from the held activity, using request code
 * 9004, so the result returns to that activity's onActivityResult.
 */
package com.selrafen.twerkmeter;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts the leaderboard screen.
 */
class ResolutionListener implements OnSuccessListener<Intent> {
	final MainActivity activity;

	ResolutionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Intent intent) {
		activity.startActivityForResult(intent, 9004);
	}
}
