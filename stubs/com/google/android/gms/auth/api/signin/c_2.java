// Stand-in for Google sign-in's client (sign-in is not rebuilt).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import c.a.b.a.g.g;
import com.google.android.gms.common.api.b_2;

public class c_2 {
   public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

   c_2() {
   }

   // The Intent for the host's sign-in screen.
   public Intent i() {
      return new Intent(ACTION_SIGN_IN);
   }

   // Silent sign-in: succeeds only while an account is kept.
   public g<GoogleSignInAccount> k() {
      GoogleSignInAccount account = a_2.kept();
      return account != null ? new g<>(account, null) : new g<>(null, new b_2("Sign in required"));
   }

   // Sign-out: forgets the account.
   public g<Void> j() {
      a_2.store().edit().remove("account").commit();
      return new g<>(null, null);
   }
}
