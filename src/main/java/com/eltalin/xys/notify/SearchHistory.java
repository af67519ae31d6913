/*
 * Keeps a persisted set of search strings, capped at ten, in the search_config file, loaded once
 * by the singleton. Adding a term may evict one entry first, then stores a copy of the whole set.
 */
package com.eltalin.xys.notify;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SearchHistory extends PreferenceStore {
	private static final String KEY_SEARCH_HISTORY = "serch_history";

	private static SearchHistory instance;
	private static final int MAX_HISTORY_SIZE = 10;

	protected SearchHistory(String prefsName) {
		super(prefsName);
		Set<String> saved = prefs.getStringSet(KEY_SEARCH_HISTORY, null);
		// Copied because the set returned by getStringSet must not be modified in place; null
		// stays null until the first add.
		history = saved == null ? null : new HashSet<String>(saved);
	}

	public static SearchHistory getInstance() {
		if (instance == null) {
			instance = new SearchHistory("search_config");
		}
		return instance;
	}

	private Set<String> history;

	public Set<String> getHistory() {
		return history;
	}

	public void addSearchHistory(String userName) {
		if (history == null) {
			history = new HashSet<String>();
		}
		// HashSet has no order, so the evicted entry is whichever the iterator yields first, not
		// the oldest. Re-adding a term that is already present still evicts one, which can leave
		// nine entries.
		if (history.size() >= MAX_HISTORY_SIZE) {

			Iterator<String> iterator = history.iterator();
			if (iterator.hasNext()) {
				history.remove(iterator.next());
			}

		}

		history.add(userName);
		saveStringSet(KEY_SEARCH_HISTORY, new HashSet<String>(history));
	}

}
