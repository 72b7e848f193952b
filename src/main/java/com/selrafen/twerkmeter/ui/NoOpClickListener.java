package com.selrafen.twerkmeter.ui;

import android.content.DialogInterface;

/**
 * Default button listener for message dialogs. The neutral button just closes the dialog.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//this is a pure no-op
	}

}
