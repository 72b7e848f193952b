// Stand-in for Google sign-in's account (sign-in is not rebuilt): an account is its name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
   private final String id;

   GoogleSignInAccount(String id) {
      this.id = id;
   }

   public String getId() {
      return this.id;
   }
}
