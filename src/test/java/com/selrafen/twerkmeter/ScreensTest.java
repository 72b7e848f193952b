/*
 * Robolectric tests drive the app's screens through helpers inherited from AppTestBase, which
 * launch the activity, add sensors, click, read view text and handle dialogs and sounds. A screen
 * is either reached by clicking from home or opened directly with open, which hands a fragment its
 * game arguments. The results tests check derived numbers and messages. The twerk-screen tests
 * check that a missing sensor or an unreadable sound leads back to HomeFragment through an alert.
 * The last two tests build FriendPickerAdapter by hand, without launching anything.
 */
package com.selrafen.twerkmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.selrafen.twerkmeter.algorithm.TwerkMove;
import com.selrafen.twerkmeter.screen.BaseFragment;
import com.selrafen.twerkmeter.screen.HomeFragment;
import com.selrafen.twerkmeter.screen.ResultsFragment;
import com.selrafen.twerkmeter.screen.SpeedChallengeResultsFragment;
import com.selrafen.twerkmeter.screen.TwerkFragment;
import com.selrafen.twerkmeter.ui.FriendPickerAdapter;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.PlayerMode;
import com.selrafen.twerkmeter.ui.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends AppTestBase {

	/**
	 * Opens a fragment as if a single-player twerk game had been chosen, passing its twerk count,
	 * time and fail state (null where the screen needs none) as arguments, then idles so the
	 * assertions see the screen after it has set itself up.
	 */
	private void open(BaseFragment fragment, int twerks, int time, TwerkMove failState) {
		Bundle args = new Bundle();
		args.putSerializable("com.selrafen.twerkmeter.MODE", GameType.TWERK_GAME);
		args.putSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE", PlayerMode.SINGLE_PLAYER);
		args.putInt("com.selrafen.twerkmeter.NUM_TWERKS", twerks);
		args.putInt("com.selrafen.twerkmeter.TIME", time);
		args.putSerializable("com.selrafen.twerkmeter.FAIL_STATE", failState);
		fragment.setArguments(args);
		activity.openFragment(fragment, false);
		idle();
	}

	@Test
	public void countdownCountsWholeSecondsLessOneThenSaysTwerk() {
		addSensors(ALL_SENSORS);
		launch();
		clickRow(R.id.home_listview, 0);
		click(R.id.newgamebutton);
		assertEquals("6", text(R.id.countdown));
		assertTrue(sounds().wasResourcePlayed(R.raw.beep));
		// Three seconds of looper time take the display from 6 to 3, one step per second; three
		// more seconds end it on TWERK!.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("3", text(R.id.countdown));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("TWERK!", text(R.id.countdown));
		// A SoundPool loop value of -1 means the game loop repeats until it is stopped.
		assertEquals(-1, sounds().getResourcePlaybacks(R.raw.gameloop).get(0).loop);
	}

	@Test
	public void twerkRunUnderFiveSecondsScoresNothingAndOffersTryAgain() {
		launch();
		open(new ResultsFragment(), 4, 4, TwerkMove.TWERKTWERK);
		assertEquals("44", text(R.id.resultstime));
		assertEquals("12", text(R.id.resultstwerkbonus));
		// The score is the two lines above summed: 44 + 12 = 56.
		assertEquals("56", text(R.id.resultsscore));
		assertEquals("Go back to twerk school!", text(R.id.results_message));
		assertEquals(R.drawable.tryagain, shadowOf(((ImageButton) activity.findViewById(R.id.gohomebutton)).getDrawable()).getCreatedFromResId());
		// The run is under five seconds, so the stored total twerk time is left at 0.
		assertEquals(0, new PreferenceStore(context).getInt("com.selrafen.twerkmeter.total_twerk_time", 0));
	}

	@Test
	public void speedResultsTruncateTwerksPerMinuteAndPickAPhraseOfItsBand() {
		launch();
		// Each row holds the twerks in a 10-second run, the expected twerks per minute (twerks ×
		// 60 / 10, so 9 gives 54) and the phrases allowed for that band.
		Object[][] bands = {
				{ 9, "54", Arrays.asList("Go back to twerkschool!", "Your twerk needs more work!", "Come on, Twerkenstein!") },
				{ 23, "138", Arrays.asList("Twerklicious!", "Mighty fine twerking!", "Twerkadelic!") },
				{ 40, "240", Arrays.asList("Twerktastic!", "Twerkpendus!", "Daaaaamn!") },
				{ 60, "360", Arrays.asList("Twerkgasmic!", "Majestic Twerking!") } };
		for (Object[] band : bands) {
			open(new SpeedChallengeResultsFragment(), (Integer) band[0], 10, null);
			assertEquals(band[1], text(R.id.results_tpm));
			// The phrase may be any of its band's phrases, so only membership is checked.
			assertTrue(((List<?>) band[2]).contains(text(R.id.results_message)));
		}
	}

	@Test
	public void twerkScreenNamesTheMissingMagneticSensorAndItsAlertGoesHome() {
		// No TYPE_MAGNETIC_FIELD sensor is added, which is the sensor the logged line names.
		addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR);
		launch();
		open(new TwerkFragment(), 0, 0, null);
		assertTrue(logged("THERE IS NO MAGNETIC FIELD SENSOR IN YOUR PHONE!"));
		assertEquals(activity.getString(R.string.alert_no_game_mode), message(dialog()));
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(screen() instanceof HomeFragment);
	}

	@Test
	public void twerkScreenWhoseGameLoopCannotBeReadGoesHomeFromItsErrorAlert() {
		addSensors(ALL_SENSORS);
		// Robolectric's ShadowMediaPlayer throws this IOException when the gameloop resource is
		// set as a data source.
		ShadowMediaPlayer.addException(source(R.raw.gameloop), new IOException());
		launch();
		open(new TwerkFragment(), 0, 0, null);
		assertEquals(activity.getString(R.string.alert_error_message), message(dialog()));
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(screen() instanceof HomeFragment);
	}

	@Test
	public void recycledRowDropsTheClickOfTheRowItCameFrom() {
		boolean[] clicked = { false };
		View.OnClickListener store = v -> clicked[0] = true;
		List<Object> rows = Arrays.asList(new FriendPickerAdapter.RowItem(R.drawable.buttonbartiredofads, 88, 0, store),
				new FriendPickerAdapter.RowItem(R.drawable.buttonbartop, 88, 20));
		FriendPickerAdapter adapter = new FriendPickerAdapter(context, rows, null);
		ListView list = new ListView(context);
		// Row 0's view, built with the store listener, is handed back as convertView for row 1,
		// which has no listener, so the click must reach nothing.
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		row.findViewById(R.id.row_image).performClick();
		assertFalse(clicked[0]);
	}

	@Test
	public void signInImageFollowsTheFlagOnlyWhileItsRowIsListed() {
		FriendPickerAdapter.RowItem listed = new FriendPickerAdapter.RowItem(R.drawable.signin, 88, 0);
		// The third constructor argument is the sign-in row whose icon setSignedOut swaps.
		FriendPickerAdapter adapter = new FriendPickerAdapter(context, new ArrayList<Object>(Arrays.asList(listed)), listed);
		adapter.setSignedOut(false);
		assertEquals(R.drawable.signout, listed.iconRes);
		adapter.setSignedOut(true);
		assertEquals(R.drawable.signin, listed.iconRes);

		FriendPickerAdapter.RowItem unlisted = new FriendPickerAdapter.RowItem(R.drawable.signin, 88, 0);
		// With an empty list, the same row keeps its signin icon.
		new FriendPickerAdapter(context, new ArrayList<Object>(), unlisted).setSignedOut(false);
		assertEquals(R.drawable.signin, unlisted.iconRes);
	}
}
