/*
 * Shows one of two tutorial texts, chosen by the GameType that arrives in the starting intent.
 */
package com.selrafen.twerkmeter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.selrafen.twerkmeter.ui.GameType;

/**
 * Shows how to play the mode given under com.selrafen.twerkmeter.MODE. Back returns to setup.
 */
public class TutorialActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		// Any value other than SPEED_CHALLENGE selects the twerk game tutorial, and so does a
		// missing extra, which reads as null.
		GameType mode = (GameType) getIntent().getSerializableExtra("com.selrafen.twerkmeter.MODE");
		((TextView) findViewById(R.id.tutorialtext)).setText(mode == GameType.SPEED_CHALLENGE
				? R.string.tutorial_speed_challenge : R.string.tutorial_twerk_game);
	}
}
