// Stand-in for Google sign-in's client (sign-in is not rebuilt).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
   public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

   GoogleSignInClient() {
   }

   // The Intent for the host's sign-in screen.
   public Intent getSignInIntent() {
      return new Intent(ACTION_SIGN_IN);
   }

   // Silent sign-in: succeeds only while an account is kept.
   public Task<GoogleSignInAccount> silentSignIn() {
      GoogleSignInAccount account = GoogleSignIn.kept();
      return account != null ? Tasks.forResult(account)
            : Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign in required")));
   }

   // Sign-out: forgets the account.
   public Task<Void> signOut() {
      GoogleSignIn.store().edit().remove("account").commit();
      return Tasks.forResult(null);
   }
}
