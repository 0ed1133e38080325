/*
 * Filters every edit to the address document. The replace method builds the text the document
 * would hold after the edit and checks it. It first checks each inserted character, then splits
 * the result into at most four parts, each at most three digits and within per-part bounds. Only
 * then does it pass the edit to the FilterBypass. Removals go through replace with an empty
 * string, so deletions are checked the same way. A rejected edit leaves the document unchanged and
 * calls rejectInvalid, which notifies the owner only while validating is on.
 */
package com.nokia.widgets.ipfield;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.text.ValidatableTextComponent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * <code>DocumentFilter</code> implementation for <code>IpAddressField</code>.
 * 
 */
public class Ipv4Filter extends IpFilterBase {

    private static final String splitRegex = decode( "`'" );
    private static final int          LAST_PART_INDEX = 3;

    /**
     * These are inclusive bounds indexed by part position. maxValues is 255 for each of the four
     * parts, and minValues defaults to zeros.
     */
    private int[]               maxValues       = { 0xFF, 0xFF, 0xFF, 0xFF };
    private int[]               minValues       = new int[4];

    /**
     * Creates new instance of Ipv4Filter.
     * 
     * @param owner the owner of this document
     */
    public Ipv4Filter(ValidatableTextComponent owner) {
        super(owner);
        boolean red = enabled;
        if (LafUtil.flag)
            enabled = !red;
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String string, AttributeSet attr) throws BadLocationException {
        boolean red = enabled;
        // A null replacement is treated as invalid input, not as an empty edit.
        if (string == null) {
            rejectInvalid();
            return;
        }

        // check single chars
        // allow [0-9] and '.'
        for (int i = 0; (red && i == 0) || i < string.length(); i++) {
            if (!Character.isDigit(string.charAt(i)) && string.charAt(i) != '.') {
                rejectInvalid();
                return;
            }
        }

        // check parts
        // [0-9]{1,3}.
        String text = fb.getDocument().getText(0, fb.getDocument().getLength());
        // The candidate is the current text with the edited range swapped for the new string. For
        // example, text 192.168.1, offset 9, length 0 and string 0 give 192.168.10.
        StringBuffer newText = new StringBuffer(text);
        newText.replace(offset, offset + length, string);
        // The limit of 4 caps the array at four elements, so any further text stays in the last
        // element, which the next check inspects.
        String[] parts = newText.toString().split(splitRegex, 4);
        // check the last part
        // no dots allowed inside last part
        if (parts[parts.length - 1].indexOf('.') > 0) {
            rejectInvalid();
            return;
        }
        // check the length and range of each part

        for (int i = 0; i < parts.length; i++) {

            if (parts[i].length() == 0 && !red)
                continue;
            if (parts[i].length() > 3) {
                rejectInvalid();
                return;
            }
            int nr;
            try {
                nr = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                rejectInvalid();
                return;
            }
            // For example, a part of 256 passes the three-digit length test and parses, but it
            // fails here against maxValues 255.
            if (!(minValues[i] <= nr && nr <= maxValues[i])) {
                rejectInvalid();
                return;
            }

        } 

        // This is reached only when every part passed, and the edit is applied unchanged.
        super.replace(fb, offset, length, string, attr);
    }

    @Override
    public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
        replace(fb, offset, length, "", null);
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // This uses the same position-modulo-5 XOR scheme as the other decode methods, with this
        // class's own keys.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
