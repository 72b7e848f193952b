/*
 * Opens StoreActivity from the tired-of-ads row that HomeFragment builds into its footerItems
 * list; it behaves the same as FooterStoreClickListener.
 */
package com.selrafen.twerkmeter.screen;

import android.content.Intent;
import android.view.View;

import com.selrafen.twerkmeter.StoreActivity;

class HomeStoreClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	HomeStoreClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(homeFragment.getActivity(), StoreActivity.class);
        homeFragment.startActivity(intent);
    }
}
