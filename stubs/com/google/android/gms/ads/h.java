// Stand-in for the mobile ads SDK's set-up (ads are not rebuilt): records the app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
   static String appId;

   public static void a(Context context, String appId) {
      h.appId = appId;
   }
}
