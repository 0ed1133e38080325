package com.nokia.laf;

import javax.swing.JComponent;

import com.nokia.widgets.labels.highlight.HighlightPainter2;

/**
 * Gives label-like components a painter for highlighted text ranges: a widgets
 * {@link com.nokia.widgets.labels.highlight.HighlightManager} kept as their "Label.highlightPainter"
 * client property, which the label UI paints under and over the text. Ranges are added to it with
 * {@link HighlightPainter2#addRange}; a painter the application put there itself is kept.
 */
class HighlightManager {

    private static final String PAINTER_KEY = "Label.highlightPainter";

    /** Gives a label being installed a painter unless it has one. */
    void attach(final JComponent c) {
        apply(c);
    }

    /**
     * Called when a label is uninstalled. Its painter stays with it, since it holds the ranges the
     * application added, so there is nothing to take back.
     */
    void detach() {
    }

    /** Gives the component a painter unless it has one. */
    void apply(final JComponent c) {
        if (!(c.getClientProperty(PAINTER_KEY) instanceof HighlightPainter2)) {
            c.putClientProperty(PAINTER_KEY, new com.nokia.widgets.labels.highlight.HighlightManager());
        }
    }
}
