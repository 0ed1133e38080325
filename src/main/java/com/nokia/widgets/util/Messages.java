package com.nokia.widgets.util;

import java.util.Properties;

/**
 * Texts of exceptions and messages, from Messages.properties next to this class.
 */
public final class Messages {

	private static Properties properties;

	private Messages() {
	}

	/** Returns the text for the key, or the key itself when the bundle lacks it. */
	public static synchronized String getString(String key) {
		if (properties == null) {
			properties = ResourceStrings.load(Messages.class, "Messages.properties");
		}
		return properties.getProperty(key, key);
	}
}
