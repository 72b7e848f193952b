/*
 * Rate-the-app prompt driven by launch counts that live in the private "rating_dialog"
 * preferences, apart from PreferenceStore. Each show() bails at once if the never-again flag is
 * set. Otherwise it counts the launch and compares the count with launchCount and with the launch
 * stored by Later. Three static methods record the answers: ask again at a given launch, or set
 * the flag, with Rate first opening the store page for appPackage.
 */
package com.selrafen.twerkmeter.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.selrafen.twerkmeter.R;

/**
 * Asks the player to rate the app on the store once it has been launched often enough. Its counts
 * live in their own SharedPreferences.
 */
public class PreferencesDialog {
	private static final String DONT_SHOW_AGAIN = "dont_show_again";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String ASK_AT_LAUNCH = "ask_at_launch";

	private final Context context;
	private final String appPackage;
	/** The launch at which the dialog first shows. */
	private int launchCount;
	/** How many launches Later waits. */
	private int eventCount;

	public PreferencesDialog(Context context, String appPackage) {
		this.context = context;
		this.appPackage = appPackage;
	}

	public void setLaunchCount(int launchCount) {
		this.launchCount = launchCount;
	}

	public void setEventCount(int eventCount) {
		this.eventCount = eventCount;
	}

	/**
	 * Counts this launch and shows the dialog once the count has reached both launchCount and the
	 * launch that Later set. Rate and No thanks end it for good.
	 */
	public void show() {
		SharedPreferences prefs = context.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();
		// The launch is counted and committed before the threshold check, so launches that show
		// nothing still count; once never-again is set, counting stops.
		long launches = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		editor.putLong(LAUNCH_COUNT, launches);
		editor.commit();

		// Example with launchCount 5 and nothing stored under ASK_AT_LAUNCH (read as 0): launches
		// 1 to 4 return here and launch 5 shows. If setLaunchCount is never called, launchCount is
		// 0 and the first launch shows.
		if (launches < launchCount || launches < prefs.getLong(ASK_AT_LAUNCH, 0)) {
			return;
		}

		// The Later target is an absolute launch, launches + eventCount, so with eventCount 10 a
		// Later on launch 5 waits until launch 15.
		new AlertDialog.Builder(context)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_now, new ContextSaveClickListener(this, editor, context))
				.setNeutralButton(R.string.rate_later, new LongSettingsClickListener(this, editor, launches + eventCount))
				.setNegativeButton(R.string.rate_no_thanks, new SaveSettingsClickListener(this, editor))
				.show();
	}

	/** No thanks: never ask again. */
	static void neverAskAgain(PreferencesDialog parent, SharedPreferences.Editor editor, DialogInterface dialog) {
		editor.putBoolean(DONT_SHOW_AGAIN, true);
		editor.commit();
		dialog.dismiss();
	}

	/** Rate: open the app's store page, and never ask again. */
	static void rateNow(PreferencesDialog parent, SharedPreferences.Editor editor, DialogInterface dialog, Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parent.appPackage)));
		neverAskAgain(parent, editor, dialog);
	}

	/** Later: ask again at the given launch. */
	static void askAgainAt(PreferencesDialog parent, SharedPreferences.Editor editor, DialogInterface dialog, long launch) {
		editor.putLong(ASK_AT_LAUNCH, launch);
		editor.commit();
		dialog.dismiss();
	}
}
