// Stand-in for the Play Games leaderboards client (a game's server, not rebuilt): keeps, per
// account, the best score of each leaderboard id ("<account>/best/<id>").
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
   public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
   public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
   private final SharedPreferences store;
   private final String account;

   LeaderboardsClient(SharedPreferences store, String account) {
      this.store = store;
      this.account = account;
   }

   // The best score stays.
   public void submitScore(String id, int score) {
      String key = this.account + "best/" + id;
      // Higher always counts as better here; Play Games also has leaderboards where lower scores
      // win.
      if (!this.store.contains(key) || score > this.store.getInt(key, 0)) {
         this.store.edit().putInt(key, score).commit();
      }
   }

   // The Intent for the leaderboard's screen.
   public Task<Intent> getLeaderboardIntent(String id) {
      return Tasks.forResult(new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id));
   }
}
