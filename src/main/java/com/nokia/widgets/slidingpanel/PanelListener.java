package com.nokia.widgets.slidingpanel;

import java.util.EventListener;

/**
 * Listens for the state changes of a {@link SlidingPanel}.
 */
public interface PanelListener extends EventListener {

    /**
     * Called when the panel starts or ends expanding or collapsing.
     * @param e the event holding the new state
     */
    void panelStateChanged(PanelEvent e);
}
