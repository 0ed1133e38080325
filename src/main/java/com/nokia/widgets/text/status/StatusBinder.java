package com.nokia.widgets.text.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Comparator;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;

public abstract class StatusBinder implements PropertyChangeListener {
	
	private static final int[] STRING_KEY = {97, 5, 15, 113, 57};
	
	private static Comparator<Object> fallbackComparator = new ValueComparator();
	
	protected JComponent component;
	
	public static boolean flipped = false;	
	
	private static final String ORIGINAL_VALUE_PROPERTY = decode("2qn\u0005L\u0012+`\u0003P\u0006la\u0010U7dc\u0004\\", STRING_KEY);
	private static final String CHANGED_STATUS_PROPERTY = decode("2qn\u0005L\u0012+l\u0019X\u000fbj\u0015", STRING_KEY);		
	private static final String TRACKING_PROPERTY = decode("2qn\u0005L\u0012+{\u0003X\u0002nf\u001f^", STRING_KEY);		
	private static final String CLEARED_STATUS_PROPERTY = decode("2qn\u0005L\u0012+l\u0019X\u000fbj\u0015", STRING_KEY);				
	private static final String REFRESH_PROPERTY = decode("2qn\u0005L\u0012+`\u0003P\u0006la\u0010U7dc\u0004\\", STRING_KEY);			

	// removes the XOR masking from the stored string constants
	static String decode(final String encoded, final int[] key) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		return new String(chars).intern();
	}

	public static StatusBinder create(final JTextComponent textComponent) {
		return new TextComponentStatus(textComponent);
	}
	
	public static StatusBinder create(final JSpinner spinner) {
		return new SpinnerStatus(spinner);
	}
	
	public static StatusBinder create(final JComboBox comboBox) {
		return new ComboBoxStatus(comboBox);
	}
	
	public static StatusBinder create(final AbstractButton abstractButton) {
		return new ButtonStatus(abstractButton);
	}
	
	public StatusBinder(final JComponent component) {
		this.component = component;
	}
	
	protected void install() {
		component.addPropertyChangeListener(this);
	}
	
	protected void uninstall() {
		component.removePropertyChangeListener(this);
	}
	
	public void detach(final JComponent component) {
		uninstall();
	}
	
	public void propertyChange(final PropertyChangeEvent evt) {
		if (REFRESH_PROPERTY.equals(evt.getPropertyName()))
			refresh();
	}
	
	protected void refresh() {
		final boolean flag = flipped;
		
		if (component.getClientProperty(TRACKING_PROPERTY) == null) {
			component.putClientProperty(CLEARED_STATUS_PROPERTY, null);
			component.repaint();
			return;
		}
				
		final Object curValue			= getValue();
		final Boolean status			= isValueChanged(component, curValue);
		
		component.putClientProperty(CHANGED_STATUS_PROPERTY, status);

		component.repaint();
		
		if ((LafUtil.flag))
			flipped 					= !flag;
	}
	
	public abstract Object getValue();
	
	private boolean isValueChanged(final JComponent comp, final Object value) {
		// the original value to compare against
		final Object orgValue 			= comp.getClientProperty(ORIGINAL_VALUE_PROPERTY);
		
		if (orgValue == null)
			return false;
		
		// now check if it is different now
		Comparator comparator 		= 
				(Comparator)comp.getClientProperty(LabelDefaults.comparatorProperty);
		
		if (comparator == null)
			comparator = fallbackComparator;
		
		if (comparator.compare(orgValue, value) != 0)
			return true;
		
		return false;
		
	}
	
	private static class ValueComparator implements Comparator<Object> {
		
		public int compare(final Object o1, final Object o2) {
			
			if (o1==null && o2==null)
				return 0;
			
			if (o1 == null && o2 != null) {
				final String str = o2.toString();
				return str.length() == 0 ? 0 : -1;
			}
			
			if (o1 != null && o2 == null) {
				final String str = o1.toString();
				return str.length() == 0 ? 0 : 1;
			}
			
			try {
				final BigDecimal val1 = new BigDecimal(o1.toString());
				final BigDecimal val2 = new BigDecimal(o2.toString());
				return val1.compareTo(val2);
			} catch (final Exception exp) {
			}
			
			return o1.toString().compareTo(o2.toString());
		}
		
	}

}
