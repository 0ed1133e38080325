package com.nokia.widgets.slidingpanel;

import java.util.EventObject;

/**
 * A state change of a {@link SlidingPanel}: 0 collapsed, 1 expanded, 2 collapsing, 3 expanding.
 */
public class PanelEvent extends EventObject {

    private final int state;

    public PanelEvent(SlidingPanel source, int state) {
        super(source);
        this.state = state;
    }

    /**
     * Returns the new state of the panel.
     * @return 0 collapsed, 1 expanded, 2 collapsing or 3 expanding
     */
    public int getState() {
        return state;
    }
}
