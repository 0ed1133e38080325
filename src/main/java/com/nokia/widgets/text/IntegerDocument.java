package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class IntegerDocument extends BaseDocument  {

    protected int myMaxValue = 0;
    protected int myMinValue = 0;
    protected int maxDigits = 0;

    public IntegerDocument(int min, int max) {
        super();
        myMaxValue = max;
        myMinValue = min;
        maxDigits = digitCount(myMaxValue, myMinValue);
    }

    // Strings are stored XOR-scrambled with a five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void setMaxValue(int maxValue) {
        int oldValue = myMaxValue;
        myMaxValue = maxValue;
        maxDigits = digitCount(myMaxValue, myMinValue);
        changes
                .firePropertyChange(decode("2^|9V3Ja"),
                        oldValue, myMaxValue);
    }

    public void setMinValue(int minValue) {
        int oldValue = myMinValue;
        myMinValue = minValue;
        maxDigits = digitCount(myMaxValue, myMinValue);
        changes
                .firePropertyChange(decode("2Vj9V3Ja"),
                        oldValue, myMinValue);
    }

    public void setValue(int value) {
        try {
            remove(0, getLength());
            insertString(0, String.valueOf(value), null);
        } catch (BadLocationException exception) {
        }
    }

    public int getValue() {
        try {
            return Integer.parseInt(getText(0, getLength()));
        } catch (BadLocationException exception) {
        	throw new NumberFormatException(decode("\u000bWaOS0\\q\u0002R1K$\u001bR'K$\u000cV1Qk\u001b\u0017=Z$\u001dR>["));
        } catch (NumberFormatException exception){
        	throw exception;
        }
    }

    protected int digitCount(int max, int min) {
        int largest = Math.max(Math.abs(max), Math.abs(min));
        return String.valueOf(largest).length();
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attributeset)
    throws BadLocationException {
        String newText = new StringBuffer(getText(0, getLength())).insert(offset, str)
        .toString();
        int parsedValue;
            if (newText.equals("-")) {
                if (myMinValue >= 0) {
                    notifyListeners();
                    return;
                }
                super.insertString(offset, str, attributeset);
            } else if (newText.startsWith("-")) {
                if (myMinValue < 0) {
                    if (newText.startsWith("-0")) {
                        notifyListeners();
                        return;
                    }
                    try {
                        parsedValue = Integer.parseInt(newText);
                    } catch (NumberFormatException e) {
                        notifyListeners();
                        return;
                    }
                    if (parsedValue < 0) newText = newText.substring(1);
                    if (newText.length() <= maxDigits
                            && (myMaxValue < 0 || parsedValue <= myMaxValue)
                            && (myMaxValue >= 0 || parsedValue < 0)
                            && (myMinValue > 0 || parsedValue >= myMinValue)
                            && (myMinValue <= 0 || parsedValue > 0)
                            && (maxDigits != 1 || myMinValue < 0 || parsedValue >= myMinValue)) {
                       super.insertString(offset, str, attributeset);
                        return;
                    }
                    notifyListeners();
                    return;
                } else {
                	notifyListeners();
                    return;
                }
            }else {

            if (newText.startsWith("+")) {
                notifyListeners();
                return;
            }
            int value;
            try {
                value = Integer.parseInt(newText);
            } catch (NumberFormatException exception) {
                notifyListeners();
                return;
            }
            if (value < 0) newText = newText.substring(1);
            if (newText.length() <= maxDigits
                    && (myMaxValue < 0 || value <= myMaxValue)
                    && (myMaxValue >= 0 || value < 0)
                    && (myMinValue > 0 || value >= myMinValue)
                    && (myMinValue <= 0 || value > 0)
                    && (maxDigits != 1 || myMinValue < 0 || value >= myMinValue)) {
                super.insertString(offset, str, attributeset);
                return;
            }
            notifyListeners();
            return;}
    }
}
