/*
 * Fixes the parent dialog, editor and Context when built, so a click needs only the dialog it came
 * from to call rateNow; the which argument plays no part.
 */
package com.selrafen.twerkmeter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Dialog button that passes the captured Context and the clicked dialog to
 * PreferencesDialog.rateNow.
 */
class ContextSaveClickListener implements DialogInterface.OnClickListener{
		
		
		final PreferencesDialog parent;
		final SharedPreferences.Editor editor;
		final Context context;
		
		ContextSaveClickListener( PreferencesDialog parent, SharedPreferences.Editor editor, Context context){
			this.parent = parent;
			this.editor = editor;
			this.context = context;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			PreferencesDialog.rateNow(parent, editor, dialog, context);
						
		}
		 
	 };
