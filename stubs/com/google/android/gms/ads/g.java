// Stand-in for the mobile ads SDK's interstitial ad (ads are not rebuilt): it counts as loaded once
// a request is given, and shows as a plain dialog reading "Ad"; closing that dialog reports to the
// listener that the ad was closed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class g {
   private final Context context;
   private String unitId;
   private AdListener listener;
   private boolean loaded;

   public g(Context context) {
      this.context = context;
   }

   // Sets the ad unit id.
   public void a(String unitId) {
      this.unitId = unitId;
   }

   public void a(AdListener listener) {
      this.listener = listener;
   }

   // Loads an ad.
   public void a(d_2 request) {
      this.loaded = true;
   }

   // Whether an ad is loaded.
   public boolean b() {
      return this.loaded;
   }

   // Shows the loaded ad.
   public void c() {
      if (!this.loaded) {
         return;
      }
      this.loaded = false;
      new AlertDialog.Builder(this.context).setMessage("Ad").setNeutralButton("Close", null)
            .setOnDismissListener(dialog -> {
               if (this.listener != null) {
                  this.listener.onAdClosed();
               }
            }).show();
   }
}
