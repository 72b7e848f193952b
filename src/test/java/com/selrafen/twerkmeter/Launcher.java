/*
 * Runnable entry point: main runs this class's own test through JUnitCore, which builds
 * MainActivity under Robolectric and prints the home list, footer and banner. Failures print their
 * stack traces and set the exit code to 1.
 */
package com.selrafen.twerkmeter;

import android.widget.ListView;
import android.widget.TextView;

import com.selrafen.twerkmeter.ui.FriendPickerAdapter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts MainActivity, and this prints what its home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		// Robolectric leaves a non-daemon thread behind.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void printHomeScreen() {
		// setup drives the activity through create, start and resume, so the lists are filled
		// before they are read.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Home screen");
		System.out.println("  list:   " + rows(activity, R.id.home_listview));
		System.out.println("  footer: " + rows(activity, R.id.temp_footer_listview));
		System.out.println("  banner: " + ((TextView) activity.findViewById(R.id.adViewHome)).getText());
	}

	private static String rows(MainActivity activity, int listId) {
		ListView list = activity.findViewById(listId);
		StringBuilder names = new StringBuilder();
		// Each row is named by its icon's resource entry name, such as newgame and speedchallenge
		// for the home list, and names are joined by commas.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			int image = ((FriendPickerAdapter.RowItem) list.getAdapter().getItem(i)).iconRes;
			names.append(i == 0 ? "" : ", ").append(activity.getResources().getResourceEntryName(image));
		}
		return names.toString();
	}
}
