package com.nokia.widgets.datepicker;

import com.nokia.laf.NokiaComboBoxUI;
import com.nokia.laf.util.LafUtil;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * UI delegate of a {@link DatePicker}; supplies the
 * {@link com.nokia.widgets.datepicker.DateEditor}, the {@link DatePopup}
 * and the arrow icon.
 * 
 */
public class DatePickerUI extends NokiaComboBoxUI {

    private static final Icon defaultArrowIcon =
    	LafUtil.loadIcon(decode("\u0012+}3!S'y7o\u0012$s8!T+}0}\u0012,s*kM!q5kOes,|R?<.`Z")); //$NON-NLS-1$
    private static final Icon highlightArrowIcon =
    	LafUtil.loadIcon(decode("\u0012+}3!S'y7o\u0012$s8!T+}0}\u0012,s*kM!q5kOes,|R??6gZ ~7iU<<.`Z")); //$NON-NLS-1$

    private DatePicker datePicker;
    private DatePopup popup;

    /**
     * Constructor used in {@link #createUI(JComponent)} for class setup
     * @param datePicker
     */
    public DatePickerUI(DatePicker datePicker) {
        super();
        this.datePicker = datePicker;
    }

    /**
     * Creates the Model UI for delegation
     * @param c Component to create a UI for
     * @return Instance of {@link DatePickerUI} created with the supplied constructor
     */
    public static ComponentUI createUI(JComponent c) {
        return new DatePickerUI((DatePicker) c);
     }

    /**
     * Removes the UI from the Component, and does UI specific clean-up
     * @see NokiaComboBoxUI#uninstallUI
     */
    @Override
	public void uninstallUI(JComponent c) {
        popup = null;
        datePicker = null;
        super.uninstallUI(c);
    }

    /**
     * Used to create the default i.e. {@link DateEditor} for this UI
     * @return Instance of {@link DateEditor}
     */
    @Override
	public ComboBoxEditor createEditor() {
        DateEditor dateEditor = new DateEditor();
        dateEditor.setPicker(datePicker);
        return dateEditor;
    }

    /**
     * Gets the current {@link DatePopup} being used for this Model
     * @return Instance of {@link DatePopup}
     */
    public DatePopup getPopup() {
        return popup;
    }
    
    /**
     * Creates the popup, once per UI instance
     * @return Instance of {@link DatePopup}
     * @see NokiaComboBoxUI#createPopup()
     */
    @Override
	protected ComboPopup createPopup() {
        if (popup == null) {
            popup = new DatePopup(datePicker);
        }
        return popup;
    }

    /**
     * @param isPopupVisible
     * @see com.nokia.laf.NokiaComboBoxUI#createArrowIcon(boolean)
     */
    @Override
	protected Icon createArrowIcon(boolean isPopupVisible) {
        return new ArrowIcon();
    }

    /**
     * Decodes a string stored XOR-masked with a repeating five-value key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
    
    /**
     * Internal class used for creating the arrow icon
     */
    private class ArrowIcon implements Icon {

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			int numTest = DatePopup.flag;
			if (c.isEnabled()) {
                if (LafUtil.isArrowHighlighted(datePicker)) {
                    highlightArrowIcon.paintIcon(c, g, x+2, y);
                    if (numTest == 0) {
                        return;
                    }
                }
                defaultArrowIcon.paintIcon(c, g, x+2, y);
                if (numTest == 0) {
                    return;
                }
            }
            UIManager.getLookAndFeel().getDisabledIcon((JComponent)c, defaultArrowIcon).paintIcon(c, g, x-2, y+1);
		}

		@Override
		public int getIconWidth() {
			return defaultArrowIcon.getIconWidth();
		}

		@Override
		public int getIconHeight() {
			return defaultArrowIcon.getIconHeight();
		}	
    }


}
