package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class CharFilteredDocument extends LengthLimitedDocument {
    private static final long serialVersionUID = 1L;
    private static String ignoredSequence = System.getProperty(decode("p\u0006kggo\nuc;}\u001bjp"));
    private boolean allowSpecialChars = false;
    public CharFilteredDocument(int maxLength, boolean allowSpecialChars) {
    	super(maxLength);
		this.allowSpecialChars  = allowSpecialChars;
	}

    public CharFilteredDocument(int maxLength) {
        super(maxLength);
    }

    // Strings are stored XOR-scrambled with a five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void insertString(int offset, String stringToInsert, AttributeSet attrs)
    throws BadLocationException {
        if(stringToInsert.indexOf(ignoredSequence)>=0){
             stringToInsert =stringToInsert.replaceAll(ignoredSequence,"");
        }
        if(stringToInsert.indexOf("\n")>=0){
            stringToInsert =stringToInsert.replaceAll("\n","");
        }
        for (int i = 0;i<stringToInsert.length();i++) {
            if(!isAllowedChar(stringToInsert.charAt(i))){
                  notifyListeners();
                  return;
              }
        }
        super.insertString(offset, stringToInsert, attrs);
    }

    /**
     * Check if printable chars
	 * @param c passed char
	 * @return return true if allowed char
	 */
	public boolean isAllowedChar(char c) {
    	if(allowSpecialChars) {
    		return (c >= 32 && c <= 126);
    	} else {
    		return (c >= 32 && c <= 126 && c!='&' && c!='<' && c!='>');
    	}
    }
}
