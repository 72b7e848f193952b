/*
 * Sends taps on the home list to the RowItem at the tapped position in HomeFragment's home
 * adapter, which holds the new-game and speed-challenge rows.
 */
package com.selrafen.twerkmeter.screen;

import android.view.View;
import android.widget.AdapterView;

import com.selrafen.twerkmeter.ui.FriendPickerAdapter;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;

	HomeItemClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object listItem = homeFragment.homeAdapter.getItem(position);
        // Entries that are not RowItems, and rows that report they are not clickable, are ignored.
        if (listItem instanceof FriendPickerAdapter.RowItem) {
            FriendPickerAdapter.RowItem row = (FriendPickerAdapter.RowItem) listItem;
            if (row.isClickable()) {
                row.clickListener.onClick(view);
            }
        }
    }
}
