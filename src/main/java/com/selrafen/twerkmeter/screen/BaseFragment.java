/*
 * Base class for the app's screens: when attached, each fragment gets its host activity as a
 * NavigationListener and uses it to switch screens, and subclasses may override handleBack.
 */
package com.selrafen.twerkmeter.screen;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	public static enum Screen {
		HOME, MULTIPLAYER, SETUP, CHALLENGE
	};

	public static interface NavigationListener {
		public void showScreen(Screen screen);
		public void openFragment(BaseFragment fragment, boolean animation);
		public void openHome();
	}

	public boolean handleBack() {
		return true;
	}

	protected NavigationListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The listener stays null until attach, so subclasses can only navigate once the
			// fragment is attached.
			listener = (NavigationListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement NavigationListener");
		}
	}
}
