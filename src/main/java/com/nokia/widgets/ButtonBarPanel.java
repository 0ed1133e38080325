package com.nokia.widgets;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import com.nokia.widgets.layout.TriZoneLayout;
import com.nokia.widgets.util.ComponentUtil;

/**
 * A more sophisticated panel to display optional start, middle and end
 * button sets.  Buttons are added to the start, middle and end zones
 * of a TriZoneLayout.
 */
public class ButtonBarPanel extends BasePanel {
    private static final String[] strings;

    // String table, decoded once when the class is loaded.
    static {
        String[] encoded = {"=\u007f\nN]\"n", "(s\u0019rL", "6\u007f\u0018n", "9\u007f\u0010n](", "=\u007f\nTY7\u007f", "=\u007f\nS[5t"};
        char[] key = {90, 26, 126, 26, 56};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ key[j % key.length]);
            }
            strings[i] = new String(chars).intern();
        }
    }

    /**
     * Creates a bar panel without buttons.
     */
    public ButtonBarPanel() {
       this(null, null, null);
    }

    /**
     * Creates a bar panel with the specified buttons.
     * Buttons are added to the zones of a TriZoneLayout.
     * @param startButtons the buttons to fit in the start zone
     * @param middleButtons the buttons to fit in the middle zone
     * @param endButtons the buttons to fit in the end zone
     */
    public ButtonBarPanel(AbstractButton[] startButtons,
                          AbstractButton[] middleButtons, AbstractButton[] endButtons) {
        TriZoneLayout layout = new TriZoneLayout();
        setLayout(layout);
        if (ComponentUtil.needsMargin(this)) {
            layout.setMarginY(11);
        }
        addButtons(startButtons, strings[2]);
        addButtons(middleButtons, strings[3]);
        addButtons(endButtons, strings[1]);
        setPanelType(LabelDefaults.DialogStyle);

        //override panel type settings (only the upper edge is shown)
        setVisibleUpperEdge(true);
        setVisibleLeadingEdge(false);
        setVisibleTrailingEdge(false);
        setVisibleLowerEdge(false);
    }

    /**
     * Adds buttons to a zone of the panel.
     * @param buttons the buttons to add, may be null
     * @param zone the layout constraint of the zone
     */
    private void addButtons(AbstractButton[] buttons, String zone) {
        if (buttons == null || buttons.length < 1) {
            return;
        }
        for (int i = 0; i < buttons.length; i++) {
            add(buttons[i], zone);
        }
    }

    /**
     * Returns the sequential component if it is a button, ignoring
     * all other components.
     * @param index the index among the buttons
     * @return the sequential AbstractButton or null if there aren't
     * that many.
     */
    public AbstractButton getButton(int index) {
        int buttonCount = 0;
        for (int i = 0; i < getComponents().length; i++) {
            Component component = getComponent(i);
            if (component instanceof AbstractButton) {
                if (buttonCount == index) {
                    return (AbstractButton)component;
                }
                buttonCount++;
            }
        }
        return null; //not found
    }

    /**
     * Returns the button, if one exists, with matching title.
     * @param title the title to look for
     * @return the AbstractButton or null if not found
     */
    public AbstractButton getButtonByTitle(String title) {
        return findButton(strings[0], title);
    }

    /**
     * Returns button, if one exists, with matching name.
     * @param name the name to look for
     * @return the AbstractButton or null if not found
     */
    public AbstractButton getButtonByName(String name) {
        return findButton(strings[4], name);
    }

    /**
     * Returns button, if one exists, with matching icon.
     * @param icon the icon to look for
     * @return the AbstractButton or null if not found
     */
    public AbstractButton getButtonByIcon(Icon icon) {
        return findButton(strings[5], icon);
    }

    /**
     * Returns the first button whose no-argument method methodName,
     * called by reflection, returns a value equal to name.
     *
     * @param methodName the name of a no-argument method of the button class
     * @param name the value to compare with the method's result
     * @return the AbstractButton or null if not found or the call fails
     */
    private AbstractButton findButton(String methodName, Object name) {
        for (int i = 0; i < getComponents().length; i++) {
            try {
                if (getComponents()[i] instanceof AbstractButton) {
                    AbstractButton button = (AbstractButton)getComponents()[i];
                    Object buttonValue = button.getClass().getMethod(methodName, null).invoke(
                        button, null);
                    if (name.equals(buttonValue)) {
                        return button;
                    }
                }
            }
            catch (Exception e) {
                return null; //reflect fails, or no such method
            }
        }
        return null;

    }
}
