/*
 * Wraps one named private SharedPreferences file, opened through the application context at
 * construction, and gives subclasses typed single-key write helpers. Each helper opens its own
 * editor, puts one value and commits at once. Several writes in a row therefore mean several
 * separate commits.
 */
package com.eltalin.xys.notify;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.xys.controller.CustomeApplication;

import java.util.Set;

public class PreferenceStore {


	protected SharedPreferences prefs;

	protected PreferenceStore(String prefsName) {
		prefs = CustomeApplication.getContext().getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	protected void saveInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit() writes synchronously on the calling thread, so the value is on disk when the
		// helper returns; its boolean result is not checked.
		editor.commit();
	}

	protected void saveString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	protected void saveLong(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	protected void saveStringSet(String key, Set<String> value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putStringSet(key, value);
		editor.commit();
	}

	protected void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

}
