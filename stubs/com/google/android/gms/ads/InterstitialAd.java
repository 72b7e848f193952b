// Stand-in for the mobile ads SDK's interstitial ad (ads are not rebuilt): it counts as loaded once
// a request is given, and shows as a plain dialog reading "Ad"; closing that dialog reports to the
// listener that the ad was closed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class InterstitialAd {
   private final Context context;
   private String unitId;
   private AdListener listener;
   private boolean loaded;

   public InterstitialAd(Context context) {
      this.context = context;
   }

   public void setAdUnitId(String unitId) {
      this.unitId = unitId;
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      // Marks the ad loaded at once and ignores the request and unit id; the SDK loads
      // asynchronously and reports to onAdLoaded.
      this.loaded = true;
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   public void show() {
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
