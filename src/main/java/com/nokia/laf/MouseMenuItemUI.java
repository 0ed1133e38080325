package com.nokia.laf;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.plaf.ComponentUI;

/**
 * MouseMenuItemUI  Special Mouse 3D MenuItem UI for Toolbars
 */
public class MouseMenuItemUI extends ThemedMenuItemUI {

    /**
     * UI factory.
     * @param c The component.
     * @return The UI instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new MouseMenuItemUI();
    }

    /**
     * Default constructor.
     *
     */
    protected MouseMenuItemUI() {
        super();
    }

    /**
     * Handles a mouse event on the item: a release inside clicks the item,
     * leaving an armed item drops it from the selected path.
     */
    public void processMouseEvent(JMenuItem item,MouseEvent e,MenuElement path[],MenuSelectionManager manager) {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;
        Point p = e.getPoint();
        if(p.x >= 0 && p.x < item.getWidth() && p.y >= 0 && p.y < item.getHeight()) {
            if(e.getID() == MouseEvent.MOUSE_RELEASED) {

                manager.clearSelectedPath();
                item.doClick(0);
                item.setArmed(false);
                if(!fallback) {
                    return;
                }
            }

            manager.setSelectedPath(path);
            if(!fallback) {
                return;
            }
        }

        // submenu has been closed
        if(item.getModel().isArmed()) {
            MenuElement newPath[] = new MenuElement[path.length - 1];
            int i = 0;
            if(fallback) {
                newPath[i] = path[i];
                i++;
            }
            for(;i < path.length - 1;i++) {
                newPath[i] = path[i];
            }

            manager.setSelectedPath(newPath);
        }
    }

    /**
     * Returns the property prefix for the UI delegate instance
     * @return the property prefix
     */
    protected String getPropertyPrefix() {
        return propertyPrefix;
    }

    private static final String propertyPrefix = decode("9&5;-8!(\u0015#\u0014;\u0019,#\u0017");

    /** Restores an encoded string. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

}
