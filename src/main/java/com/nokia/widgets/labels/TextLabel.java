package com.nokia.widgets.labels;

import javax.swing.JPanel;

/**
 * A panel holding a text component that serves as a label; focus does not select the text
 * of components inside it.
 */
public class TextLabel extends JPanel {
}
