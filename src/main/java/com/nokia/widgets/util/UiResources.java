package com.nokia.widgets.util;

/**
 * Looks up a resource of the user interface by its key.
 */
public final class UiResources {

	private UiResources() {
	}

	/** Returns the text of the key in the widget resource bundle. */
	public static Object lookup(String key) {
		return ResourceStrings.getString(key);
	}
}
