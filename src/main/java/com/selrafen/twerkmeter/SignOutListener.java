package com.selrafen.twerkmeter;

import c.a.b.a.g.c;
import c.a.b.a.g.g;

class SignOutListener implements c<Void> {
	final MainActivity activity;

	SignOutListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(g<Void> task) {
		activity.onDisconnected();
	}
}
