/*
 * Fragment base that requires its hosting activity to implement StoreCallback, the set of ad,
 * sign-in, score and leaderboard actions it may call. onAttach stores the cast activity in
 * gameServices, or throws a new ClassCastException with the activity's toString in the message.
 */
package com.selrafen.twerkmeter.ui;

import android.app.Activity;
import android.widget.ListView;

import com.selrafen.twerkmeter.screen.BaseFragment;

public class GameServicesFragment extends BaseFragment{

	public interface StoreCallback extends BaseFragment.NavigationListener{
		public void showInterstitialAd();
		public void submitScore(int twerkTime, int points, int rating);
		public void submitLeaderboard(int score, GameType gameType);
		public void handleSignIn(ListView listView);
		public void showLeaderboard(String leaderboardId);
		public void showAchievements();
	}
	
	
	public StoreCallback gameServices;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			gameServices = (StoreCallback) activity;
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString() + " must implement GameServicesListener");
		}
	}
}
