/*
 * Starts sign-in from the home screen, passing HomeFragment's home list view to handleSignIn.
 */
package com.selrafen.twerkmeter.screen;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	SignInClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

    @Override
    public void onClick(View view) {
        homeFragment.gameServices.handleSignIn(homeFragment.homeListView);
    }
}
