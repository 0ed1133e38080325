package com.nokia.widgets.labels.highlight;

/**
 * A range of characters, start inclusive and end exclusive, with its painter.
 */
public class HighlightRange {

    private final int start;

    private final int end;

    private final HighlightPainter painter;

    public HighlightRange(int start, int end, HighlightPainter painter) {
        this.start = start;
        this.end = end;
        this.painter = painter;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public HighlightPainter getPainter() {
        return painter;
    }
}
