// Stand-in for Play Games (a game's server, not rebuilt): hands out the achievements and
// leaderboards clients of a signed-in account, which keep their state in the app's
// SharedPreferences under the account's name.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class b_2 {
   static SharedPreferences store(Context context) {
      return context.getSharedPreferences("games", Context.MODE_PRIVATE);
   }

   // The achievements client.
   public static a_2 a(Context context, GoogleSignInAccount account) {
      return new a_2(store(context), account.getId() + "/");
   }

   // The leaderboards client.
   public static f_2 b(Context context, GoogleSignInAccount account) {
      return new f_2(store(context), account.getId() + "/");
   }
}
