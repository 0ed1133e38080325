package com.nokia.laf.util;

import java.awt.Graphics;

/**
 * Saves and restores the rendering state of a graphics around antialiased painting.
 */
public final class RenderingHintsUtil {

    private RenderingHintsUtil() {
    }

    public static Object save(final Graphics graphics) {
        return LafUtil.saveRenderingState(graphics);
    }

    public static void restore(final Graphics graphics, final Object saved) {
        LafUtil.restoreRenderingState(graphics, saved);
    }
}
