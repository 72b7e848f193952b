// Stand-in for the play-services API exception that a failed sign-in task throws.
package com.google.android.gms.common.api;

public class b_2 extends Exception {
   public b_2(String message) {
      super(message);
   }
}
