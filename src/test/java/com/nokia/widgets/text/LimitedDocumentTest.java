/*
 * Tests Document subclasses that limit input in several ways: by character count, by filtering
 * markup and special characters, by encoded byte count, and by a LengthPolicy. Each case inserts
 * strings one at a time at the end and compares the final text.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.Test;

public class LimitedDocumentTest {

    /**
     * Each string is a separate insert, so every limit is applied per insertion.
     */
    private static String type(Document doc, String... inputs) throws BadLocationException {
        for (String input : inputs) {
            doc.insertString(doc.getLength(), input, null);
        }
        return doc.getText(0, doc.getLength());
    }

    private static LengthPolicy policy(final boolean enabled, final int maxLength) {
        return new LengthPolicy() {
            public boolean isEnabled() {
                return enabled;
            }

            public int getMaxLength() {
                return maxLength;
            }
        };
    }

    @Test
    public void lengthLimitTruncates() throws Exception {
        LengthLimitedDocument doc = new LengthLimitedDocument(5);
        // "abcdefg" is cut to "abcde", and "h" is refused because the document is full.
        assertEquals("abcde", type(doc, "abcdefg", "h"));
        doc.setMaxLength(3);
        // Lowering the maximum to 3 also cuts the text already stored.
        assertEquals("abc", doc.readContent());
    }

    @Test
    public void limitedTextRejectsMarkupAndOverflow() throws Exception {
        LimitedTextDocument doc = new LimitedTextDocument(5);
        // "<b>" is refused whole and the line break is dropped. The two-character "ef" does not
        // fit within 5 and is refused whole, and the accented letter is not added either.
        assertEquals("abcd", type(doc, "<b>", "ab\ncd", "ef", "\u00e9"));
        assertEquals("<b>", type(new LimitedTextDocument(5, true), "<b>"));
    }

    @Test
    public void charFilterDropsLineBreaksAndSpecialChars() throws Exception {
        // By default both '&' and the line break are dropped. The true flag keeps '&', and a limit
        // of 3 cuts "abcd".
        assertEquals("ab", type(new CharFilteredDocument(10), "a&b", "a\nb"));
        assertEquals("a&b", type(new CharFilteredDocument(10, true), "a&b"));
        assertEquals("abc", type(new CharFilteredDocument(3, true), "abcd"));
    }

    @Test
    public void byteLimitCountsEncodedBytes() throws Exception {
        // "äb" takes 3 bytes, because ä takes 2. Adding ä would reach 5, so it is refused. "a<" is
        // refused whole because of the '<'. "c" then fills the fourth byte, and "d" is refused.
        assertEquals("\u00e4bc", type(new ByteLimitedDocument(4), "\u00e4b", "\u00e4", "a<", "c", "d"));
        assertEquals(2, ByteLimitedDocument.encodedLength("\u00e4"));
        assertEquals("a<", type(new ByteLimitedDocument(4, true), "a<"));
    }

    @Test
    public void policyDecidesWhetherTheByteLimitHolds() throws Exception {
        assertEquals("\u00e4\u00e4", type(new PolicyLimitedDocument(4, policy(true, 4)), "\u00e4\u00e4", "a"));
        // A disabled policy still leaves the constructor's 4-byte limit in force.
        assertEquals("\u00e4\u00e4", type(new PolicyLimitedDocument(4, policy(false, 0)), "\u00e4\u00e4", "a"));
        assertEquals("abc", type(new PolicyLimitedDocument(10, policy(true, 3)), "abc", "d"));
        // An enabled policy with maximum 3 overrides a constructor limit of 10. An enabled policy
        // with maximum 0 lets all six characters past the constructor's 4, while '&' is still
        // dropped.
        assertEquals("abcdef", type(new PolicyLimitedDocument(4, policy(true, 0)), "abcdef", "&"));
        assertEquals("a&", type(new PolicyLimitedDocument(4, true, policy(true, 4)), "a&"));
    }
}
