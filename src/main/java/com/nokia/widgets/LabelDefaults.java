package com.nokia.widgets;

/**
 * Constants shared by the widgets and the look and feel: label and panel types, client
 * property keys and their values.
 */
public final class LabelDefaults {

    /** Hint types of text fields whose placeholder is drawn */
    public static final Integer TYPE_PLAIN = Integer.valueOf(1);

    public static final Integer TYPE_HINT = Integer.valueOf(2);

    /** The horizontal alignment value meaning "no alignment set": editors keep their own. */
    public static final Integer DEFAULT_ALIGNMENT = Integer.valueOf(-1);

    public static final Integer AlignmentValues = DEFAULT_ALIGNMENT;

    public static final Integer ALIGNMENT = DEFAULT_ALIGNMENT;

    /** Label type of labels that paint highlighted ranges */
    public static final String HighlightKey = "highlight";

    /** Label type of stopwatch labels */
    public static final String STOPWATCH = "stopwatch";

    /** Panel type of dialog panels */
    public static final String DialogStyle = "dialog";

    /** Client property: Boolean.TRUE gives a button a plain border */
    public static final String PLAIN_BORDER = "Button.plainBorder";

    /** Client property holding the Comparator that tells whether a widget's value changed */
    public static final String COMPARATOR_KEY = "valueComparator";

    public static final String VALUE_COMPARATOR = COMPARATOR_KEY;

    public static final String comparatorProperty = COMPARATOR_KEY;

    private LabelDefaults() {
    }
}
