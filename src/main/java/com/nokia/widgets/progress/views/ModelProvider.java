package com.nokia.widgets.progress.views;

import java.awt.Window;

import com.nokia.widgets.progress.ProgressPresenter;
import com.nokia.widgets.util.ResourceStrings;

/**
 * The default progress window, holding a progress bar view.
 */
public class ModelProvider extends ProgressWindow {

    public ModelProvider(Window owner, ProgressPresenter presenter) {
        super(owner, presenter, ResourceStrings.getString("ModelProvider.title"));
    }
}
