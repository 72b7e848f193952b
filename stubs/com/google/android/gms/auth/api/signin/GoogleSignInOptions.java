// Stand-in for Google sign-in's options (sign-in is not rebuilt): the stand-in has none to set.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
   public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

   public static class Builder {
      /**
       * The options given are ignored; the SDK's Builder copies them.
       */
      public Builder(GoogleSignInOptions options) {
      }

      public GoogleSignInOptions build() {
         return new GoogleSignInOptions();
      }
   }
}
