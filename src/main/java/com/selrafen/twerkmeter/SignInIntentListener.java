package com.selrafen.twerkmeter;

import android.content.Intent;

import c.a.b.a.g.e;

/**
 * Starts the achievements screen.
 */
class SignInIntentListener implements e<Intent> {
	final MainActivity activity;

	SignInIntentListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Intent intent) {
		activity.startActivityForResult(intent, 9003);
	}
}
