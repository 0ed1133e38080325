package com.nokia.widgets.search;

import java.util.EventListener;

/**
 * Listens to the searches of a search field.
 */
public interface SearchListener extends EventListener {

    void searchStarted(SearchEvent ev);

    void searchCompleted(SearchEvent ev);
}
