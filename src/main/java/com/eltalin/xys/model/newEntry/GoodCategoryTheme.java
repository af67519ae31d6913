package com.eltalin.xys.model.newEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A category tile of the search filter screen.
 */
public class GoodCategoryTheme {
	/**
	 * image is an int, not an address string.
	 */
	private int image;
	private String title;
	private String childrentitle;
	private int catId;

	public int getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getChildrentitle() {
		return childrentitle;
	}

	public int getCatId() {
		return catId;
	}

	/**
	 * Builds one category tile; returned as a list for appending to the screen's list.
	 */
	public List<GoodCategoryTheme> getGoodCategoryTheme(int image, String title, String childrentitle, int catId) {
		GoodCategoryTheme theme = new GoodCategoryTheme();
		theme.image = image;
		theme.title = title;
		theme.childrentitle = childrentitle;
		theme.catId = catId;
		// A fresh list each call, so the caller appends its content rather than keeping it.
		List<GoodCategoryTheme> themes = new ArrayList<GoodCategoryTheme>();
		themes.add(theme);
		return themes;
	}
}
