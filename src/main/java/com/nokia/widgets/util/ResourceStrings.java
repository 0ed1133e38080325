package com.nokia.widgets.util;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The texts, mnemonics and images of the widgets. The texts come from
 * ResourceStrings.properties next to this class, or from the properties the
 * look and feel hands over with {@link #setProperties(Properties)}.
 */
public final class ResourceStrings {

	private static final String BUNDLE = "ResourceStrings.properties";

	private static Properties properties;

	private ResourceStrings() {
	}

	public static synchronized void setProperties(Properties newProperties) {
		properties = newProperties;
	}

	private static synchronized Properties getProperties() {
		if (properties == null) {
			properties = load(ResourceStrings.class, BUNDLE);
		}
		return properties;
	}

	/** Loads a properties file relative to a class; an absent file gives no entries. */
	static Properties load(Class<?> anchor, String name) {
		Properties loaded = new Properties();
		try (InputStream in = anchor.getResourceAsStream(name)) {
			if (in != null) {
				loaded.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return loaded;
	}

	/** Returns the text for the key, or the key itself when the bundle lacks it. */
	public static String getString(String key) {
		return getProperties().getProperty(key, key);
	}

	public static String get(String key) {
		return getString(key);
	}

	/** Returns the key code of the first character of the key's text, or 0. */
	public static int getMnemonic(String key) {
		String text = getProperties().getProperty(key);
		if (text == null || text.isEmpty()) {
			return 0;
		}
		return KeyEvent.getExtendedKeyCodeForChar(text.charAt(0));
	}

	/**
	 * Loads an image from a classpath path such as
	 * "com/nokia/widgets/images/up.png" (a leading slash is allowed);
	 * returns null when there is no such image.
	 */
	public static ImageIcon getIcon(String path) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		URL url = ResourceStrings.class.getClassLoader().getResource(name);
		return url == null ? null : new ImageIcon(url);
	}

	public static Icon loadIcon(String path) {
		return getIcon(path);
	}
}
