// Stand-in for the mobile ads SDK's set-up (ads are not rebuilt): records the app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
   static String appId;

   public static void initialize(Context context, String appId) {
      MobileAds.appId = appId;
   }
}
