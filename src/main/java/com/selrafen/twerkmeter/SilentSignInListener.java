package com.selrafen.twerkmeter;

import c.a.b.a.g.c;
import c.a.b.a.g.g;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.b_2;

/**
 * Reports the silent sign-in's account to the activity, or that there is none.
 */
class SilentSignInListener implements c<GoogleSignInAccount> {
	final MainActivity activity;

	SilentSignInListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(g<GoogleSignInAccount> task) {
		try {
			MainActivity.notifyConnected(activity, task.a(b_2.class));
		} catch (b_2 exception) {
			activity.onDisconnected();
		}
	}
}
