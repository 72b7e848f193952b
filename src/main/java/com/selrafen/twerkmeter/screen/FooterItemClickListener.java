/*
 * Sends taps on HomeFragment's footer list to the RowItem at the tapped position in its footer
 * adapter.
 */
package com.selrafen.twerkmeter.screen;

import android.view.View;
import android.widget.AdapterView;

import com.selrafen.twerkmeter.ui.FriendPickerAdapter;

class FooterItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;

	FooterItemClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object listItem = homeFragment.footerAdapter.getItem(position);
		// Items that are not RowItems, and rows that report they are not clickable, are ignored;
		// the row's own listener receives the tapped view.
		if (listItem instanceof FriendPickerAdapter.RowItem) {
			FriendPickerAdapter.RowItem row = (FriendPickerAdapter.RowItem) listItem;
			if (row.isClickable()) {
				row.clickListener.onClick(view);
			}
		}
	}
}
