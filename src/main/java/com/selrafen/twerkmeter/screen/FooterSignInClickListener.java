/*
 * Starts sign-in from the footer, passing the footer list view to handleSignIn.
 */
package com.selrafen.twerkmeter.screen;

import android.view.View;

class FooterSignInClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	FooterSignInClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}
	
	public void onClick(View view) {
		homeFragment.gameServices.handleSignIn(homeFragment.footerListView);
	}
}
