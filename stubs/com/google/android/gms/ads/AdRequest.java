// Stand-in for the mobile ads SDK's ad request (ads are not rebuilt): keeps its test devices.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
   public static final String DEVICE_ID_EMULATOR = "emulator";
   final List<String> testDevices;

   AdRequest(List<String> testDevices) {
      this.testDevices = testDevices;
   }

   public static final class Builder {
      private final List<String> testDevices = new ArrayList<>();

      public Builder addTestDevice(String device) {
         this.testDevices.add(device);
         return this;
      }

      public AdRequest build() {
         return new AdRequest(new ArrayList<>(this.testDevices));
      }
   }
}
