/*
 * Binds a PreferencesDialog and an editor at construction so a dialog button can hand them to the
 * static neverAskAgain; the which argument is ignored, so the instance acts the same on any
 * button.
 */
package com.selrafen.twerkmeter.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Does the same as SaveSettingsClickListener: it calls PreferencesDialog.neverAskAgain with the
 * clicked dialog.
 */
class ConfirmSettingsClickListener implements DialogInterface.OnClickListener {
		
		
		final PreferencesDialog parent;
		final SharedPreferences.Editor editor;
		
		ConfirmSettingsClickListener(PreferencesDialog parent, SharedPreferences.Editor editor){
			this.parent = parent;
			this.editor = editor;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			PreferencesDialog.neverAskAgain(parent, editor, dialog);
						
		}
		 
	 };
