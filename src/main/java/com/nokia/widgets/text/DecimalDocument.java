package com.nokia.widgets.text;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document that accepts only decimal numbers with at most <code>exponent</code>
 * fraction digits that do not leave the range from the minimum to the maximum.
 * A value below a positive minimum (or above a negative maximum) is accepted
 * while it is typed.
 */
public class DecimalDocument extends BaseDocument
{
	protected int exponent;   // Number of fraction digits.
	protected double minimum;
	protected double maximum;
	private final Pattern pattern;

	public DecimalDocument(int exponent, double min, double max)
	{
		this.exponent = exponent;
		this.minimum = min;
		this.maximum = max;
		this.pattern = Pattern.compile(exponent > 0 ? "-?\\d*(\\.\\d{0," + exponent + "})?" : "-?\\d*");
	}

	public void setMinimum(double min)
	{
		double oldValue = minimum;
		minimum = min;
		changes.firePropertyChange("minValue", oldValue, minimum);
	}

	public void setMaximum(double max)
	{
		double oldValue = maximum;
		maximum = max;
		changes.firePropertyChange("maxValue", oldValue, maximum);
	}

	public void setValue(BigDecimal value)
	{
		try {
			remove(0, getLength());
			insertString(0, value.setScale(exponent, RoundingMode.HALF_UP).toPlainString(), null);
		}
		catch (BadLocationException e) {
		}
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		String text = new StringBuffer(getText(0, getLength())).insert(offs, str).toString();
		if (!isAcceptable(text)) {
			notifyListeners();
			return;
		}
		super.insertString(offs, str, a);
	}

	private boolean isAcceptable(String text)
	{
		if (!pattern.matcher(text).matches()) {
			return false;
		}
		boolean negative = text.startsWith(MINUS);
		String digits = negative ? text.substring(1) : text;
		if (digits.length() == 0 || digits.equals(".")) {
			return !negative || minimum < 0;
		}
		BigDecimal value = new BigDecimal(text.endsWith(".") ? text + "0" : text);
		if (negative) {
			return minimum < 0 && value.compareTo(BigDecimal.valueOf(minimum)) >= 0;
		}
		return maximum >= 0 && value.compareTo(BigDecimal.valueOf(maximum)) <= 0;
	}
}
