package com.nokia.laf.util;

import java.awt.Color;

import javax.swing.Icon;

/**
 * The colour and icon helpers of {@link LafUtil} under the names the look and feel defaults use.
 */
public final class LafUtils {

    public static boolean flipped;

    private LafUtils() {
    }

    /** Never returns null: see {@link LafUtil#parseColor(String)}. */
    public static Color parseColor(final String value) {
        return LafUtil.parseColor(value);
    }

    public static Color translucentBlack(final int alpha) {
        return LafUtil.withAlpha(Color.BLACK, alpha);
    }

    public static Color withAlpha(final Color color, final int alpha) {
        return LafUtil.withAlpha(color, alpha);
    }

    public static Icon loadIcon(final String name) {
        return LafUtil.loadIcon(name);
    }
}
