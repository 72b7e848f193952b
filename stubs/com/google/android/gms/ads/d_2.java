// Stand-in for the mobile ads SDK's interstitial ad request (ads are not rebuilt): keeps its test
// devices.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
   final List<String> testDevices;

   d_2(List<String> testDevices) {
      this.testDevices = testDevices;
   }

   // Builder.
   public static final class a_2 {
      private final List<String> testDevices = new ArrayList<>();

      // Adds a test device.
      public a_2 b(String device) {
         this.testDevices.add(device);
         return this;
      }

      // Builds the request.
      public d_2 a() {
         return new d_2(new ArrayList<>(this.testDevices));
      }
   }
}
