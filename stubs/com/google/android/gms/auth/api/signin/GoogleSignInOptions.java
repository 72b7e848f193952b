// Stand-in for Google sign-in's options (sign-in is not rebuilt): the stand-in has none to set.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
   // The games sign-in options.
   public static final GoogleSignInOptions g = new GoogleSignInOptions();

   // Builder.
   public static class a_2 {
      public a_2(GoogleSignInOptions options) {
      }

      public GoogleSignInOptions a() {
         return new GoogleSignInOptions();
      }
   }
}
