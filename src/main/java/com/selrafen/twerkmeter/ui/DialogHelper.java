/*
 * Builds and shows single-button alert dialogs from string resources, with all four show methods
 * funnelling into showCodedMessageWithListener. It also offers a helper that sizes text as a
 * fraction of screen height.
 */
package com.selrafen.twerkmeter.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.selrafen.twerkmeter.R;

public class DialogHelper {
	
	
	 
	public static void showCodedMessage(int messageId, int errorcode, Context context){
		showCodedMessageWithListener(messageId, errorcode, context, new NoOpClickListener());
	}
	
	public static void showCodedMessageWithListener(int messageId, int errorcode, Context context, DialogInterface.OnClickListener clickListener){
	
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Zero means no code and shows the plain resource; any other value is appended, so code 5
		// gives the message followed by " Code: 5".
		if(errorcode != 0){
			builder.setMessage(context.getString(messageId) + " Code: " + Integer.toString(errorcode));
		}
		else{
			builder.setMessage(messageId);
		}
		
		builder.setNeutralButton(R.string.ok, clickListener);
		builder.create().show();
	
	}
	
	public static void showMessage(int messageId, Context context){
		showCodedMessage(messageId, 0, context);
	}
	
	public static void showMessageWithListener(int messageId, Context context, DialogInterface.OnClickListener listener){
		showCodedMessageWithListener(messageId, 0, context, listener);
	}
	
	public static void setTextSizeByHeight(TextView view, double scaleFactor, DisplayMetrics metrics){
        double pixels = metrics.heightPixels;
        // The size is set in raw pixels and truncated: a height of 1920 with factor 0.05 gives 96
        // px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (pixels * scaleFactor) );
    }
	

	 

	
}
