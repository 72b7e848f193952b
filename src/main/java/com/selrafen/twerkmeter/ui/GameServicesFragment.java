package com.selrafen.twerkmeter.ui;

import android.app.Activity;
import android.widget.ListView;

import com.selrafen.twerkmeter.screen.BaseFragment;

public class GameServicesFragment extends BaseFragment{

	public interface StoreCallback extends BaseFragment.NavigationListener{
		public void onSignInRequested();
		public void onScoreReported(int attempts, int elapsedSeconds, int flipCount);
		public void onGameTypeSelected(int index, GameType type);
		public void onLeaderboardReady(ListView view);
		public void onMessageShown(String message);
		public void onSignOutRequested();
	}
	
	
	public StoreCallback listener2;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			// The hosting activity must implement StoreCallback, or attaching fails with
			// ClassCastException.
			listener2 = (StoreCallback) activity;
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString() + " must implement GameServicesListener");
		}
	}
}
