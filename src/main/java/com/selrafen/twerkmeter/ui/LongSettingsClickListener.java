/*
 * Binds a PreferencesDialog, an editor and a long value at construction, so buttons built with
 * different values each pass their own value to askAgainAt; the which argument is ignored.
 */
package com.selrafen.twerkmeter.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Dialog button that passes its fixed value and the clicked dialog to
 * PreferencesDialog.askAgainAt.
 */
class LongSettingsClickListener implements DialogInterface.OnClickListener{
		
		
		final PreferencesDialog parent;
		final SharedPreferences.Editor editor;
		final long value;
		
		LongSettingsClickListener(PreferencesDialog parent, SharedPreferences.Editor editor, long value){
			this.parent = parent;
			this.editor = editor;
			this.value = value;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			PreferencesDialog.askAgainAt(parent, editor, dialog, value);
						
		}
		 
	 };
