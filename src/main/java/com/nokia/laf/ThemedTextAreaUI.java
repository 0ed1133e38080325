package com.nokia.laf;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class ThemedTextAreaUI extends TextAreaUI {

    private HighlightManager installer;

    private static final String[] strings;
    static {
        String[] result = new String[2];
        String[] target = result;
        int index = 0;
        String encoded = "OZ \rQ-S+\u000fUoR%\u0000ISZ+\u0006IfI";
        int step = -1;
        decode: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int offset = pos;
                    while (true) {
                        char ch = work[offset];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 3;
                                break;
                            case 1:
                                key = 59;
                                break;
                            case 2:
                                key = 66;
                                break;
                            case 3:
                                key = 104;
                                break;
                            default:
                                key = 61;
                                break;
                        }
                        work[offset] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        offset = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            strings = result;
                            break decode;
                        default:
                            target[index] = value;
                            target = result;
                            index = 1;
                            encoded = "OZ \rQ-Y#\u000bVdI-\u001dSg";
                            step = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Create UI.
     * @param component Component to which we are creating the ui for
     * @return Returns created interface
     */
    public static ComponentUI createUI(JComponent component) {
        return new ThemedTextAreaUI();
    }

    /**
     * Installs the ui for the component.
     */
    public void installDefaults() {
        super.installDefaults();
        installer = new HighlightManager();

        if (getComponent().getBackground() == null ||
            getComponent().getBackground() instanceof UIResource) {
            getComponent().setBackground(UIManager.getColor(strings[1]));
        }
    }


    public void installUI(JComponent c) {
        super.installUI(c);
        installer.apply(c);
    }

    /**
     * @param g The context to paint with
     */
    protected void paintSafely(Graphics g) {

        NokiaLookAndFeel.applyRenderingHints(g);

        super.paintSafely(g);
    }

    /**
     * Uninstalls the UI for the component.
     */
    public void uninstallDefaults() {
        super.uninstallDefaults();
        installer = null;
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);

        String propertyName = e.getPropertyName();

        if (propertyName.equals(strings[0])) {
            installer.apply((JComponent) e.getSource());
        }
    }
}
