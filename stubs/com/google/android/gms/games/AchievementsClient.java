// Stand-in for the Play Games achievements client (a game's server, not rebuilt): keeps, per
// account, which achievement ids are unlocked ("<account>/unlocked/<id>") and each id's step total
// ("<account>/steps/<id>").
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
   public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
   private final SharedPreferences store;
   private final String account;

   AchievementsClient(SharedPreferences store, String account) {
      this.store = store;
      this.account = account;
   }

   public void unlock(String id) {
      this.store.edit().putBoolean(this.account + "unlocked/" + id, true).commit();
   }

   // Adds steps to an incremental achievement.
   public void increment(String id, int steps) {
      // Steps only add up here, with no cap and no unlock; Play Games unlocks an incremental
      // achievement once its total steps are reached.
      String key = this.account + "steps/" + id;
      this.store.edit().putInt(key, this.store.getInt(key, 0) + steps).commit();
   }

   // The Intent for the achievements screen.
   public Task<Intent> getAchievementsIntent() {
      return Tasks.forResult(new Intent(ACTION_ACHIEVEMENTS));
   }
}
