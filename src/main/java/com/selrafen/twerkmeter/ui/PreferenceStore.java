/*
 * Thin wrapper over the default SharedPreferences of the given Context. Reads go straight through.
 * edit() wraps a fresh SharedPreferences.Editor whose put methods chain, and its changes take
 * effect only on commit or apply.
 */
package com.selrafen.twerkmeter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's own SharedPreferences: every instance reads and writes the same store.
 */
public class PreferenceStore {
	private final SharedPreferences preferences;

	public PreferenceStore(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	/**
	 * Each call gives a new editor, and values put on one stay pending until that editor commits
	 * or applies.
	 */
	public PreferencesEditor edit() {
		return new PreferencesEditor(preferences.edit());
	}

	public static class PreferencesEditor {
		private final SharedPreferences.Editor editor;

		PreferencesEditor(SharedPreferences.Editor editor) {
			this.editor = editor;
		}

		public PreferencesEditor putInt(String key, int value) {
			editor.putInt(key, value);
			return this;
		}

		public PreferencesEditor putBoolean(String key, boolean value) {
			editor.putBoolean(key, value);
			return this;
		}

		public boolean commit() {
			// Writes synchronously and returns whether the write succeeded, unlike apply below,
			// which returns at once and writes in the background.
			return editor.commit();
		}

		public void apply() {
			editor.apply();
		}
	}
}
