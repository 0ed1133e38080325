package com.nokia.widgets.ipfield;

import com.nokia.widgets.text.InvalidInputException;
import com.nokia.widgets.text.Validatable;
import com.nokia.widgets.text.ValidationContext;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Accepts an empty field or a complete IPv4 address: four parts of 0 to 255.
 */
public class IpFieldHelper implements Validatable {

    private static final int PARTS = 4;

    /**
     * @param version the address mode of the field; every mode holds IPv4 addresses
     */
    public IpFieldHelper(int version) {
    }

    @Override
    public void validate(ValidationContext context) throws InvalidInputException {
        Document document = context.getDocument();
        String text;
        try {
            text = document.getText(0, document.getLength());
        } catch (BadLocationException e) {
            throw new InvalidInputException(e);
        }
        if (text.length() == 0) {
            return;
        }
        String[] parts = text.split("\\.", -1);
        if (parts.length != PARTS) {
            throw new InvalidInputException();
        }
        for (String part : parts) {
            if (!part.matches("[0-9]{1,3}") || Integer.parseInt(part) > 0xFF) {
                throw new InvalidInputException();
            }
        }
    }
}
