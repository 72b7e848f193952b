// Stand-in for Google sign-in (not rebuilt): the signed-in account is kept in the app's
// SharedPreferences. The host's sign-in screen answers with the account's name in EXTRA_ACCOUNT.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
   public static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.api.signin.ACCOUNT";
   // The app's Context, kept for getSignedInAccountFromIntent, which is given none.
   private static Context context;

   static SharedPreferences store() {
      return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
   }

   static GoogleSignInAccount kept() {
      String id = store().getString("account", null);
      return id == null ? null : new GoogleSignInAccount(id);
   }

   // The signed-in account, or null.
   public static GoogleSignInAccount getLastSignedInAccount(Context context) {
      GoogleSignIn.context = context.getApplicationContext();
      return kept();
   }

   public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
      GoogleSignIn.context = context.getApplicationContext();
      return new GoogleSignInClient();
   }

   // Takes the sign-in screen's result: succeeds with the account it names and keeps it.
   public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
      // Unlike the SDK, this reads the store through the Context kept by an earlier
      // getLastSignedInAccount or getClient call.
      String id = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
      if (id == null) {
         return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in was cancelled")));
      }
      store().edit().putString("account", id).commit();
      return Tasks.forResult(new GoogleSignInAccount(id));
   }
}
