/*
 * Caps a Swing document's text at a character count. An insertion that would pass the cap is cut
 * to fit, or dropped with listeners notified if no room is left. Lowering the cap removes text
 * from the end. replaceContent clears the text and reinserts through the same capped insert, and
 * readContent returns the whole text, or null on failure.
 */
package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document that allows insertion of characters until a maximum length is
 * reached. Excessive characters are truncated.
 */
public class LengthLimitedDocument extends BaseDocument {
    private int maxLength = Integer.MAX_VALUE;

    public LengthLimitedDocument() {
        super();
    }

    public LengthLimitedDocument(int max) {
        super();
        maxLength = max;
    }

    // overriding methods

    @Override
    public void insertString(int offset, String stringToInsert, AttributeSet attrs)
    throws BadLocationException {

        int currLength = getLength();
        // An offset past the end is counted as the length, so the room check never underestimates.
        if (offset > currLength)
            currLength = offset;

        if (currLength >= maxLength)
            {
            notifyListeners();
            return;
            }

        // Keeps only what fits, e.g. maxLength 5, length 3, inserting "abcd" stores "ab".
        if (currLength + stringToInsert.length() > maxLength) {
            stringToInsert = stringToInsert
            .substring(0, maxLength - currLength);
        }

        super.insertString(offset, stringToInsert, attrs);
        if (suppressEvents)
            notifyListeners();
    }

    // extra functionality

    public void setMaxLength(int max) {
        maxLength = max;
        int currLength = getLength();
        if (currLength > maxLength) {
            try {
                // Drops the tail from index maxLength, so the first maxLength characters remain.
                remove(maxLength, currLength - maxLength);
            } catch (BadLocationException exception) {
            }

        }
    }

    public void replaceContent(String newContent) {
        try {
            remove(0, getLength());
            insertString(0, newContent, null);
        } catch (BadLocationException exception) {
        }
    }

    public String readContent() {
        String str;
        try {
            str = getText(0, getLength());
        } catch (BadLocationException exception) {
            str = null;
        }
        return str;
    }
}
