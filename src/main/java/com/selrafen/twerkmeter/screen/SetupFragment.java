/*
 * Shows the pre-game setup screen for the game mode and player mode passed in its arguments. Its
 * buttons open the game, the tutorial, achievements or the mode's leaderboard, and both modes are
 * passed on unchanged to the game fragment. The tutorial also opens by itself the first time each
 * mode's setup is shown, tracked by one stored flag per mode.
 */
package com.selrafen.twerkmeter.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.TutorialActivity;
import com.selrafen.twerkmeter.ui.AdRequestHelper;
import com.selrafen.twerkmeter.ui.GameServicesFragment;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.PlayerMode;
import com.selrafen.twerkmeter.ui.PreferenceStore;

public class SetupFragment extends GameServicesFragment implements
		View.OnClickListener {

    private GameType gameMode;
    private PlayerMode multiplayerMode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FlurryAgent.logEvent("VIEW_SETUP");
		
		View view = inflater.inflate(R.layout.fragment_setup, container, false);

		Bundle args = getArguments();
        // Both values come from the caller's Bundle, as set by the home screen's click listeners,
        // and are kept for the click handlers.
        gameMode = (GameType) args.getSerializable("com.selrafen.twerkmeter.MODE");
        multiplayerMode = (PlayerMode) args.getSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE");
		
		view.findViewById(R.id.newgamebutton).setOnClickListener(this);
		view.findViewById(R.id.helpbutton).setOnClickListener(this);
		view.findViewById(R.id.achievementButton).setOnClickListener(this);
		view.findViewById(R.id.leaderboardButton).setOnClickListener(this);

		// Only the speed challenge shows its label; INVISIBLE hides the label but keeps its layout
		// space.
		if (gameMode != GameType.SPEED_CHALLENGE) {
			view.findViewById(R.id.speedchallengetext).setVisibility(View.INVISIBLE);
		}
		
		// The ad loads unless the paid flag has been stored as true, the same check the home
		// screen uses.
		if (!new PreferenceStore(getActivity().getApplicationContext())
				.getBoolean("com.selrafen.twerkmeter.paid", false)) {

			AdView mAdView = (AdView) view.findViewById(R.id.adView);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			AdRequestHelper.applyTo(adRequestBuilder);
			mAdView.loadAd(adRequestBuilder.build());
		}

		// Called after the view is built, so on a first visit the tutorial activity starts as soon
		// as setup is shown.
		showFirstTimeTutorial();
		return view;
	}

	private void showFirstTimeTutorial() {
		PreferenceStore prefs = new PreferenceStore(getActivity()
				.getApplicationContext());
        int nameResource = 0;

		// Each mode has its own flag, so having seen the twerk-game tutorial does not suppress the
		// speed-challenge one.
		switch (gameMode) {
		case TWERK_GAME:
			nameResource = R.string.pref_previously_started_game_mode;
			break;
		case SPEED_CHALLENGE:
			nameResource = R.string.pref_previously_started_speed_challenge;
			break;
		default:
			break;
		}

		// The flag is stored as true before the tutorial opens, so it opens automatically once per
		// mode; after that it opens only from the help button.
		if (!prefs.getBoolean(getString(nameResource), false)) {
			PreferenceStore.PreferencesEditor editor = prefs.edit();
			editor.putBoolean(getString(nameResource), true);
			editor.apply();
			openTutorial();
		}
	}
	
	public void openTutorial() {
		Intent intent = new Intent(getActivity(),
				TutorialActivity.class);
		// Passes the mode under the same key the fragments use.
		intent.putExtra("com.selrafen.twerkmeter.MODE", gameMode);		
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.achievementButton:
			gameServices.showAchievements();
			break;
		case R.id.helpbutton:
			openTutorial();
			break;
		case R.id.leaderboardButton:
			// The speed challenge uses its own leaderboard, and every other mode uses the
			// twerk-game one.
			String leaderboardId = getString((gameMode == GameType.SPEED_CHALLENGE) ? 
					R.string.leaderboard_speed_challenge : R.string.leaderboard_twerk_game);
			gameServices.showLeaderboard(leaderboardId);
			break;
		case R.id.newgamebutton:
			TwerkFragment game = new TwerkFragment();
			Bundle args = new Bundle();
			args.putSerializable("com.selrafen.twerkmeter.MODE", gameMode);
			args.putSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE", multiplayerMode);
			game.setArguments(args);
			listener.openFragment(game, false);
			break;
		default:
			break;
		}
	}
}
