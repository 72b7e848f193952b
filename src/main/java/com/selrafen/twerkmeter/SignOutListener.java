/*
 * Tells the activity it is disconnected once the sign-out task finishes; onComplete runs on
 * failure too, and the task's outcome is never checked.
 */
package com.selrafen.twerkmeter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SignOutListener implements OnCompleteListener<Void> {
	final MainActivity activity;

	SignOutListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Task<Void> task) {
		activity.onDisconnected();
	}
}
