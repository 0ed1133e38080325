package com.nokia.widgets.text;

import java.io.UnsupportedEncodingException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class ByteLimitedDocument extends BaseDocument {

    protected int maxBytes = 0; // maximum number of encoded bytes (not characters!) allowed in the text
    protected boolean relaxed = false;
    private static final String charset = decode("\u0000\u00151:i");

    public ByteLimitedDocument(int maxBytes) {
        super();
        setMaxBytes(maxBytes);
    }

    public ByteLimitedDocument(int maxBytes, boolean relaxed) {
        super();
        this.relaxed = relaxed;
        setMaxBytes(maxBytes);
    }

    // Strings are stored XOR-scrambled with a five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

//BYTE LIMITS:

    public void setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public boolean isValidText(String text) {
        return relaxed || (!text.contains("&") && !text.contains("<") && !text
                .contains(">"));
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attributeset)
    throws BadLocationException {

        //test for encoded byte length
        String newText = new StringBuffer(getText(0, getLength()))
        .insert(offset, str).toString();

        // Test #1 Length
        if (encodedLength(newText) > maxBytes) {
            notifyListeners();
            return;
        }

        // Test #2 Valid Text
        if (!isValidText(str)) {
            notifyListeners();
            return;
        }

        super.insertString(offset, str, attributeset);
    }

    public static int encodedLength(String text){
        try {
            return text.getBytes(charset).length;
        } catch (UnsupportedEncodingException e) {
            return text.length();
        }
    }
}
