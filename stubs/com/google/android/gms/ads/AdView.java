// Stand-in for the mobile ads SDK's banner view (ads are not rebuilt): shows the plain word "Ad"
// once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
   public AdView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Loads at once and calls no listener.
    */
   public void loadAd(AdRequest request) {
      this.setText("Ad");
   }
}
