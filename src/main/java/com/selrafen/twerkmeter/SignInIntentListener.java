/*
 * Has the same shape as ResolutionListener but uses request code 9003: the held activity starts
 * the Intent from a successful task for a result.
 */
package com.selrafen.twerkmeter;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts the achievements screen.
 */
class SignInIntentListener implements OnSuccessListener<Intent> {
	final MainActivity activity;

	SignInIntentListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Intent intent) {
		activity.startActivityForResult(intent, 9003);
	}
}
