package com.nokia.widgets.util;

import javax.swing.JComponent;

/**
 * Reads client properties of components: flags, numbers and plain values.
 */
public final class PropertyUtil {

	private PropertyUtil() {
	}

	/**
	 * Returns the client property as a boolean: a Boolean value, or a String
	 * "true"/"false"; any other or no value gives the default.
	 */
	public static boolean getBoolean(JComponent c, Object key, boolean defaultValue) {
		Object value = c.getClientProperty(key);
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		if (value instanceof String) {
			return Boolean.parseBoolean((String) value);
		}
		return defaultValue;
	}

	public static boolean getBoolean(JComponent c, Object key) {
		return getBoolean(c, key, false);
	}

	public static boolean getBooleanProperty(JComponent c, Object key, boolean defaultValue) {
		return getBoolean(c, key, defaultValue);
	}

	public static boolean isFlagSetOrDefault(JComponent c, Object key, boolean defaultValue) {
		return getBoolean(c, key, defaultValue);
	}

	/** Tells whether the flag is set; a missing component (such as the scroll pane of a lone scroll bar) has none. */
	public static boolean isTrue(JComponent c, Object key) {
		return c != null && getBoolean(c, key, false);
	}

	public static boolean isPropertyTrue(JComponent c, Object key) {
		return getBoolean(c, key, false);
	}

	public static boolean isPropertyEnabled(JComponent c, Object key) {
		return getBoolean(c, key, false);
	}

	public static boolean isFlagSet(JComponent c, Object key) {
		return getBoolean(c, key, false);
	}

	public static boolean hasFlag(JComponent c, Object key) {
		return getBoolean(c, key, false);
	}

	public static boolean isClientPropertyTrue(JComponent c, Object key) {
		return getBoolean(c, key, false);
	}

	/**
	 * Tells whether the client property holds a value; Boolean.FALSE counts
	 * as not set.
	 */
	public static boolean hasProperty(JComponent c, Object key) {
		Object value = c.getClientProperty(key);
		return value != null && !Boolean.FALSE.equals(value);
	}

	public static boolean isPropertySet(JComponent c, Object key) {
		return hasProperty(c, key);
	}

	/** Returns the client property cast to the caller's type, or null. */
	@SuppressWarnings("unchecked")
	public static <T> T getProperty(JComponent c, Object key) {
		return (T) c.getClientProperty(key);
	}

	public static Integer getInteger(JComponent c, Object key) {
		return getProperty(c, key);
	}

	public static Integer getIntegerProperty(JComponent c, Object key) {
		return getProperty(c, key);
	}

	public static <T> T findProperty(JComponent c, Object key) {
		return getProperty(c, key);
	}

	/** Returns the numeric client property, or 0 when it is not set. */
	public static int getInt(JComponent c, Object key) {
		return getInt(c, key, 0);
	}

	/** Returns the numeric client property, or -1 when it is not set. */
	public static int getIntProperty(JComponent c, Object key) {
		return getInt(c, key, -1);
	}

	private static int getInt(JComponent c, Object key, int defaultValue) {
		Object value = c.getClientProperty(key);
		return value instanceof Number ? ((Number) value).intValue() : defaultValue;
	}
}
