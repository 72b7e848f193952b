/*
 * Handles the new-game row by checking the device's sensors, then either opening setup for a
 * single-player twerk game or showing an alert. The game needs an accelerometer, a magnetic field
 * sensor, and at least one of the rotation vector or geomagnetic rotation vector sensors.
 */
package com.selrafen.twerkmeter.screen;

import android.hardware.Sensor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.ui.DialogHelper;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.PlayerMode;

class NewGameClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	NewGameClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

    @Override
    public void onClick(View view) {
        FlurryAgent.logEvent("TWERK_GAME_SELECTED");

        // This default message is kept only when the accelerometer is missing; the other failure
        // path replaces it.
        int messageID = R.string.alert_not_compatable;
        if (homeFragment.sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER) == null) {
            Log.e("TWERKMETER", "THERE IS NO ACCELEROMETER IN YOUR PHONE!");
            FlurryAgent.logEvent("NO ACCELEROMETER");
        } else if ((homeFragment.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null
                || homeFragment.sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) != null)
                && homeFragment.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {

            // On success, setup gets the twerk-game mode and single-player mode under the same
            // keys SetupFragment reads.
            SetupFragment setupFragment = new SetupFragment();
            Bundle args = new Bundle();
            args.putSerializable("com.selrafen.twerkmeter.MODE", GameType.TWERK_GAME);
            args.putSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE", PlayerMode.SINGLE_PLAYER);
            setupFragment.setArguments(args);
            homeFragment.listener.openFragment(setupFragment, false);
            // Returns so the alert below is never shown on success.
            return;
        } else {
            // Only the first missing sensor in this order is logged; for example, with no rotation
            // vector, a geomagnetic one present and no magnetic field, only the rotation entry is
            // logged.
            if (homeFragment.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null) {
                Log.e("TWERKMETER", "THERE IS NO ROTATION SENSOR IN YOUR PHONE!");
                FlurryAgent.logEvent("NO ROTATION");
            } else if (homeFragment.sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) == null) {
                Log.e("TWERKMETER", "THERE IS NO GEOMAGNETIC ROTATION SENSOR IN YOUR PHONE!");
                FlurryAgent.logEvent("NO GEOMAGNETIC ROTATION VECTOR");
            } else if (homeFragment.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                Log.e("TWERKMETER", "THERE IS NO MAGNETIC FIELD SENSOR IN YOUR PHONE!");
                FlurryAgent.logEvent("NO MAGNETIC FIELD");
            }

            messageID = R.string.alert_no_game_mode;
        }
        DialogHelper.showMessage(messageID, homeFragment.getActivity());
    }
}
