package com.selrafen.twerkmeter.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Dialog button that calls PreferencesDialog.neverAskAgain with the captured editor and the clicked
 * dialog.
 */
class SaveSettingsClickListener implements DialogInterface.OnClickListener{
		
		
		final PreferencesDialog parent;
		final SharedPreferences.Editor editor;
		
		SaveSettingsClickListener( PreferencesDialog parent, SharedPreferences.Editor editor){
			this.parent = parent;
			this.editor = editor;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			PreferencesDialog.neverAskAgain(parent, editor, dialog);
						
		}
		 
	 };
