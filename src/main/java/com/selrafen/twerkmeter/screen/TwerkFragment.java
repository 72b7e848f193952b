/*
 * Runs one game session. onCreateView reads the game and player modes from the arguments, builds
 * the GameAlgorithm and checks the sensors the mode needs; if anything is missing, an error dialog
 * returns the user home. onResume starts a 7-second CountdownTimer and registers SensorHandler for
 * each collected sensor, but events are ignored until the timer sets running. The handler filters
 * accelerometer samples into the algorithm and, for TWERK_GAME, also feeds it unwrapped rotation
 * and a debounced orientation. When the algorithm returns false, the counts go to a results
 * fragment. onPause unregisters sensors, cancels the timer and stops sounds.
 */
package com.selrafen.twerkmeter.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.algorithm.GameAlgorithm;
import com.selrafen.twerkmeter.ui.DialogHelper;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.PlayerMode;
import com.selrafen.twerkmeter.ui.ScreenOrientation;
import com.selrafen.twerkmeter.ui.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class TwerkFragment extends BaseFragment
{
	private GameAlgorithm algorithm;
	TextView countdownText;
	/**
	 * Set when the algorithm cannot be built or a needed sensor is missing; onPause and onResume
	 * then skip all sensor, timer and sound work.
	 */
	private boolean hasError;

	/**
	 * Gate for every SensorHandler branch: false until CountdownTimer reaches zero, then holds the
	 * algorithm's last return value, so a false result stops all further handling.
	 */
	boolean running;
		
	private SensorHandler sensorListener;
	private DialogInterface.OnClickListener dialogListener;

	private SensorManager sensorManager;
	private ArrayList<Sensor> sensors;
	Vibrator vibrator;

	private CountDownTimer countdownTimer;
	
	
	GameType mode;

	private PlayerMode multiplayerMode;

	/**
	 * Reads the twerk count and elapsed seconds from the algorithm and opens the mode's results
	 * fragment; called from the sensor handler as soon as the algorithm reports the game over.
	 */
	private void showResults()
	{
		int numTwerks = algorithm.getFlipCount();
		int time = algorithm.getElapsedSeconds();
		
		BaseResultsFragment resultsFrag = null; 
		Bundle resultsBundle = new Bundle();
		
		switch (mode) 
		{
			case TWERK_GAME:
				resultsFrag = new ResultsFragment();

				// Only TWERK_GAME results get the move that was current when the game ended.
				resultsBundle.putSerializable("com.selrafen.twerkmeter.FAIL_STATE", algorithm.getCurrentMove());
				break;
			case SPEED_CHALLENGE:
				resultsFrag = new SpeedChallengeResultsFragment();
				break;
			default:
				break;
		}
				
		// These keys match the ones SpeedChallengeResultsFragment reads, so renaming one side
		// breaks its results.
		resultsBundle.putInt("com.selrafen.twerkmeter.NUM_TWERKS", numTwerks);
		resultsBundle.putInt("com.selrafen.twerkmeter.TIME", time);
		resultsBundle.putSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE", multiplayerMode);
		
		resultsFrag.setArguments(resultsBundle);
		
		listener.openFragment(resultsFrag, false); // transition to the appropriate results fragment
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState)
	{
		FlurryAgent.logEvent("VIEW_COUNTDOWN");
		
		final View view = inflater.inflate(R.layout.fragment_twerk, container, false);
		
		Bundle myBundle = this.getArguments();

		mode = (GameType) myBundle.getSerializable("com.selrafen.twerkmeter.MODE");
		multiplayerMode = (PlayerMode) myBundle.getSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE");

		countdownText = (TextView) view.findViewById(R.id.countdown);

		TextView holdStill = ((TextView) view.findViewById(R.id.holdstillnote));
		holdStill.setText(mode == GameType.SPEED_CHALLENGE ? "Hold phone still for score" : "Turn up the volume and follow the commands" );
		
		hasError = false;
		
		dialogListener = new DialogClickListener(this);
		
		// If construction throws, the error is reported and the dialog shown, but the setup below
		// still runs.
		try
		{
			algorithm = new GameAlgorithm();
		}
		catch (Exception e)
		{
			FlurryAgent.onError("TwerkAlgorithm", "ERROR_MESSAGE", e);
			hasError = true;
			DialogHelper.showMessageWithListener(R.string.alert_error_message, getActivity(), dialogListener);
		}
		
		// set sizing based on the screen's height
		DialogHelper.setTextSizeByHeight(countdownText, .26, getResources().getDisplayMetrics());
		DialogHelper.setTextSizeByHeight((TextView) view.findViewById(R.id.holdstillnote), .04, getResources().getDisplayMetrics());
		
		// disable dimming the screen
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// get the vibrator for haptic fb
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		// get the sensor manager for accelerometer data
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

		// Holds every sensor onResume will register: always the accelerometer, and for TWERK_GAME
		// also the magnetic field sensor plus one rotation source.
		sensors = new ArrayList<Sensor>();

		// listener for updates from the accelerometer & orientation sensors

		sensorListener = new SensorHandler();

		
		
		String errMsg = "";
		
		// Without an accelerometer neither mode can run, so no sensor is collected and the dialog
		// sends the user home.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			errMsg = "THERE IS NO ACCELEROMETER IN YOUR PHONE!";
			Log.e("TWERKMETER", errMsg);
			FlurryAgent.logEvent("NO ACCELEROMETER");
			hasError = true;
			DialogHelper.showMessageWithListener(R.string.alert_not_compatable, getActivity(), dialogListener);
		} else {
			sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));

			// TWERK_GAME fails if the magnetic field sensor is absent or both rotation sensors are
			// absent; the log names one missing sensor.
			if(mode == GameType.TWERK_GAME)
			{
				// the game needs the magnetic field sensor and either the rotation vector or the geomagnetic rotation vector
				if ((sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null && 
									sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) == null)
						|| sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null)
				{
					
					if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null) {
						errMsg = "THERE IS NO ROTATION SENSOR IN YOUR PHONE!";
						Log.e("TWERKMETER", errMsg);
						FlurryAgent.logEvent("NO ROTATION");
					} else if(sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) == null) {
						errMsg = "THERE IS NO GEOMAGNETIC ROTATION SENSOR IN YOUR PHONE!";
						Log.e("TWERKMETER", errMsg);
						FlurryAgent.logEvent("NO GEOMAGNETIC ROTATION VECTOR");
					} else if(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
						errMsg = "THERE IS NO MAGNETIC FIELD SENSOR IN YOUR PHONE!";
						Log.e("TWERKMETER", errMsg);
						FlurryAgent.logEvent("NO MAGNETIC FIELD");
					}
					
					
					hasError = true;
					DialogHelper.showMessageWithListener(R.string.alert_no_game_mode, getActivity(), dialogListener);
				}
				else
				{
					// The rotation vector is preferred; the geomagnetic rotation vector is added
					// only when the rotation vector is absent and the platform is KitKat or later.
					sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
					if(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) 
					{
						sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));

					} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) != null) 
					{
						sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR));
					}
				}
			}
		}
		
		
		// Reset here so sensor events stay ignored until the countdown sets it.
		running = false;
		
		return view;
	}

	private class SensorHandler implements SensorEventListener
	{
		/**
		 * Share of the old gravity estimate kept per sample: 80% old estimate, 20% new reading.
		 */
		private final float lowPassAlpha = 0.8f;
		/**
		 * Step used in unwrapping: a sign change counts as a jump only when the new value lies
		 * beyond half of it, and then the offset moves by this step plus the previous value.
		 */
		private final float peakStep = 0.801152f;
		private float[] gravity;
		/**
		 * previousY and offset are shared by the geomagnetic and rotation vector branches; only
		 * one of those two sensors is ever registered.
		 */
		private float previousY = 0;
		private float offset = 0;
		private float[] geomagnetic;
		private float[] accelerometer;
		private float[] rotationMatrix;
		private float[] inclinationMatrix;
		private float[] orientationAngles;
		
		private ScreenOrientation orientation;
		/**
		 * Both start as portrait, so the first switch can only be to reverse portrait.
		 */
		private ScreenOrientation lastOrientation = orientation = ScreenOrientation.ORIENTATION_PORTRAIT;

		private LinkedList<ScreenOrientation> orientationHistory = new LinkedList<ScreenOrientation>();
		/**
		 * Number of recent orientation readings kept; a quarter of it (5) is the margin one
		 * orientation needs over the other before a switch.
		 */
		private int historySize = 20;

		public SensorHandler()
		{
			gravity = new float[3];
			accelerometer = new float[3];
			rotationMatrix = new float[16];
			inclinationMatrix = new float[16];
			orientationAngles = new float[3];

			// Seeds each axis with standard gravity so the filter starts from a fixed value and
			// settles over the first samples.
			for (int i = 0; i < 3; i++)
				gravity[i] = SensorManager.GRAVITY_EARTH;
		}

		@Override
		public final void onAccuracyChanged(Sensor sensor, int accuracy)
		{
		}

		@Override
		public void onSensorChanged(SensorEvent event)
		{
			// The raw sample is kept in accelerometer because the magnetic field branch later
			// combines it with geomagnetic to get orientation.
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && running)
			{
				// handle accelerometer events

				// get raw accelerometer data
				accelerometer = event.values.clone();

				// filter out gravity
				gravity[0] = lowPassAlpha * gravity[0] + (1 - lowPassAlpha) * accelerometer[0];
				gravity[1] = lowPassAlpha * gravity[1] + (1 - lowPassAlpha) * accelerometer[1];
				gravity[2] = lowPassAlpha * gravity[2] + (1 - lowPassAlpha) * accelerometer[2];

				// Subtracting the filtered gravity leaves the quick movement; a reading equal to
				// the estimate gives zero on that axis.
				double linearX = accelerometer[0] - gravity[0];
				double linearY = accelerometer[1] - gravity[1];
				double linearZ = accelerometer[2] - gravity[2];

				if(mode == GameType.TWERK_GAME)
				{
					// Each mode uses its own algorithm entry point; either way the return value
					// becomes running, so false ends the game.
					running = algorithm.updateAndValidate(linearX, linearY, linearZ, event.timestamp); // feed into algorithm
				}
				else
				{
					running = algorithm.onSensorSample(linearX, linearY, linearZ, event.timestamp);
				}
				
				// showResults runs once, since running is now false and every branch below and in
				// later events is skipped.
				if (!running)
				{
					// running has flipped false, game over.
					showResults();
				}
			}

			// Handled only when the geomagnetic rotation vector was registered in place of the
			// rotation vector.
			if (sensors.contains(sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)) && 
									event.sensor.getType() == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR && running)
			{
				// the geomagnetic rotation vector is used in place of the rotation vector for rotation info

				float magnY = event.values[1];
				
				// A sign change that lands past half of peakStep counts as a jump: with previousY
				// -0.4 and magnY 0.45, offset drops by 1.201152, so the value passed on is the old
				// offset - 0.751152 instead of the old offset + 0.45. The next block mirrors this
				// for a drop below zero.
				if(magnY > 0 && previousY < 0 && magnY > peakStep/2)
				{
					offset = offset - peakStep + previousY;
				}
				
				if(magnY < 0 && previousY > 0 && magnY < -peakStep/2)
				{
					offset = offset + peakStep + previousY;
				}
				
				algorithm.setRotationY(offset + magnY);
				
				previousY = magnY;
				Log.d("Megnetometer"," Y: " + magnY + " Y + Factor: " + (offset + magnY) + " = " +  magnY + " + " + offset);
			}		
			
			
			
			// handle rotation vector
			if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR && running)
			{
				// Y component of the rotation vector
				 float rotY = event.values[1];
				
				// Same unwrapping as the geomagnetic branch, applied to the rotation vector's Y
				// component.
				if(rotY > 0 && previousY < 0 && rotY > peakStep/2)
				{
					offset = offset - peakStep + previousY;
				}
				
				if(rotY < 0 && previousY > 0 && rotY < -peakStep/2)
				{
					offset = offset + peakStep + previousY;
				}
				
				algorithm.setRotationY(offset + rotY);
				
				previousY = rotY;
			}				
			
			// handle magnetometer and accelerometer (for orientation)
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD && running)
			{
				geomagnetic = event.values.clone();

				// Combines the newest magnetic sample with the last accelerometer sample stored
				// above to get the rotation matrix, then the orientation angles.
				SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometer, geomagnetic);
				SensorManager.getOrientation(rotationMatrix, orientationAngles);

				// Pitch below zero counts as portrait; zero or above counts as reverse portrait.
				orientation = orientationAngles[1] < 0 ? ScreenOrientation.ORIENTATION_PORTRAIT : ScreenOrientation.ORIENTATION_REVERSE_PORTRAIT;

				// The newest reading goes first and the oldest is dropped past 20, so the counts
				// below cover the last 20 readings.
				orientationHistory.addFirst(orientation);
				if (orientationHistory.size() > historySize)
				{
					orientationHistory.removeLast();
				}

				
				// A switch needs the other orientation to outnumber the current one by more than 5
				// of the last 20: 13 reverse against 7 portrait passes (13 > 12), 12 against 8
				// does not.
				boolean toReversePortrait = lastOrientation == ScreenOrientation.ORIENTATION_PORTRAIT && 
						Collections.frequency(orientationHistory, ScreenOrientation.ORIENTATION_REVERSE_PORTRAIT) > 
							Collections.frequency(orientationHistory, ScreenOrientation.ORIENTATION_PORTRAIT) + (historySize / 4);
				
				boolean toPortrait = lastOrientation != ScreenOrientation.ORIENTATION_PORTRAIT 
						&& Collections.frequency(orientationHistory, ScreenOrientation.ORIENTATION_PORTRAIT) > 
							Collections.frequency(orientationHistory, ScreenOrientation.ORIENTATION_REVERSE_PORTRAIT) + (historySize / 4);				
				 
				
				if (  toReversePortrait || toPortrait )
				{
					// Recomputes the target from the same counts; since only one of the two tests
					// above can pass, this always yields the opposite of lastOrientation.
					lastOrientation = Collections.frequency(orientationHistory, ScreenOrientation.ORIENTATION_PORTRAIT) > // toggle orientation
									Collections.frequency(orientationHistory, ScreenOrientation.ORIENTATION_REVERSE_PORTRAIT) + (historySize / 4) ? 
											ScreenOrientation.ORIENTATION_PORTRAIT : ScreenOrientation.ORIENTATION_REVERSE_PORTRAIT;

					// The algorithm hears only about orientation changes, not every reading.
					algorithm.setOrientation(lastOrientation);
				}
			}
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
				
		// With an error, onResume started nothing, so there is nothing to stop.
		if(hasError)
			return;
		
		// stop listening for sensor data
		sensorManager.unregisterListener(sensorListener);

		// Stops further ticks; a paused countdown never sets running.
		countdownTimer.cancel();

		// stop twerking sound
		SoundPlayer.getInstance().stopSound(R.raw.gameloop);
		// stop speed challenge music
		SoundPlayer.getInstance().stopMusic(R.raw.twerksong);

	}

	@Override
	public void onResume()
	{
		super.onResume();

		if(hasError)
			return;

		if(mode == GameType.SPEED_CHALLENGE)
		{
			SoundPlayer.getInstance().playMusic(R.raw.twerksong, true);
		}
		
		
		// start the dramatic 'THREE... TWO...' timer
		countdownTimer = new CountdownTimer(this, 7000L, 1000L);
		// A new timer on each resume restarts the full 7-second countdown with 1-second ticks.
		countdownTimer.start();

		// start listening for sensor data
		for(Sensor s : sensors)
		{
			// Sensors are registered after the timer starts; samples that arrive before the
			// countdown ends are dropped by the running checks.
			sensorManager.registerListener(sensorListener, s, SensorManager.SENSOR_DELAY_UI); // 60ms between 
		}
	}

}
