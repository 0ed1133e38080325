package com.nokia.widgets.search;

import java.util.EventObject;

/**
 * Tells that a search of its source started or completed.
 */
public class SearchEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public SearchEvent(Object source) {
        super(source);
    }
}
