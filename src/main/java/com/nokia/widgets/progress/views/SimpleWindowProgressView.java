/*
 * Gives a progress window its title from the resource strings; the base window places the
 * presenter's view above a close bar and centres it on its owner.
 */
package com.nokia.widgets.progress.views;

import java.awt.Window;

import com.nokia.widgets.progress.ProgressPresenter;
import com.nokia.widgets.util.ResourceStrings;

/**
 * The progress window holding a step list.
 */
public class SimpleWindowProgressView extends ProgressWindow {

    public SimpleWindowProgressView(Window owner, ProgressPresenter presenter) {
        super(owner, presenter, ResourceStrings.getString("SimpleWindowProgressView.title"));
    }
}
