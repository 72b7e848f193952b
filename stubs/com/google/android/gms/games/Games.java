// Stand-in for Play Games (a game's server, not rebuilt): hands out the achievements and
// leaderboards clients of a signed-in account, which keep their state in the app's
// SharedPreferences under the account's name.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
   static SharedPreferences store(Context context) {
      return context.getSharedPreferences("games", Context.MODE_PRIVATE);
   }

   public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
      return new AchievementsClient(store(context), account.getId() + "/");
   }

   public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
      return new LeaderboardsClient(store(context), account.getId() + "/");
   }
}
