package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class RangedNumberDocument extends BaseDocument{

	protected long minValue;  // Minimum value of this document.
	protected long maxValue;  // Maximum value of this document.
	protected int maxDigits;  // Maximum number of digits in this document.
	protected boolean acceptIntermediate; 
	
	private static final String[] messages = new String[]{
														decode("_\u0007gPb^\u001bl"),
														decode("f\u0006l&g]\r|kf\\\u001a)rfJ\u001a)eb\\\u0000fr#P\u000b)tfS\n"),
														decode("_\u000fqPb^\u001bl")};
	
	public RangedNumberDocument(long minVal, long maxVal)
	{
		this(minVal, maxVal, true);
	}
	
	public RangedNumberDocument(long minVal, long maxVal, boolean acceptIntermediate)
	{
		this.acceptIntermediate = acceptIntermediate; 
		maxValue = maxVal;
		minValue = minVal;
		maxDigits = computeMaxDigits(maxValue, minValue);
	}
	
	public void setMaxValue(long max)
	{
		long oldValue = maxValue;
		maxValue = max;
		maxDigits = computeMaxDigits(maxValue, minValue);
    	changes.firePropertyChange(messages[2], oldValue, maxValue);
	}
	
	public void setMinValue(long min) {
		long oldValue = minValue;
		minValue = min;
		maxDigits = computeMaxDigits(maxValue, minValue);
    	changes.firePropertyChange(messages[0], oldValue, minValue);
	}
	
	public void setValue(long newVal)
    {
    	try {
			remove(0,getLength());
			insertString(0, String.valueOf(newVal), null);
		} 
    	catch (BadLocationException e) {
		}
    }
	
	public long getValue() 
	{
		try {
			return Long.parseLong(getText(0,getLength()));			
		} catch (BadLocationException e) {
			throw new NumberFormatException(messages[1]);
		} catch (NumberFormatException e) {
			throw e;
		}
	}
	
	protected int computeMaxDigits(long max, long min)
	{
		long largest = Math.max(Math.abs(max), Math.abs(min));
		return String.valueOf(largest).length();
	}
	
	public void insertString(int offs, String str, AttributeSet a) 
	            throws BadLocationException {

		String stringBeforeOffset = getText(0, getLength());
		String stringAfterOffset = new StringBuffer(stringBeforeOffset).insert(offs, str).toString();
		// an empty result is inserted without parsing only when the minimum is negative
		if(stringAfterOffset.equals("-")) {
			if(minValue >= 0) {
				notifyListeners();
				return;
			}
			super.insertString(offs, str, a);
			return;
		}
		long computedValue;
		try {
			if(!stringAfterOffset.startsWith("-") || minValue < 0) {
				// characters from the U+FF00 block are refused unless intermediate input is accepted
				if(acceptIntermediate || !hasWideChar(stringAfterOffset)) {
					computedValue = Long.parseLong(stringAfterOffset);
				}
				else {
					notifyListeners();
					return;
				}
			}
			else {
				notifyListeners();
				return;
			}
		}
		catch (NumberFormatException e) {
			notifyListeners();
			return;
    	}
		
		if(computedValue < 0) {
			stringAfterOffset = stringAfterOffset.substring(1);
		}
		
		if(
				(stringAfterOffset.length() > maxDigits)
				|| 
				(
						(maxValue >= 0 && computedValue > maxValue) 
						|| (maxValue < 0 && computedValue >= 0)
				)
				||
				(
				(minValue <= 0 && computedValue < minValue)
				||
				(minValue > 0 && computedValue <= 0)
			)
		) {
			notifyListeners();
			return;
		}

		super.insertString(offs, str, a);
	}
    private boolean hasWideChar(String stringAfterOffset) {
		for(char ch : stringAfterOffset.toCharArray()) {
			if((ch & 0xFF00) == 0xFF00) {
				return true;
			}
		}
		return false;
	}

	// Restores a string constant that is stored XOR-scrambled
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 50;
				break;
			case 1:
				mask = 110;
				break;
			case 2:
				mask = 9;
				break;
			case 3:
				mask = 6;
				break;
			default:
				mask = 3;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
