package com.nokia.widgets.datepicker;

import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.text.InvalidInputException;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.Validatable;
import com.nokia.widgets.text.ValidationContext;
import com.nokia.widgets.util.PropertyUtil;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Text field editor of a {@link DatePicker}; validates the typed text and
 * applies it to the picker.
 */
public class DateEditor extends BasicComboBoxEditor implements Validatable,  DocumentListener {
    private DatePicker picker;

    public DateEditor() {
        // Editor is 9 columns wide
        editor = new PTextField("", 9)
        {
			@Override
            public void setText(String t)
            {
                if (getText().equals(t)) {
                    // Calling super.setText() will cause Document event to
                    // be fired, (regardless if the text is changed or not)
                    // we don't want this happening
                    return;
                }

                super.setText(t);
            }
        };

        editor.setMargin(new java.awt.Insets(0, 3, 0, 6));
        editor.setBorder(UIManager.getBorder(msg[1]));
        editor.putClientProperty(msg[2], true);
        editor.addFocusListener(this);
        
        ((PTextField) editor).setValidateOnFocusLost(true);
        ((PTextField) editor).addValidatable(this);
        ((PTextField) editor).addDocumentListener(this);
    }

    @Override
	public Component getEditorComponent() {
		Integer align = PropertyUtil.getIntegerProperty(picker, msg[5]);
        if (align != null && !LabelDefaults.AlignmentValues.equals(align)) {
            editor.setHorizontalAlignment(align);
        }
        if (picker != null && picker.isPopupVisible()) {
        	editor.putClientProperty(msg[4], true);
        }
        return super.getEditorComponent();
    }

    void setPicker(DatePicker picker) {
        this.picker = picker;
    }

    private String getItemText() {
        return getItem() != null ? getItem().toString() : ""; //$NON-NLS-1$
    }

    @Override
	public void validate(ValidationContext editFieldContext)
            throws InvalidInputException {
        String date = getItemText();
        try {
            if (date.length() > 0) { // empty value allowed
                picker.getDateFormat().parse(date);
            }
        } catch (Exception e) {
            if (picker.getDateFormat() instanceof SimpleDateFormat) {
				String validationError = ResourceStrings
						.getString(msg[0]);
                throw new InvalidInputException(
                        MessageFormat.format(validationError,
                                ((SimpleDateFormat) picker.getDateFormat())
                                        .toPattern().toUpperCase()));
			}
            throw new InvalidInputException();
        }
    }

    // *****************
    // * For JTextComponent notify, used to update date as keyed in
    // *****************

    @Override
	public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    @Override
	public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    @Override
	public void changedUpdate(DocumentEvent e) {
        String date = getItemText();
        try {
            picker.getDateFormat().parse(date);
            picker.setDateFromText(date);
        } catch (ParseException e1) {
            Logger.getLogger(new StringBuilder().append(msg[3]).append(e1.getMessage()).toString());
        }
    }

    @Override
	public void focusLost(FocusEvent e) {
        // We need to make sure that by the time this is called, the picker is not null
    	if (picker == null) {
			return;
		}
    	if (picker.isPopupVisible()) {
    		picker.hidePopup();
    	}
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
                    key = 20;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
    
	private static final String msg[] =  new String[] {
			decode("P,X2\u0019p$X8.:$B!=x$H\u0013=`("),
			decode("W\"A53V\"Ty9p$X8.V\"^39f"),
			decode("^\u0019I/(R$I;8:.C:>{\u000fC/\u0019p$X8."),
			decode("w\"Ay2{&E6rc$H09`>\u00023=`(\\>?\u007f(^y\u0018u9I\u00128}9C%r"),
			decode("^\u000eC:>{\u000fC/rd\"\\\",B$_>>x("),
			decode("D$O<9f\u000fM$9:%C%5n\"B#=x\u000c@>;z I9(")
					};
}
