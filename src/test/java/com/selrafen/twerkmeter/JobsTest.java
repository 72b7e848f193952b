/*
 * End-to-end tests that launch MainActivity through AppTestBase and drive it through Robolectric.
 * They cover the home lists, setup, both games, results, sign-in, store and rating flows. State
 * lasts for one test, including preferences, the "games" preferences that record achievements, and
 * the latest alert dialog. Tests therefore relaunch freely and compare dialog objects to tell
 * whether a new one appeared.
 */
package com.selrafen.twerkmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.vending.billing.Billing;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.selrafen.twerkmeter.screen.HomeFragment;
import com.selrafen.twerkmeter.screen.ResultsFragment;
import com.selrafen.twerkmeter.screen.SetupFragment;
import com.selrafen.twerkmeter.screen.SpeedChallengeResultsFragment;
import com.selrafen.twerkmeter.ui.PreferenceStore;
import com.selrafen.twerkmeter.ui.SoundPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test a job, each through MainActivity and its fragments as the app joins them.
 */
public class JobsTest extends AppTestBase {

	@Test
	public void launchShowsBothListsAndTheBanner() {
		launch();
		assertTrue(screen() instanceof HomeFragment);
		// Home rows 0 and 1 are the twerk game and speed challenge. Footer row 1 opens the store,
		// and row 2 signs in or out, its icon showing which.
		assertEquals(R.drawable.newgame, rowImage(R.id.home_listview, 0));
		assertEquals(R.drawable.speedchallenge, rowImage(R.id.home_listview, 1));
		assertEquals(R.drawable.buttonbartop, rowImage(R.id.temp_footer_listview, 0));
		assertEquals(R.drawable.buttonbartiredofads, rowImage(R.id.temp_footer_listview, 1));
		// The banner's text is "Ad" while ads are on and empty once the paid flag is set.
		assertEquals("Ad", text(R.id.adViewHome));
	}

	@Test
	public void twerkGameRunsFromItsRowToItsResults() {
		addSensors(ALL_SENSORS);
		launch();
		clickRow(R.id.home_listview, 0);
		assertTrue(screen() instanceof SetupFragment);
		play(6);

		assertTrue(screen() instanceof ResultsFragment);
		// 6 s scores 66; 59 flips give a bonus of 177.
		assertEquals("66", text(R.id.resultstime));
		assertEquals("177", text(R.id.resultstwerkbonus));
		// The score is the sum 66 + 177, where 177 is 59 flips at 3 each.
		assertEquals("243", text(R.id.resultsscore));
		// The first move passed after 4 s; the game ended on the move cued next.
		String remark = sounds().wasResourcePlayed(R.raw.twerkleft) ? "You call that a left?!"
				: sounds().wasResourcePlayed(R.raw.twerkright) ? "That wasn't right...it was wrong!"
				: "That thrust was a bust!";
		assertEquals(remark, text(R.id.results_message));
		assertTrue(sounds().wasResourcePlayed(R.raw.scratch));
	}

	@Test
	public void speedChallengeRunsFromItsRowToItsResults() {
		addSensors(Sensor.TYPE_ACCELEROMETER);
		launch();
		clickRow(R.id.home_listview, 1);
		countDown();
		// The music map is private, so the twerksong player is read by reflection; it plays during
		// the game and has stopped by the time results show.
		MediaPlayer music = ReflectionHelpers.<SparseArray<MediaPlayer>>getField(SoundPlayer.getInstance(), "music").get(R.raw.twerksong);
		assertTrue(music.isPlaying());
		move(10);
		assertFalse(shadowOf(music).isReallyPlaying());
		assertTrue(screen() instanceof SpeedChallengeResultsFragment);
		// 99 flips in 10 s.
		assertEquals("594", text(R.id.results_tpm));
		// 594 is 99 flips over 10 s scaled to a minute, and 10 s runs from the first sample at 1 s
		// to stillness at 11 s.
		assertEquals("Duration: 10 seconds", text(R.id.results_duration));
	}

	@Test
	public void backOnSetupReturnsHome() {
		addSensors(Sensor.TYPE_ACCELEROMETER);
		launch();
		clickRow(R.id.home_listview, 1);
		assertTrue(screen() instanceof SetupFragment);
		activity.onBackPressed();
		idle();
		assertTrue(screen() instanceof HomeFragment);
		// Back on setup swaps the fragment and keeps the activity alive.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deviceWithoutTheSensorsGetsTheAlertInsteadOfSetup() {
		addSensors(Sensor.TYPE_ACCELEROMETER);
		launch();
		// With only the accelerometer, the twerk game row leaves home in place and raises the
		// no-game-mode alert.
		clickRow(R.id.home_listview, 0);
		assertTrue(screen() instanceof HomeFragment);
		assertEquals(activity.getString(R.string.alert_no_game_mode), message(dialog()));
	}

	@Test
	public void setupOpensTheTutorialAchievementsAndLeaderboard() {
		addSensors(Sensor.TYPE_ACCELEROMETER);
		launch();
		clickRow(R.id.home_listview, 1);
		// Opening speed challenge setup starts TutorialActivity by itself; the help button starts
		// it again with the mode extra that TutorialActivity reads.
		Intent tutorial = shadowOf(activity).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
		click(R.id.helpbutton);
		TutorialActivity help = Robolectric.buildActivity(TutorialActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals(help.getString(R.string.tutorial_speed_challenge), ((TextView) help.findViewById(R.id.tutorialtext)).getText().toString());

		click(R.id.achievementButton);
		// While signed out, both buttons only show a toast and start nothing.
		assertEquals(activity.getString(R.string.achievements_not_available), ShadowToast.getTextOfLatestToast());
		click(R.id.leaderboardButton);
		assertEquals(activity.getString(R.string.leaderboards_not_available), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// openHome returns to the home screen so the footer row can be tapped for sign-in.
		activity.openHome();
		idle();
		signIn("player");
		clickRow(R.id.home_listview, 1);
		click(R.id.achievementButton);
		assertEquals(AchievementsClient.ACTION_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivity().getAction());
		click(R.id.leaderboardButton);
		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaderboardsClient.ACTION_LEADERBOARD, leaderboard.getAction());
		// The leaderboard opened from speed challenge setup is "speed_challenge".
		assertEquals("speed_challenge", leaderboard.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void footerRowSignsInAndOut() {
		launch();
		// Each relaunch runs the silent sign-in: after sign-in it logs onConnected, and after
		// sign-out onDisconnected. Clearing the log first keeps only that launch's lines.
		signIn("player");
		assertNotNull(GoogleSignIn.getLastSignedInAccount(activity));
		assertEquals(R.drawable.signout, rowImage(R.id.temp_footer_listview, 2));
		ShadowLog.clear();
		launch();
		assertTrue(logged("onConnected(): connected to Google APIs"));

		clickRow(R.id.temp_footer_listview, 2);
		assertNull(GoogleSignIn.getLastSignedInAccount(activity));
		assertEquals(R.drawable.signin, rowImage(R.id.temp_footer_listview, 2));
		ShadowLog.clear();
		launch();
		assertTrue(logged("onDisconnected()"));

		// A sign-in screen that names no account fails with its message (status code: text).
		signIn(null);
		assertEquals(CommonStatusCodes.CANCELED + ": Sign-in was cancelled", message(dialog()));
		assertEquals(R.drawable.signin, rowImage(R.id.temp_footer_listview, 2));
	}

	@Test
	public void storeRefusesUnpaidAndAPaidFlagRemovesTheAds() {
		launch();
		clickRow(R.id.temp_footer_listview, 1);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());

		StoreActivity storeActivity = Robolectric.buildActivity(StoreActivity.class, store).setup().get();
		storeActivity.findViewById(R.id.removeadsbutton).performClick();
		assertEquals(storeActivity.getString(R.string.store_not_completed), ((TextView) storeActivity.findViewById(R.id.storetext)).getText().toString());
		assertFalse(storeActivity.isFinishing());
		assertFalse(new PreferenceStore(context).getBoolean("com.selrafen.twerkmeter.paid", false));

		// Ownership is reset in finally, so the owned state does not outlast this click even if it
		// throws.
		Billing.setOwnedForTest(StoreActivity.REMOVE_ADS, true);
		try {
			storeActivity.findViewById(R.id.removeadsbutton).performClick();
		} finally {
			Billing.setOwnedForTest(StoreActivity.REMOVE_ADS, false);
		}
		assertTrue(storeActivity.isFinishing());
		assertTrue(new PreferenceStore(context).getBoolean("com.selrafen.twerkmeter.paid", false));

		// A fresh launch reads the paid flag: the banner is empty and showInterstitialAd opens no
		// dialog.
		launch();
		assertEquals("", text(R.id.adViewHome));
		activity.showInterstitialAd();
		assertNull(dialog());
	}

	@Test
	public void resultsGoHomeShowingTheAdAndShortRunsTryAgain() {
		addSensors(Sensor.TYPE_ACCELEROMETER);
		launch();
		clickRow(R.id.home_listview, 1);
		// With zero moving seconds only the still samples arrive, so the run fails, the results
		// show FAIL and the home button, drawn as try again, leads back to setup.
		play(0);
		assertEquals("FAIL", text(R.id.results_tpm));
		assertEquals(R.drawable.tryagain, shadowOf(((ImageButton) activity.findViewById(R.id.gohomebutton)).getDrawable()).getCreatedFromResId());
		click(R.id.gohomebutton);
		assertTrue(screen() instanceof SetupFragment);

		play(6);
		click(R.id.gohomebutton);
		assertTrue(screen() instanceof HomeFragment);
		// The interstitial appears here as an AlertDialog whose message is "Ad", and its neutral
		// button closes it.
		AlertDialog ad = dialog();
		assertEquals("Ad", message(ad));
		press(ad, AlertDialog.BUTTON_NEUTRAL);
		// Closing the ad loaded the next one.
		activity.showInterstitialAd();
		assertTrue(dialog() != ad && dialog().isShowing());
	}

	@Test
	public void ratingDialogAsksOnTheFifthLaunchAndItsButtonsAnswer() {
		// The prompt first shows on launch 5. Later there moves the next ask to launch 15, so
		// launches 6 to 14 leave the dismissed dialog as the latest.
		for (int i = 1; i < 5; i++) {
			launch();
			assertNull(dialog());
		}
		launch();
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		for (int i = 6; i < 15; i++) {
			launch();
			assertFalse(dialog().isShowing());
		}
		launch();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		// Rate opens the store page for the app's package and ends the prompt, so the next launch
		// shows no new dialog.
		assertEquals("market://details?id=com.selrafen.twerkmeter", shadowOf(activity).getNextStartedActivity().getDataString());
		AlertDialog rated = dialog();
		launch();
		assertTrue(dialog() == rated);
	}

	@Test
	public void noThanksEndsTheRatingDialog() {
		for (int i = 1; i <= 5; i++) {
			launch();
		}
		AlertDialog asked = dialog();
		// No thanks sets the never-again flag, so twelve more launches show no new dialog.
		press(asked, AlertDialog.BUTTON_NEGATIVE);
		for (int i = 0; i < 12; i++) {
			launch();
		}
		assertTrue(dialog() == asked);
	}

	@Test
	public void twerkTimeAddsUpAndAchievementsUnlockAtTheirThresholds() {
		addSensors(Sensor.TYPE_ACCELEROMETER);
		launch();
		signIn("player");
		clickRow(R.id.home_listview, 1);
		play(10);
		click(R.id.gohomebutton);
		clickRow(R.id.home_listview, 1);
		play(6);
		// Twerk time adds up across runs: 10 s plus 6 s is 16.
		assertEquals(16, new PreferenceStore(context).getInt("com.selrafen.twerkmeter.total_twerk_time", 0));

		// 594 and then 590 twerks a minute: past 300 and 500, short of 800.
		SharedPreferences games = context.getSharedPreferences("games", 0);
		assertTrue(games.getBoolean("player/unlocked/basic_twerking", false));
		assertTrue(games.getBoolean("player/unlocked/average_twerking", false));
		assertFalse(games.getBoolean("player/unlocked/superior_twerking", false));
		assertFalse(games.getBoolean("player/unlocked/twerkable", false));
		// ceil(0.33 * 10) + ceil(0.33 * 6) steps.
		assertEquals(4 + 2, games.getInt("player/steps/twerkster", 0));
		// The stored best is the higher rate, 594 from the first run.
		assertEquals(594, games.getInt("player/best/speed_challenge", 0));
	}
}
