package com.nokia.widgets.table;

/**
 * Flags shared by the table classes.
 */
public class TableFlags {

    public static boolean disabled = false;
}
