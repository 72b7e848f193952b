/*
 * Adapts a mixed list for display: String entries render as GONE views that take no space, and
 * each RowItem renders as one image between two spacers whose weights centre it. Rows are bound
 * through a RowViewHolder kept in the view's tag, so recycled rows skip inflation. setSignedOut
 * swaps the sign-in row's icon in place, and getView applies the enabled flag to any row showing
 * the sign-in or sign-out icon.
 */
package com.selrafen.twerkmeter.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrafen.twerkmeter.R;

import java.util.List;

public class FriendPickerAdapter extends ArrayAdapter<Object> {

private final Context context;
private List<Object> items;


private RowItem signInItem;

/**
 * Applied only to rows whose icon is the sign-in or sign-out drawable.
 */
private boolean enabled = true;


public FriendPickerAdapter(Context context, List<Object> items, RowItem signInItem) {
	super(context, R.layout.friend_picker_row, items);
	this.context = context;
	this.items = items;
	this.signInItem = signInItem;
}

/**
 * Acts only when the list holds signInItem: true shows the sign-in icon, false shows the sign-out
 * icon, and notifyDataSetChanged redraws the row.
 */
public void setSignedOut(boolean signedOut){
	if(items.contains(signInItem)){
		signInItem.iconRes = signedOut ? R.drawable.signin : R.drawable.signout; 
		notifyDataSetChanged();
	}
}



@Override
public int getItemViewType(int position) {
	return (items.get(position) instanceof String) ? 1: 2;
}

private static class RowViewHolder{
	ImageView image;
	View spacerRight;
	View spacerLeft;
}


public static class RowItem{
	public int iconRes;
	public int weight;
	public View.OnClickListener clickListener;
	public int topPadding;
	
	/**
	 * Set once in the constructor, so isClickable follows the listener passed in, not later
	 * changes to clickListener.
	 */
	private boolean hasClickListener = false;

	public RowItem(int iconRes, int weight, int topPadding) {
		this(iconRes, weight, topPadding, null);
		
	}

	public RowItem(int iconRes, int weight, int topPadding, final View.OnClickListener clickListener) {
		super();
		this.iconRes = iconRes;
		this.weight = weight;
		this.clickListener = clickListener;
		this.topPadding = topPadding;
		
		hasClickListener = clickListener != null;
	}
	
	public boolean isClickable(){
		return hasClickListener;
	}
	
}


@Override
public View getView(int position, View convertView, ViewGroup parent) {
	try{
		Object o = items.get(position);
		if (o instanceof String) {
			convertView = new View(getContext());
			convertView.setVisibility(View.GONE);
		} 
		else if(o instanceof RowItem){
			RowItem row = (RowItem) o;
			// A recycled view is reused only if it carries a RowViewHolder tag, which excludes the
			// untagged hidden views made for Strings.
			if(convertView == null || !(convertView.getTag() instanceof RowViewHolder)) {
	            // inflate the layout
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = inflater.inflate(R.layout.home_row_image, parent, false);
	            // well set up the ViewHolder
	            RowViewHolder viewHolder = new RowViewHolder();
	            viewHolder.image = (ImageView) convertView.findViewById(R.id.row_image);
	            viewHolder.spacerRight = convertView.findViewById(R.id.spacerright);
	            viewHolder.spacerLeft = convertView.findViewById(R.id.spacerleft);
	            // store the holder with the view.
	            convertView.setTag(viewHolder);
	            }     
			RowViewHolder holder = (RowViewHolder) convertView.getTag();
            holder.image.setImageResource(row.iconRes);
            
            if(row.isClickable()){
            	holder.image.setOnClickListener(row.clickListener);	
            } else {
            	// Cleared explicitly so a recycled view does not keep the previous row's listener.
            	holder.image.setOnClickListener(null);
            }
            
           
            //convert the dp padding to pixels
            float scale = getContext().getResources().getDisplayMetrics().density;
            // Converts dp to px with rounding: 10 dp at density 1.5 gives 15.5, truncated to 15,
            // and 3 dp gives 5.
            int paddingPixels = (int) (row.topPadding * scale + 0.5f);
            holder.image.setPadding(0, paddingPixels, 0, 0);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, row.weight);
            holder.image.setLayoutParams(params);
            // Weights total about 100 so the image is centred: weight 60 leaves 20 per spacer,
            // while 55 gives 22 + 55 + 22.
            int spacerWeight = (100 - row.weight) / 2;
            LinearLayout.LayoutParams spacer = new LinearLayout.LayoutParams(0, 0, spacerWeight);
            holder.spacerLeft.setLayoutParams(spacer);
            holder.spacerRight.setLayoutParams(spacer);
            
            if(row.iconRes == R.drawable.signin || row.iconRes == R.drawable.signout){
            	holder.image.setEnabled(enabled);
            }
                       
            
		}
	}
	catch(NullPointerException e){
		// A null met while binding is logged, and the view built so far is returned.
		Log.d("twerkmeter", "Error with ");
	}
	
	// Entries that are neither String nor RowItem return convertView unchanged, which may be null.
	return convertView;
}


}
