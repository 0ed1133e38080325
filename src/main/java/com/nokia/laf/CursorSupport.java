package com.nokia.laf;

import java.awt.Cursor;

/**
 * Supplies the cursors the delegates set. The same instance is returned for a type, so callers may
 * compare a component's cursor with it.
 */
final class CursorSupport
{
    private CursorSupport()
    {
    }

    static Cursor getCustomCursor(int type)
    {
        return Cursor.getPredefinedCursor(type);
    }
}
