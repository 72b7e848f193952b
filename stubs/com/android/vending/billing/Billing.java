// Stand-in for the store's billing service (billing is not rebuilt): it answers that no product is
// owned. Only a test's own call to setOwnedForTest may change that; no code of the app calls it.
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public final class Billing {
   private static final Set<String> owned = new HashSet<>();

   public static boolean isOwned(String productId) {
      return owned.contains(productId);
   }

   public static void setOwnedForTest(String productId, boolean isOwned) {
      if (isOwned) {
         owned.add(productId);
      } else {
         owned.remove(productId);
      }
   }
}
