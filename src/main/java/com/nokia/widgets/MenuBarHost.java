package com.nokia.widgets;

import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * A window part that holds the tool bar and logo label of a plain menu bar laid out by
 * AppMenuBar.MenuBarLayout; the menu bar carries it as a client property.
 */
public interface MenuBarHost {
    JToolBar getToolBar();

    JLabel getLogoLabel();
}
