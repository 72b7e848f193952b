/*
 * Sends the user back to the home screen through the fragment's listener, whichever dialog button
 * is pressed.
 */
package com.selrafen.twerkmeter.screen;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener
{
	final TwerkFragment fragment;
	
	DialogClickListener(TwerkFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{		
		this.fragment.listener.openHome();
	}
}
