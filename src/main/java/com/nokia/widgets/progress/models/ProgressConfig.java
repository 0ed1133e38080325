package com.nokia.widgets.progress.models;

import java.util.HashMap;
import java.util.Map;

/**
 * The model of a progress bar view: a value between a minimum and a maximum, a status text and
 * options that choose the layout of the view.
 */
public class ProgressConfig extends ProgressModel {

    /** Shows the status text with a small bar or a busy icon instead of a full bar. */
    public static final String TEXT_LAYOUT = "textLayout";
    public static final String INDETERMINATE = "indeterminate";
    /** Paints the status text (or the percentage) on the bar. */
    public static final String STRING_PAINTED = "stringPainted";
    /** Offers a pause button. */
    public static final String PAUSE = "pause";
    /** Offers a stop button. */
    public static final String STOP = "stop";
    /** Shows the pause button in the text layout too. */
    public static final String INLINE_PAUSE = "inlinePause";

    private final Map options = new HashMap();
    private int minimum = 0;
    private int maximum = 100;
    private int value = 0;

    public ProgressConfig() {
    }

    public void setOption(String key, boolean enabled) {
        options.put(key, Boolean.valueOf(enabled));
        setChanged();
        notifyObservers(OPTIONS);
    }

    private boolean isSet(String key) {
        return Boolean.TRUE.equals(options.get(key));
    }

    public boolean isTextLayout() {
        return isSet(TEXT_LAYOUT);
    }

    public boolean isIndeterminate() {
        return isSet(INDETERMINATE);
    }

    public boolean isStringPainted() {
        return isSet(STRING_PAINTED);
    }

    public boolean hasFirstAction() {
        return isSet(PAUSE);
    }

    public boolean hasSecondAction() {
        return isSet(STOP);
    }

    public boolean isFirstActionInline() {
        return isSet(INLINE_PAUSE);
    }

    /**
     * The cancel button follows the bar when the progress is cancelable.
     */
    public boolean hasTrailingComponent() {
        return isCancelable();
    }

    /**
     * Returns the paint mode of the bar.
     */
    public Object getStyle() {
        return "normal";
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
        fireStateChanged();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        fireStateChanged();
    }

    /**
     * Fills the bar and tells the observers.
     */
    @Override
    public void complete() {
        value = maximum;
        super.complete();
    }
}
