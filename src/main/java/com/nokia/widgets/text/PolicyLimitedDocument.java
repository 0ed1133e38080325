package com.nokia.widgets.text;

import java.io.UnsupportedEncodingException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class PolicyLimitedDocument extends BaseDocument {

	protected int maxBytes = 0; // maximum number of encoded bytes (not characters!) allowed in the text
	protected boolean relaxed = false;
	protected LengthPolicy policy;
	private final static String charset = decode("\u0008\u001dy|\u0012");

	public PolicyLimitedDocument(int maxBytes, LengthPolicy policy) {
	    super();
		setMaxBytes(maxBytes);
		this.policy = policy;
	}

	public PolicyLimitedDocument(int maxBytes, boolean relaxed, LengthPolicy policy) {
	    super();
		this.relaxed = relaxed;
		setMaxBytes(maxBytes);
		this.policy = policy;
	}

	// Strings are stored XOR-scrambled with a five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 93;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

    // BYTE LIMITS:

	public void setMaxBytes(int maxBytes) {
		this.maxBytes = maxBytes;
	}

	public boolean isValidText(String text) {
		return relaxed || (!text.contains("&") && !text.contains("<") && !text.contains(">"));
	}

	@Override
	public void insertString(int offset, String newStr, AttributeSet attrs)
	throws BadLocationException {
	    if (exceedsPolicyLimit(offset, newStr)) {
	        notifyListeners();
	        return;
	    }
	    if (exceedsMaxBytes(offset, newStr)) {
            notifyListeners();
            return;
        }
		if (!isValidText(newStr)) {
			notifyListeners();
			return;
		}
		super.insertString(offset, newStr, attrs);
	}

	private boolean exceedsPolicyLimit(int offset, String newStr) throws BadLocationException {
	    String newText=new StringBuffer(getText(0, getLength())).insert(offset, newStr).toString();
	    if (policy.isEnabled()) {
	        if (policy.getMaxLength() > 0) {
	            if (encodedLength(newText) > policy.getMaxLength()) {
	                return true;
	            }
	        }
	    }
	    return false;
	}

	private boolean exceedsMaxBytes(int offset, String newStr) throws BadLocationException {
	    String newText=new StringBuffer(getText(0, getLength())).insert(offset, newStr).toString();
	      if (!policy.isEnabled()) {
              if (encodedLength(newText) > maxBytes) {
                  return true;
              }
          }
	      return false;
	}

	public static int encodedLength(String text){
		try {
			return text.getBytes(charset).length;
		}
		catch (UnsupportedEncodingException e) {
			return text.length();
		}
	}
}
