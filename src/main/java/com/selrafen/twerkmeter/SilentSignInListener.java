/*
 * Turns the silent sign-in task's outcome into one of two activity calls: the account goes to
 * MainActivity.notifyConnected, and a failure goes to onDisconnected.
 */
package com.selrafen.twerkmeter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports the silent sign-in's account to the activity, or that there is none.
 */
class SilentSignInListener implements OnCompleteListener<GoogleSignInAccount> {
	final MainActivity activity;

	SilentSignInListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Task<GoogleSignInAccount> task) {
		try {
			// getResult rethrows a failure's ApiException, so in this method the catch below is
			// the only path to onDisconnected.
			MainActivity.notifyConnected(activity, task.getResult(ApiException.class));
		} catch (ApiException exception) {
			activity.onDisconnected();
		}
	}
}
