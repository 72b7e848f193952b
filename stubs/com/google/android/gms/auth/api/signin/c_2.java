// Stand-in for Google sign-in's client (sign-in is not rebuilt).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
   public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

   c_2() {
   }

   // The Intent for the host's sign-in screen.
   public Intent i() {
      return new Intent(ACTION_SIGN_IN);
   }

   // Silent sign-in: succeeds only while an account is kept.
   public Task<GoogleSignInAccount> k() {
      GoogleSignInAccount account = a_2.kept();
      return account != null ? Tasks.forResult(account)
            : Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign in required")));
   }

   // Sign-out: forgets the account.
   public Task<Void> j() {
      a_2.store().edit().remove("account").commit();
      return Tasks.forResult(null);
   }
}
