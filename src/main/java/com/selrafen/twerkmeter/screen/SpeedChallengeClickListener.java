/*
 * Handles the speed-challenge row: with an accelerometer present, it opens setup for a
 * single-player speed challenge; otherwise it logs the missing sensor and shows the not-compatible
 * alert.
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

class SpeedChallengeClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	SpeedChallengeClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

    @Override
    public void onClick(View view) {
        FlurryAgent.logEvent("SPEED_CHALLENGE_SELECTED");

        // Only the accelerometer is checked here, unlike the new-game row, which also needs
        // rotation and magnetic field sensors.
        if (homeFragment.sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER) == null) {
            Log.e("TWERKMETER", "THERE IS NO ACCELEROMETER IN YOUR PHONE!");
            FlurryAgent.logEvent("NO ACCELEROMETER");
            DialogHelper.showMessage(R.string.alert_not_compatable, homeFragment.getActivity());
            // Returns so no setup screen opens after the alert.
            return;
        }

        SetupFragment setupFragment = new SetupFragment();
        Bundle args = new Bundle();
        // These keys match the ones SetupFragment reads from its arguments.
        args.putSerializable("com.selrafen.twerkmeter.MODE", GameType.SPEED_CHALLENGE);
        args.putSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE", PlayerMode.SINGLE_PLAYER);
        setupFragment.setArguments(args);
        homeFragment.listener.openFragment(setupFragment, false);
    }
}
