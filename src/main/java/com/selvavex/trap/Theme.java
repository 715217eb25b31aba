package com.selvavex.trap;

import java.io.Serializable;

/**
 * One word-search category. Serializable because the theme lists are kept in storage under
 * THEMES and TRUE_THEMES.
 */
public class Theme implements Serializable {

	private String name;
	private String displayName;
	private boolean locked;
	/** Whether the theme is in the home list (TRUE_THEMES). */
	public boolean added;

	/** The description and the int are not kept: nothing reads them. */
	public Theme(String name, String displayName, String description, int unused, boolean added, boolean locked) {
		this.name = name;
		this.displayName = displayName;
		this.added = added;
		this.locked = locked;
	}

	/** English key from ThemeHandler.categories. */
	public String getName() {
		return name;
	}

	/** Localized name. */
	public String getDisplayName() {
		return displayName;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean getAddState() {
		return added;
	}

}
