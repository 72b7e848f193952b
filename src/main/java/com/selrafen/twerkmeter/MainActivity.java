/*
 * Hosts the app's fragment screens and connects them to Google Play Games, AdMob ads and Flurry
 * analytics. Fragments call back through the navigation and store interfaces to swap screens,
 * submit scores and open leaderboards or achievements, and those paths first require GoogleSignIn
 * to report a last signed-in account. Sign-in state is rechecked by a silent sign-in on each
 * resume and by the explicit sign-in result, and reaches the UI through onConnected and
 * onDisconnected. Fragment transactions go through a static weak reference to the most recently
 * created activity. Interstitial ads are set up only while the paid preference is false.
 */
package com.selrafen.twerkmeter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.Task;
import com.selrafen.twerkmeter.screen.BaseFragment;
import com.selrafen.twerkmeter.screen.HomeFragment;
import com.selrafen.twerkmeter.ui.AdRequestHelper;
import com.selrafen.twerkmeter.ui.FriendPickerAdapter;
import com.selrafen.twerkmeter.ui.GameServicesFragment;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.PreferenceStore;
import com.selrafen.twerkmeter.ui.PreferencesDialog;
import com.selrafen.twerkmeter.ui.SoundPlayer;

import java.lang.ref.WeakReference;

public class MainActivity extends FragmentActivity implements BaseFragment.NavigationListener, GameServicesFragment.StoreCallback {
   private static boolean started = false;
   /**
    * Set in each onCreate; the navigation methods act on this reference rather than on this, and
    * do nothing once it is cleared or the activity is finishing.
    */
   private static WeakReference<MainActivity> instance;
   private ListView listView;
   private PreferenceStore preferences;
   private GoogleSignInClient signInClient;
   /**
    * Created only in setupAds, which onCreate calls only while the paid flag is false;
    * showInterstitialAd reads the same flag before touching it.
    */
   private InterstitialAd interstitialAd;

   /**
    * Counts as signed in whenever GoogleSignIn.getLastSignedInAccount(this) returns a non-null
    * account.
    */
   private boolean isSignedIn() {
      return GoogleSignIn.getLastSignedInAccount(this) != null;
   }

   private void onConnected(GoogleSignInAccount account) {
      Log.d("TWERKMETER", "onConnected(): connected to Google APIs");
      FlurryAgent.logEvent("GAME_SERVICES_ENABLED");
      this.setSignedOut(false);
   }

   // Lets the sign-in listeners report a connected account.
   static void notifyConnected(MainActivity activity, GoogleSignInAccount account) {
      activity.onConnected(account);
   }

   final void onDisconnected() {
      Log.d("TWERKMETER", "onDisconnected()");
      this.setSignedOut(true);
   }

   /**
    * Builds its own client from the default games options instead of reusing signInClient, and
    * ties SilentSignInListener to this activity, so the Tasks API drops the listener when the
    * activity stops.
    */
   private void silentSignIn() {
      GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn()
            .addOnCompleteListener(this, new SilentSignInListener(this));
   }

   private void signOut() {
      Log.d("TWERKMETER", "signOut()");
      // With no cached account this only logs a warning; otherwise SignOutListener handles
      // completion.
      if (!this.isSignedIn()) {
         Log.w("TWERKMETER", "signOut() called, but was not signed in!");
      } else {
         this.signInClient.signOut().addOnCompleteListener(this, new SignOutListener(this));
      }

   }

   @Override
   public void showInterstitialAd() {
      // Paid users never see the ad, and an ad still loading is skipped rather than waited for.
      if (!this.preferences.getBoolean("com.selrafen.twerkmeter.paid", false) && this.interstitialAd.isLoaded()) {
         this.interstitialAd.show();
      }

   }

   /**
    * Any exception, including a missing account or string resource, is sent to Flurry and Logcat
    * and then swallowed, so callers get none from this method.
    */
   public void unlockAchievement(int achievementId) {
      try {
         String achievement = this.getString(achievementId);
         Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(achievement);
      } catch (Exception exception) {
         FlurryAgent.onError("processAchievement1", "ERROR_MESSAGE", exception);
         Log.e("TWERKMETER", exception.toString());
      }

   }

   public void incrementAchievement(int achievementId, int steps) {
      try {
         String achievement = this.getString(achievementId);
         Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).increment(achievement, steps);
      } catch (Exception exception) {
         FlurryAgent.onError("processAchievement2", "ERROR_MESSAGE", exception);
         Log.e("TWERKMETER", exception.toString());
      }

   }

   @Override
   public void submitScore(int twerkTime, int points, int rating) {
      PreferenceStore store = new PreferenceStore(this.getApplicationContext());
      // The running total is stored before the sign-in check, so it grows even when signed out:
      // twerkTime 45 with 100 stored commits 145.
      int totalTwerkTime = store.getInt("com.selrafen.twerkmeter.total_twerk_time", 0) + twerkTime;
      Log.d("TWERKMETER", "Total Twerk Time:" + totalTwerkTime);
      PreferenceStore.PreferencesEditor editor = store.edit();
      editor.putInt("com.selrafen.twerkmeter.total_twerk_time", totalTwerkTime);
      editor.commit();
      if (!this.isSignedIn()) {
         return;
      }

      // Each threshold is checked on its own, so one strong result unlocks every lower tier as
      // well; for example, rating 850 unlocks basic, average and superior twerking.
      try {
         if (twerkTime >= 30) {
            this.unlockAchievement(R.string.achievement_twerkable);
         }
         if (twerkTime >= 60) {
            this.unlockAchievement(R.string.achievement_twerktacular);
         }
         if (rating >= 300) {
            this.unlockAchievement(R.string.achievement_basic_twerking);
         }
         if (rating >= 500) {
            this.unlockAchievement(R.string.achievement_average_twerking);
         }
         if (rating >= 800) {
            this.unlockAchievement(R.string.achievement_superior_twerking);
         }
         if (rating >= 1000) {
            this.unlockAchievement(R.string.achievement_grandmaster_twerker);
         }
         if (points >= 500) {
            this.unlockAchievement(R.string.achievement_twerk_newbie);
         }
         if (points >= 750) {
            this.unlockAchievement(R.string.achievement_twerk_jammer);
         }
         if (points >= 1000) {
            this.unlockAchievement(R.string.achievement_twerkmastery);
         }
         if (points >= 2000) {
            this.unlockAchievement(R.string.achievement_twerk_impossible);
         }
      } catch (Exception exception) {
         FlurryAgent.onError("onValidateAchievements", "ERROR_MESSAGE", exception);
         Log.e("TWERKMETER", exception.toString());
         return;
      }

      try {
         // Steps are a fraction of twerkTime rounded up: twerkTime 10 gives ceil(3.3) = 4 for
         // twerkster, ceil(1.6) = 2 for twerkaholic and ceil(0.8) = 1 for twerk_addict, and
         // twerkTime 0 gives 0 for each.
         this.incrementAchievement(R.string.achievement_twerkster, (int) Math.ceil(0.33 * twerkTime));
      } catch (Exception exception) {
         FlurryAgent.onError("onValidateAchievements", "ERROR_MESSAGE", exception);
         Log.e("TWERKMETER", exception.toString());
         return;
      }

      try {
         this.incrementAchievement(R.string.achievement_twerkaholic, (int) Math.ceil(0.16 * twerkTime));
      } catch (Exception exception) {
         FlurryAgent.onError("onValidateAchievements", "ERROR_MESSAGE", exception);
         Log.e("TWERKMETER", exception.toString());
         return;
      }

      try {
         this.incrementAchievement(R.string.achievement_twerk_addict, (int) Math.ceil(twerkTime * 0.08));
      } catch (Exception exception) {
         FlurryAgent.onError("onValidateAchievements", "ERROR_MESSAGE", exception);
         Log.e("TWERKMETER", exception.toString());
      }

   }

   @Override
   public void submitLeaderboard(int score, GameType gameType) {
      if (this.isSignedIn()) {
         String leaderboardId;
         LeaderboardsClient leaderboards;
         // Speed challenge scores go to their own leaderboard; every other game type goes to the
         // twerk game board.
         if (gameType == GameType.SPEED_CHALLENGE) {
            leaderboards = Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            leaderboardId = this.getString(R.string.leaderboard_speed_challenge);
         } else {
            leaderboards = Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            leaderboardId = this.getString(R.string.leaderboard_twerk_game);
         }

         leaderboards.submitScore(leaderboardId, score);
      }

   }

   @Override
   public void handleSignIn(ListView listView) {
      // The list view is kept so that setSignedOut can update its adapter later, and the same
      // entry point signs out when an account is already cached.
      this.listView = listView;
      if (this.isSignedIn()) {
         this.signOut();
      } else {
         // 9001 is the request code that onActivityResult matches to pick up the sign-in result.
         this.startActivityForResult(this.signInClient.getSignInIntent(), 9001);
      }

   }

   // Pops one back stack entry per level of the given screen.
   @Override
   public void showScreen(BaseFragment.Screen screen) {
      // screen.ordinal() sets the number of pops: ordinal 2 pops two entries and ordinal 0 pops
      // none.
      for (int level = 0; level < screen.ordinal(); ++level) {
         if (instance.get() != null && !instance.get().isFinishing()) {
            instance.get().getSupportFragmentManager().popBackStack();
         }
      }

   }

   @Override
   public void openFragment(BaseFragment fragment, boolean animate) {
      if (instance.get() != null && !instance.get().isFinishing()) {
         FragmentTransaction transaction = instance.get().getSupportFragmentManager().beginTransaction();
         if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
         }

         // Tagging every screen LAST_FRAGMENT lets onBackPressed find the current one, and adding
         // each replacement to the back stack lets showScreen and openHome pop it.
         transaction.replace(R.id.fragment_container, fragment, "LAST_FRAGMENT");
         transaction.addToBackStack(null);
         transaction.commit();
      }

   }

   @Override
   public void showLeaderboard(String leaderboardId) {
      if (this.isSignedIn()) {
         LeaderboardsClient leaderboards = Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this));
         // ResolutionListener receives the leaderboard intent once it is ready.
         leaderboards.getLeaderboardIntent(leaderboardId).addOnSuccessListener(new ResolutionListener(this));
      } else {
         Toast.makeText(this, this.getString(R.string.leaderboards_not_available), Toast.LENGTH_LONG).show();
      }

   }

   public void setSignedOut(boolean signedOut) {
      // Does nothing until handleSignIn has stored a list view; the adapter and
      // HomeFragment.signedOut get the same flag.
      if (this.listView != null) {
         ((FriendPickerAdapter) this.listView.getAdapter()).setSignedOut(signedOut);
         HomeFragment.signedOut = signedOut;
      }

   }

   @Override
   public void showAchievements() {
      if (this.isSignedIn()) {
         Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).getAchievementsIntent()
               .addOnSuccessListener(new SignInIntentListener(this));
      } else {
         Toast.makeText(this, this.getString(R.string.achievements_not_available), Toast.LENGTH_LONG).show();
      }

   }

   @Override
   public void openHome() {
      if (instance.get() != null && !instance.get().isFinishing()) {
         // An inclusive pop with a null name clears the whole back stack, which leaves the
         // HomeFragment that onCreate added without a back stack entry.
         instance.get().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

   }

   public void setupAds() {
      this.interstitialAd = new InterstitialAd(this);
      // The paid flag is checked again here, so for a paid user the InterstitialAd exists but
      // never loads an ad.
      if (!this.preferences.getBoolean("com.selrafen.twerkmeter.paid", false)) {
         this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
         AdRequest.Builder builder = new AdRequest.Builder();
         AdRequestHelper.applyTo(builder);
         AdRequest request = builder.build();
         this.interstitialAd.setAdListener(new AdCloseListener(this));
         this.interstitialAd.loadAd(request);
      }

   }

   public void showRatingDialog() {
      try {
         // show is called on every onCreate with launch count 5 and event count 10, and any
         // exception from the dialog is logged and swallowed.
         PreferencesDialog dialog = new PreferencesDialog(this, "com.selrafen.twerkmeter");
         dialog.setLaunchCount(5);
         dialog.setEventCount(10);
         dialog.show();
      } catch (Exception exception) {
         Log.e("TWERKMETER", exception.toString());
         FlurryAgent.onError("handleRating", "ERROR_MESSAGE", exception);
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the sign-in request started in handleSignIn is handled.
      if (requestCode == 9001) {
         Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

         try {
            // getResult throws ApiException when sign-in failed; the UI is then marked signed out
            // and the error text, or "Other Error" when that text is null or empty, is shown in a
            // dialog.
            this.onConnected(task.getResult(ApiException.class));
         } catch (ApiException exception) {
            String message = exception.getMessage();
            if (message == null || message.isEmpty()) {
               message = "Other Error";
            }

            this.onDisconnected();
            new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
         }
      }

   }

   @Override
   public void onBackPressed() {
      BaseFragment fragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag("LAST_FRAGMENT");
      // With no tagged screen, back works as usual; otherwise the default back action runs only
      // when the fragment's handleBack returns true.
      if (fragment == null) {
         super.onBackPressed();
      } else {
         if (fragment.handleBack()) {
            super.onBackPressed();
         }

      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Replaced on every creation, so after a configuration change the navigation methods act on
      // the new activity.
      instance = new WeakReference<>(this);
      SoundPlayer.init(this.getApplicationContext());
      this.setContentView(R.layout.activity_main);
      MobileAds.initialize(this, this.getString(R.string.google_admob_id));
      this.signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
      this.preferences = new PreferenceStore(this.getApplicationContext());
      if (!this.preferences.getBoolean("com.selrafen.twerkmeter.paid", false)) {
         this.setupAds();
      }

      this.showRatingDialog();
      if (this.findViewById(R.id.fragment_container) != null) {
         // After a recreation the fragment manager restores the existing screens, so adding the
         // home screen again would stack a duplicate.
         if (savedInstanceState != null) {
            return;
         }

         Fragment fragment = new HomeFragment();
         fragment.setArguments(this.getIntent().getExtras());
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         // Added without addToBackStack, so this screen stays as the base that every back stack
         // pop returns to.
         transaction.add(R.id.fragment_container, fragment);
         transaction.commit();
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, so the sign-in state is rechecked each time the activity returns to
      // the foreground.
      this.silentSignIn();
   }

   @Override
   public void onStart() {
      super.onStart();
      started = true;
      // The Flurry session and the static started flag both cover the span from onStart to onStop.
      FlurryAgent.onStartSession(this);
   }

   @Override
   public void onStop() {
      FlurryAgent.onEndSession(this);
      started = false;
      super.onStop();
   }
}
