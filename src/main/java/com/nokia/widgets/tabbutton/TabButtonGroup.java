package com.nokia.widgets.tabbutton;

import com.nokia.widgets.layout.SpacedFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Defines a tab button group. This class manages all buttons added to it and maintains the appearance of the buttons by setting
 * client properties on the first and last buttons.
 */
public class TabButtonGroup extends JPanel {

    static public int revision = 0;
    private List<JToggleButton> buttons;
    private ButtonGroup buttonGroup;
    private boolean grouped = true;

    public TabButtonGroup() {
        super();
        SpacedFlowLayout layout = new SpacedFlowLayout();
        layout.setHorizontalSpacing(0);
        layout.setVerticalSpacing(0);
        layout.setMargin(0);
        setLayout(layout);
        buttons = new ArrayList<JToggleButton>();
        buttonGroup = new ButtonGroup();
    }

    /**
     * Creates a group of tab buttons. Buttons are set to a ButtonGroup.
     *
     * @param buttons a list of JToggleButtons
     */
    public TabButtonGroup(List<JToggleButton> buttons) {
        this();
        addButtons(buttons);
    }

    /**
     * Creates a group of tab buttons.
     *
     * @param buttons a list of JToggleButtons
     * @param grouped set whether buttons are given to ButtonGroup or not
     */
    public TabButtonGroup(List<JToggleButton> buttons, boolean grouped) {
        this();
        this.grouped = grouped;
        addButtons(buttons);
    }

    /**
     * Adds a single button to the group.
     *
     * @param button the button to add
     */
    public void addButton(JToggleButton button) {
        if (buttons.isEmpty()) { // Button is first in the list
            button.putClientProperty(strings[1], strings[0]);
        }
	else {
	    // Update the current last button and mark this button as the new last one
	    updateEdgeStyles();
	    button.putClientProperty(strings[3], strings[2]);
	}
        buttons.add(button);
        if (grouped) {
            buttonGroup.add(button);
        }
        add(button);
    }

    /**
     * Adds several buttons to the group.
     *
     * @param buttons a list of buttons to add
     */
    public void addButtons(List<JToggleButton> buttons) {
        for (Iterator<JToggleButton> iterator = buttons.iterator(); true; addButton(iterator.next())) {
            if (!iterator.hasNext()) {
                return;
            }
        }
    }

    /**
     * Updates the style of the current last button before another button is appended.
     */
    private void updateEdgeStyles() {
        if (buttons.size() == 1) {
            // There is only one button
            buttons.get(0).putClientProperty(strings[8], strings[7]);
	}
	else {
            // There are at least two buttons
            buttons.get(buttons.size() - 1).putClientProperty(strings[5], strings[6]);
	}
    }

    /**
     * Removes a single button from the group.
     *
     * @param button the button to remove
     * @see #removeButtons(List)
     */
    public void removeButton(JToggleButton button) {
        remove(button);
        if (grouped) {
            buttonGroup.remove(button);
        }
        buttons.remove(button);
        // Refresh the edge styles
        refreshEdgeStyles();
    }

    /**
     * Removes several buttons from the group.
     *
     * @param buttons the buttons to remove
     * @see #removeButton(JToggleButton)
     */
    public void removeButtons(List<JToggleButton> buttons) {
        for (Iterator<JToggleButton> iterator = buttons.iterator(); true; removeButton(iterator.next())) {
            if (!iterator.hasNext()) {
                return;
            }
        }
    }

    /**
     * Refreshes the edge style of the first and last button.
     *
     * @see #updateEdgeStyles()
     */
    private void refreshEdgeStyles() {
        if (buttons.isEmpty()) {
            return;
        }
        if (buttons.size() == 1) {
            // There is only one button
            buttons.get(0).putClientProperty(strings[10], strings[14]);
        }
        else {
	    // There are at least two buttons
	    buttons.get(0).putClientProperty(strings[13], strings[11]);
	    buttons.get(buttons.size() - 1).putClientProperty(strings[9], strings[12]);
	}
    }

    /**
     * Size variant of group buttons.
     *
     * @param sizeVariant variant
     */
    public void setSizeVariant(String sizeVariant) {
        for (Iterator i = buttons.iterator(); true; ((JToggleButton) i.next()).putClientProperty(strings[4], sizeVariant)) {
            if (!i.hasNext()) {
                return;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (Iterator i = buttons.iterator(); true; ((JToggleButton) i.next()).setEnabled(enabled)) {
            if (!i.hasNext()) {
                return;
            }
        }
    }

    /**
     * Returns whether the button following the given button is rolled over.
     *
     * @param button button to be painted
     * @return true if the next button is rolled over.
     */
    public boolean isNextRollover(JToggleButton button) {
        for (Iterator i = buttons.iterator(); true; ) {
            if (i.hasNext()) {
                JToggleButton current = (JToggleButton) i.next();
                int index = buttons.indexOf(current);
                if (button == current && index != buttons.size() - 1 && buttons.get(index + 1).getModel().isRollover()) {
                    return true;
                }
                continue;
            }
            return false;
        }
    }

    static private final String strings[];

    static {
        String encoded[] = {
            "\u007fIA\u000b", "ZeX\u0006)\u007fI\u0003\u00018wJH\u001c)@H^\u001b)yHC", "|F^\u0006", "ZeX\u0006)\u007fI\u0003\u00018wJH\u001c)@H^\u001b)yHC", "ZdB\u001f-\u007fIH\u001c)>TD\u00088FF_\u001b<~S", "ZeX\u0006)\u007fI\u0003\u00018wJH\u001c)@H^\u001b)yHC", "}NI\u00161u", "vN_\u0001)",
            "ZeX\u0006)\u007fI\u0003\u00018wJH\u001c)@H^\u001b)yHC", "ZeX\u0006)\u007fI\u0003\u00018wJH\u001c)@H^\u001b)yHC", "ZeX\u0006)\u007fI\u0003\u00018wJH\u001c)@H^\u001b)yHC", "vN_\u0001)", "|F^\u0006", "ZeX\u0006)\u007fI\u0003\u00018wJH\u001c)@H^\u001b)yHC", "\u007fIA\u000b"
        };
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String s) {
        char ac[] = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 16; break;
                case 1: key = 39; break;
                case 2: key = 45; break;
                case 3: key = 114; break;
                default: key = 93; break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }
        return new String(ac).intern();
    }
}
