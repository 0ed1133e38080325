package com.nokia.widgets.viewselection;

import java.awt.Component;

/**
 * An item of a {@link ListSelectionView}: the list shows its toString(), and
 * selecting it shows its view under its title.
 */
public interface ViewItem {

    Component getViewComponent();

    String getViewTitle();
}
