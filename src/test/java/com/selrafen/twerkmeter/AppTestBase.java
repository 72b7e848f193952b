/*
 * Base for the Robolectric tests. Each test gets the application Context, a reset
 * HomeFragment.signedOut and fixed durations for two media resources. Helpers act as the player:
 * they register sensors, launch MainActivity, click views and list rows, answer the sign-in screen
 * and feed accelerometer samples. Each action ends by idling the main looper, so posted work runs
 * before the test checks screen(), text() or dialog().
 */
package com.selrafen.twerkmeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.selrafen.twerkmeter.screen.HomeFragment;
import com.selrafen.twerkmeter.ui.SoundPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The device that Robolectric gives the app, and the player's hands: sensors, sounds and taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * One second in nanoseconds, the unit of sensor event timestamps.
	 */
	static final long SECOND = 1_000_000_000L;
	static final int[] ALL_SENSORS = { Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_MAGNETIC_FIELD };

	protected Context context;
	protected MainActivity activity;

	@Before
	public void setUpDevice() {
		context = RuntimeEnvironment.getApplication();
		// A static of the app's that outlives each test.
		HomeFragment.signedOut = false;
		// Durations in milliseconds that MediaPlayer.create reports for these resources;
		// GameAlgorithm's first move window lasts the 4000 ms game loop.
		media(R.raw.gameloop, 4000);
		media(R.raw.twerksong, 2000);
	}

	static void media(int res, int millis) {
		ShadowMediaPlayer.addMediaInfo(source(res), new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	/** The data source Robolectric's MediaPlayer.create opens for a raw resource. */
	static DataSource source(int res) {
		return DataSource.toDataSource("android.resource://com.selrafen.twerkmeter/" + res);
	}

	/**
	 * The twerk game needs all of ALL_SENSORS; with the accelerometer alone, speed challenge runs
	 * but the twerk game row raises an alert.
	 */
	void addSensors(int... types) {
		for (int type : types) {
			shadowOf(sensorManager()).addSensor(SensorBuilder.newBuilder().setType(type).build());
		}
	}

	SensorManager sensorManager() {
		return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Each call builds a new MainActivity through create, start and resume and replaces activity,
	 * while preferences persist within the test; the rating dialog tests depend on this.
	 */
	MainActivity launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Fragment screen() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	void clickRow(int listId, int position) {
		ListView list = activity.findViewById(listId);
		// The row is built from the adapter because performItemClick needs a view, and its
		// position doubles as the item id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
	}

	int rowImage(int listId, int position) {
		ListView list = activity.findViewById(listId);
		return ((com.selrafen.twerkmeter.ui.FriendPickerAdapter.RowItem) list.getAdapter().getItem(position)).iconRes;
	}

	/** Taps the footer's sign-in row and answers the sign-in screen with the account. */
	void signIn(String account) {
		clickRow(R.id.temp_footer_listview, 2);
		Intent request = shadowOf(activity).getNextStartedActivity();
		// With a null account no extra is attached, which the app reports as a cancelled sign-in.
		shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK,
				account == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
		idle();
	}

	/**
	 * Starts the game from setup, runs the countdown, then flips the phone every 0.1 s for the
	 * given seconds (flips: ten a second, less the first sample) and holds it still until the game
	 * ends.
	 */
	void play(int movingSeconds) {
		countDown();
		move(movingSeconds);
	}

	/** Starts the game from setup and runs its countdown. */
	void countDown() {
		click(R.id.newgamebutton);
		// Advances the main looper's clock by six seconds so the countdown's delayed steps all
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
	}

	void move(int movingSeconds) {
		// Example for 6: samples from 1.0 to 6.9 s alternate y between 15 and -15, giving 60
		// samples and 59 flips. Still samples then run from 7.0 to 8.9 s, over a second of
		// stillness, which ends a game timed at 6 s.
		for (int i = 0; i < movingSeconds * 10; i++) {
			accelerate(SECOND + i * SECOND / 10, i % 2 == 0 ? 15 : -15, 0);
		}
		for (int i = 0; i < 20; i++) {
			accelerate(SECOND + movingSeconds * SECOND + i * SECOND / 10, 0, 0);
		}
		idle();
	}

	/** One accelerometer sample: y and z on top of gravity's starting estimate. */
	void accelerate(long timestamp, float y, float z) {
		Sensor sensor = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		float g = SensorManager.GRAVITY_EARTH;
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { g, y, g + z })
				.setTimestamp(timestamp).build(), sensor);
	}

	static ShadowSoundPool sounds() {
		// Reads the SoundPlayer singleton's private soundPool by reflection, so SoundPlayer must
		// be initialised first.
		return shadowOf((SoundPool) ReflectionHelpers.getField(SoundPlayer.getInstance(), "soundPool"));
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	static AlertDialog dialog() {
		// Returns the test's latest alert dialog, or null if there is none. A dialog stays the
		// latest after dismissal, so an unchanged object means no new dialog appeared.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static boolean logged(String message) {
		return ShadowLog.getLogsForTag("TWERKMETER").stream().anyMatch(log -> log.msg.equals(message));
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}
}
