/*
 * Shows the speed challenge result. It reads the twerk count, seconds and player mode from the
 * arguments and turns them into twerks per minute. For runs of at least 5 seconds it ends the
 * SPEED_CHALLENGE timed event, submits the score and leaderboard entry, and picks a random phrase
 * for the TPM band. Shorter runs show a failure instead and switch the home button to a try-again
 * image. Text sizes are then scaled to the screen.
 */
package com.selrafen.twerkmeter.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.ui.DialogHelper;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.PlayerMode;

import java.util.HashMap;
import java.util.Map;

public class SpeedChallengeResultsFragment extends BaseResultsFragment {




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{				
		View view = inflater.inflate(R.layout.fragment_speedchallengeresults, container, false);

		ImageButton goHomeButton = (ImageButton) view.findViewById(R.id.gohomebutton);
		goHomeButton.setOnClickListener(this);

		Bundle myBundle = this.getArguments();

		multiplayerMode = (PlayerMode) myBundle.getSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE");
		int twerks = myBundle.getInt("com.selrafen.twerkmeter.NUM_TWERKS", 0);	
		int time = myBundle.getInt("com.selrafen.twerkmeter.TIME", 0);
		
		// Clamps time to at least 1 second so the division below cannot divide by zero; a clamped
		// run still lands in the too-short case.
		time = time > 0 ? time : 1;

		// Twerks per minute, truncated: 30 twerks over 20 seconds gives 30 / 20 * 60 = 90.
		int TPM = (int) (twerks/(double)time * 60);
		
		TextView tpm = (TextView) view.findViewById(R.id.results_tpm);
		tpm.setText(String.valueOf(TPM));
		
		
		
		TextView duration = (TextView) view.findViewById(R.id.results_duration);
		duration.setText("Duration: " + time + " seconds");
		
		
		
		TextView phrase = (TextView) view.findViewById(R.id.results_message);
		
		String resultsPhrase = "";
	
		// Runs under 5 seconds are rejected: nothing is submitted, and the timed event started by
		// the countdown is not ended here.
		if(time < 5)
		{
			duration.setText("Duration: Too Short");
			tpm.setText("FAIL");
			((TextView) view.findViewById(R.id.tpm)).setText("");
			resultsPhrase = "You call that a twerk!?";
			goHomeButton.setImageDrawable(getResources().getDrawable(R.drawable.tryagain));
			tryAgain = true;
			FlurryAgent.logEvent("TRY_AGAIN");
		}
		else
		{
			tryAgain = false;
			
			Map<String,String> params = new HashMap<String,String>();
			params.put("NUM_TWERKS", Integer.toString(twerks));
			params.put("DURATION", Integer.toString(time));
			params.put("TPM", Integer.toString(TPM));
			params.put("MULTI", multiplayerMode.toString());		
			// Ends the timed event that the countdown started, attaching this run's figures.
			FlurryAgent.endTimedEvent("SPEED_CHALLENGE",params);
			
			gameServices.submitScore(time, 0, TPM);
			gameServices.submitLeaderboard(TPM, GameType.SPEED_CHALLENGE);
		
			// Bands are under 60, 60–139, 140–299, 300–399 and 400 up; within a band each phrase
			// is picked at random with roughly equal odds.
			if(TPM < 60)
			{
				double seed = Math.random();
				resultsPhrase = seed < 0.33 ? "Go back to twerkschool!" : 
								seed < 0.66 ? "Your twerk needs more work!" : 
								"Come on, Twerkenstein!";
			}
			else if(TPM < 140)
			{
				double seed = Math.random();
				resultsPhrase = seed < 0.33 ? "Twerklicious!" : 
								seed < 0.66 ? "Mighty fine twerking!" : 
								"Twerkadelic!";
			}
			else if(TPM < 300)
			{
				double seed = Math.random();
				resultsPhrase = seed < 0.33 ? "Twerktastic!" : 
								seed < 0.66 ? "Twerkpendus!" : 
								"Daaaaamn!";			
			}
			else
			{
				resultsPhrase = TPM < 400 ? Math.random() < 0.5 ? "Twerkgasmic!" : "Majestic Twerking!" :
												Math.random() < 0.5 ? "Superhuman Twerkmonster!" :
													"You are the Twerkinator!";
			}
		}
				
		

		phrase.setText(resultsPhrase);
													


		// set sizing based on the screen's height
		DialogHelper.setTextSizeByHeight((TextView) view.findViewById(R.id.resultstitle), .08, getResources().getDisplayMetrics());
		DialogHelper.setTextSizeByHeight((TextView) view.findViewById(R.id.results_tpm), .22, getResources().getDisplayMetrics());
		DialogHelper.setTextSizeByHeight((TextView) view.findViewById(R.id.tpm), .03, getResources().getDisplayMetrics());
		
		DialogHelper.setTextSizeByHeight((TextView) view.findViewById(R.id.results_duration), .03, getResources().getDisplayMetrics());
		DialogHelper.setTextSizeByHeight((TextView) view.findViewById(R.id.results_message), .04, getResources().getDisplayMetrics());

		
		return view;
	}

}
