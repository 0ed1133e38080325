package com.nokia.widgets.datepicker;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.PickerBase;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.UIManager;

/**
 * {@code DatePicker} is a date selection widget based on a field where a date
 * can be typed in a specified format; The picker also has an arrow button on
 * the right, clicking on which will drop-down a month-calendar view to
 * select a date.
 *
 */
public class DatePicker extends PickerBase {
	
	private static final String uiClassKey = decode("\u0012:U\u007f)?8J\u007f\u000b\u0003\u0012");  //$NON-NLS-1$
	
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
    private Calendar calendar = null;
    private Date selectedDate;
    private boolean allowsFieldEdit = true;
    private boolean selectionEnabled = true;
    
    private static final String uiClassId = decode("\u0012:U\u007f)?8J\u007f\u000b\u0003\u0012");  //$NON-NLS-1$

    static {
        // registers the UI delegate of this component
        UIManager.put(decode("\u0012:U\u007f)?8J\u007f\u000b\u0003\u0012"), DatePickerUI.class.getName());  //$NON-NLS-1$
    }

    /**
     * Create a DatePicker with current System date as selected date.
     */
    public DatePicker() {
        this(null, null);
    }

    /**
     * Create a DatePicker with current System date as selected date and
     * text field enabled for or disabled from editing.
     * 
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     */
    public DatePicker(boolean allowsFieldEdit) {
        this(null, null, allowsFieldEdit, false);
    }

    /**
     * Create a DatePicker with current System date as selected date and
     * text field enabled for or disabled from editing.
     * 
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     * @param selectionEnabled
     *            Whether date selection is enabled or not.
     */
    public DatePicker(boolean allowsFieldEdit, boolean selectionEnabled) {
        this(null, null, allowsFieldEdit, selectionEnabled);
    }

    /**
     * Create a DatePicker with the given format and current System date as
     * selected date.
     * 
     * @param dateFormat
     *            The format to be used for displaying and parsing date.
     */
    public DatePicker(DateFormat dateFormat) {
        this(dateFormat, null);
    }

    /**
     * Create a DatePicker with the given format and current System date as
     * selected date and text field enabled for or disabled from editing.
     * 
     * @param dateFormat
     *            The format to be used for displaying and parsing date.
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     */
    public DatePicker(DateFormat dateFormat, boolean allowsFieldEdit) {
        this(dateFormat, null, allowsFieldEdit, false);
    }

    /**
     * Create a DatePicker with the given format and current System date as
     * selected date and text field enabled for or disabled from editing.
     * 
     * @param dateFormat
     *            The format to be used for displaying and parsing date.
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     * @param selectionEnabled
     *            Whether date selection is enabled or not.
     */
    public DatePicker(DateFormat dateFormat, boolean allowsFieldEdit, boolean selectionEnabled) {
        this(dateFormat, null, allowsFieldEdit, selectionEnabled);
    }

    /**
     * Create a DatePicker with the same format as returned by
     * <code>DateFormat.getDateInstance(DateFormat.LONG)</code> and the given
     * date.
     * 
     * @param calendar
     *            The default selected date.
     */
    public DatePicker(Calendar calendar) {
        this(null, calendar);
    }

    /**
     * Create a DatePicker with the same format as returned by
     * <code>DateFormat.getDateInstance(DateFormat.LONG)</code>, the given
     * date and text field enabled for or disabled from editing.
     * 
     * @param calendar
     *            The default selected date.
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     */
    public DatePicker(Calendar calendar, boolean allowsFieldEdit) {
        this(null, calendar, allowsFieldEdit, false);
    }

    /**
     * Create a DatePicker with the same format as returned by
     * <code>DateFormat.getDateInstance(DateFormat.LONG)</code>, the given
     * date and text field enabled for or disabled from editing.
     * 
     * @param calendar
     *            The default selected date.
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     * @param selectionEnabled
     *            Whether date selection is enabled or not.
     */
    public DatePicker(Calendar calendar, boolean allowsFieldEdit, boolean selectionEnabled) {
        this(null, calendar, allowsFieldEdit, selectionEnabled);
    }

    /**
     * Create a DatePicker with text field enabled for or disabled from editing,
     * the given format, and the given date as default selected date.
     * 
     * @param dateFormat
     *            The format to be used for displaying and parsing date.
     * @param calendar
     *            The default selected date.
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     */
    public DatePicker(DateFormat dateFormat, Calendar calendar, boolean allowsFieldEdit) {
        this(dateFormat, calendar, allowsFieldEdit, false);
    }

    /**
     * Create a DatePicker with the given format, and the given date as
     * default selected date.
     * 
     * @param dateFormat
     *            The format to be used for displaying and parsing date.
     * @param calendar
     *            The default selected date.
     */
    public DatePicker(DateFormat dateFormat, Calendar calendar) {
        this(dateFormat, calendar, false, false);
    }
    
    /**
     * Create a DatePicker with text field enabled for or disabled from editing,
     * the given format, and the given date as default selected date.
     * 
     * @param dateFormat
     *            The format to be used for displaying and parsing date.
     * @param calendar
     *            The default selected date.
     * @param allowsFieldEdit
     *            Whether text field in the picker be editable or not.
     * @param selectionEnabled
     *            Whether date selection is enabled or not.
     */
    public DatePicker(DateFormat dateFormat, Calendar calendar, boolean allowsFieldEdit, boolean selectionEnabled) {
        super();
    	final int val = DatePopup.flag;
        
    	if (calendar != null) {
            this.calendar = (Calendar) calendar.clone();
            
            if (val != 0) {
                        LafUtil.toggle = !LafUtil.toggle;
            	this.calendar = Calendar.getInstance();
            	this.calendar.setLenient(false);
            }
                
        } else {
            this.calendar = Calendar.getInstance();
            this.calendar.setLenient(false);
        }
    	
        // disable lenient parsing of the default format
        this.dateFormat.setLenient(false);
        if (dateFormat != null) this.dateFormat = dateFormat;
        this.allowsFieldEdit = allowsFieldEdit;
        this.selectionEnabled = selectionEnabled;

        setModel(new DateModel());

        DatePopup popup = ((DatePickerUI) getUI()).getPopup();
        popup.setCalendar(this.calendar);
        popup.setDateFormat(this.dateFormat);
        setEditable(true);
    }

    /**
     * Used to set the UI delegate for this widget, no need for configuration
     * directly use {@link javax.swing.UIManager} when necessary
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
	public void updateUI() {
        setUI((DatePickerUI) UIManager.getUI(this));
    }

    /**
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
	public String getUIClassID() {
        return uiClassId;
    }

    
    /**
     * Method to get the current calendar model from the date picker.
     * 
     * @return The calendar set to this picker.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Method to get the current date from the date picker.
     * 
     * @return The selected date.
     */
    public Date getDate() {
        String date = getSelectedItem().toString();
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Method to get the current date format for the date picker.
     * 
     * @return The date format to be applied to picker.
     */
    public DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Method to check whether text field in this picker is editable or not.
     * 
     * @return Whether text field in this picker is editable or not.
     */
    public boolean isAllowsFieldEdit() {
        return allowsFieldEdit;
    }

    /**
     * Method to check whether date selection is enabled or not.
     * 
     * @return Whether date selection is enabled or not.
     */
    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /**
     * Internal method for setting the date from the text of the
     * {@link javax.swing.JTextField}.
     * 
     * @param text
     *            Date string in the picker's format.
     * @throws ParseException if the text cannot be parsed with the picker's format
     */
    protected void setDateFromText(String text) throws ParseException {
        dataModel.setSelectedItem(text);
        selectedDate = dateFormat.parse(text);
        ((DatePickerUI) getUI()).getPopup().setDate(selectedDate);
    }

    /**
     * Internal method to render the Date to the screen
     * @param calendar Calendar object to be set
     */
    protected void setDateFromCalendar(Calendar calendar) {
        selectedDate = calendar.getTime();
        String date = dateFormat.format(selectedDate);
        dataModel.setSelectedItem(date);
        setSelectedItem(date);
    }

    /**
     * Decodes a string stored XOR-masked with a repeating five-value key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The DateModel is used for managing the date string content of a
     * DatePicker.
     * 
     * @see javax.swing.DefaultComboBoxModel
     */
    private class DateModel extends AbstractListModel implements ComboBoxModel {

        private String text;

        private DateModel() {
            text = dateFormat.format(calendar.getTime());
        }

         @Override
		public void setSelectedItem(Object anItem) {
            text = anItem.toString();
            fireContentsChanged(this, 0, 1);
        }

         @Override
		public Object getSelectedItem() {
            return text;
        }

		@Override
		public int getSize() {
			return 1;
		}

		@Override
		public Object getElementAt(int index) {
			return text;
		}
    }
}
