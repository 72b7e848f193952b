/*
 * Opens StoreActivity when the footer's store row is tapped, using the fragment's activity as the
 * intent's context.
 */
package com.selrafen.twerkmeter.screen;

import android.content.Intent;
import android.view.View;

import com.selrafen.twerkmeter.StoreActivity;

class FooterStoreClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	FooterStoreClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent(homeFragment.getActivity(), StoreActivity.class);
		homeFragment.startActivity(intent);
	}
}
