package com.nokia.widgets.text;

import java.util.EventListener;

/**
 * Told by a {@link BaseDocument} when it refuses an edit.
 */
public interface DocumentChangeObserver extends EventListener
{
   void notifyChange();
}
