/*
 * Captures a Context at construction because the click callback supplies none, then hands it with
 * the parent, editor and clicked dialog to the static rateNow; which button was pressed is
 * ignored.
 */
package com.selrafen.twerkmeter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Does the same as ContextSaveClickListener: it calls PreferencesDialog.rateNow with
 * the captured Context.
 */
class ContextConfirmClickListener implements DialogInterface.OnClickListener{
		
		
		final PreferencesDialog parent;
		final SharedPreferences.Editor editor;
		final Context context;
		
		ContextConfirmClickListener( PreferencesDialog parent, SharedPreferences.Editor editor, Context context){
			this.parent = parent;
			this.editor = editor;
			this.context = context;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			PreferencesDialog.rateNow(parent, editor, dialog, context);
			}
		 
	 };
