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
        int oldValues = myMaxValue;
        myMaxValue = maxValue;
        maxDigits = digitCount(myMaxValue, myMinValue);
        changes
                .firePropertyChange(decode("2^|9V3Ja"),
                        oldValues, myMaxValue);
    }

    public void setMinValue(int minValue) {
        int oldValues = myMinValue;
        myMinValue = minValue;
        maxDigits = digitCount(myMaxValue, myMinValue);
        changes
                .firePropertyChange(decode("2Vj9V3Ja"),
                        oldValues, myMinValue);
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

    protected int digitCount(int i, int j) {
        int k = Math.max(Math.abs(i), Math.abs(j));
        String s = String.valueOf(k);
        return s.length();
    }

    @Override
    public void insertString(int i, String s, AttributeSet attributeset)
    throws BadLocationException {
        String s1 = new StringBuffer(getText(0, getLength())).insert(i, s)
        .toString();
        int j;
            if (s1.equals("-")) {
                if (myMinValue >= 0) {
                    notifyListeners();
                    return;
                }
                super.insertString(i, s, attributeset);
            } else if (s1.startsWith("-")) {
                if (myMinValue < 0) {
                    if (s1.startsWith("-0")) {
                        notifyListeners();
                        return;
                    }
                    try {
                        j = Integer.parseInt(s1);
                    } catch (NumberFormatException e) {
                        notifyListeners();
                        return;
                    }
                    if (j < 0) s1 = s1.substring(1);
                    if (s1.length() <= maxDigits
                            && (myMaxValue < 0 || j <= myMaxValue)
                            && (myMaxValue >= 0 || j < 0)
                            && (myMinValue > 0 || j >= myMinValue)
                            && (myMinValue <= 0 || j > 0)
                            && (maxDigits != 1 || myMinValue < 0 || j >= myMinValue)) {
                       super.insertString(i, s, attributeset);
                        return;
                    }
                    notifyListeners();
                    return;
                } else {
                	notifyListeners();
                    return;
                }
            }else {

            if (s1.startsWith("+")) {
                notifyListeners();
                return;
            }
            int k;
            try {
                k = Integer.parseInt(s1);
            } catch (NumberFormatException exception) {
                notifyListeners();
                return;
            }
            if (k < 0) s1 = s1.substring(1);
            if (s1.length() <= maxDigits
                    && (myMaxValue < 0 || k <= myMaxValue)
                    && (myMaxValue >= 0 || k < 0)
                    && (myMinValue > 0 || k >= myMinValue)
                    && (myMinValue <= 0 || k > 0)
                    && (maxDigits != 1 || myMinValue < 0 || k >= myMinValue)) {
                super.insertString(i, s, attributeset);
                return;
            }
            notifyListeners();
            return;}
    }
}
