package com.nokia.widgets.spinner;

import com.nokia.widgets.text.PTextField;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.NumberFormatter;

/**
 * This is a general purpose text field specifically
 * designed for use within a {@code WidgetSpinner}.
 * Its main function is to monitor the spinner's model
 * and to update the value when the text changes.
 * The document that is assigned to this
 * text field controls entry by the user.
 */
abstract public class SpinnerTextField extends PTextField implements ChangeListener, DocumentListener
{
    /**
     * Constructs a SpinnerTextField using a WidgetSpinner.
     * @param widgetSpinner The WidgetSpinner to listen to.
     */
    public SpinnerTextField(JSpinner widgetSpinner)
    {
        super();

        // Validate the input when focus is lost
        setValidateOnFocusLost(true);

        String toolTipText = widgetSpinner.getToolTipText();
        if (toolTipText!=null)  setToolTipText(toolTipText);

        // Replace two of the field's actions with the no-op action.
        ActionMap map = getActionMap();
        if (map != null)
        {
          map.put(lookupStrings[0], noOpAction);
          map.put(lookupStrings[1], noOpAction);
        }

        widgetSpinner.addChangeListener(this);
        SpinnerNumberModel model = (SpinnerNumberModel) widgetSpinner.getModel();
        setText(model.getValue().toString());

        NumberFormatter formatter = new NumberFormatter(NumberFormat.getNumberInstance(widgetSpinner.getLocale()));
        try
        {
            String minText = formatter.valueToString(model.getMinimum());
            String maxText = formatter.valueToString(model.getMaximum());
            setColumns(Math.max(minText.length(), maxText.length()));
        }
        catch (ParseException e)
        {
            // Keep the current column count.
        }
    }

    /**
     * Detaches a JSpinner from this editor.
     * @param widgetSpinner The JSpinner to detach.
     */
    public void detachSpinner(JSpinner widgetSpinner)
    {
        widgetSpinner.removeChangeListener(this);
        if (getDocument() != null)
        {
            getDocument().removeDocumentListener(this);
        }
    }

    /**
     * Called when the spinner model changes.
     * Sets the text field's text to the new value.
     * @param event A ChangeEvent indicating the new state.
     */
    @Override
    public void stateChanged(ChangeEvent event)
    {
        JSpinner widgetSpinner = (JSpinner) event.getSource();
        Object value = widgetSpinner.getValue();
        setText(value != null ? value.toString() : "");
    }

    /**
     * Called when insertion or deletion has occurred.
     * Attempts to parse the text to set the spinner's value.
     * If the text is empty, sets the spinner's value to null.
     * @param event The DocumentEvent having the new state.
     */
    @Override
    public void insertUpdate(DocumentEvent event)
    {
        JSpinner widgetSpinner = (JSpinner) getParent();
        Object value = null;
        Document document = event.getDocument();
        String text;
        try
        {
            text = document.getText(0, document.getLength());
        }
        catch (BadLocationException e)
        {
            text = "";
        }

        if (text.length() == 0)
        {
            widgetSpinner.removeChangeListener(this);
            widgetSpinner.setValue(null);
            widgetSpinner.addChangeListener(this);
            return;
        }

        widgetSpinner.removeChangeListener(this);
        try
        {
            applyText(widgetSpinner, text);
        }
        catch (NumberFormatException e)
        {
            // Text that cannot be parsed is ignored.
        }
        widgetSpinner.addChangeListener(this);
    }

    protected abstract void applyText (JSpinner widgetSpinner, String text);

    @Override
    public void removeUpdate(DocumentEvent event)
    {
        insertUpdate(event);
    }

    @Override
    public void changedUpdate(DocumentEvent event)
    {
        insertUpdate(event);
    }

    private static class NoOpAction implements Action
    {
        @Override
        public Object getValue(String key)
        {
            return null;
        }

        @Override
        public void putValue(String key, Object value)
        {
        }

        @Override
        public void setEnabled(boolean enabled)
        {
        }

        @Override
        public boolean isEnabled()
        {
            return false;
        }

        @Override
        public void addPropertyChangeListener(PropertyChangeListener listener)
        {
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener listener)
        {
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
        }
    }

    private static final String[] lookupStrings = {
        decode("gNj8\u0005p\u000cx8\u0006eE30\u0000jDn%"),
        decode("{Dm4\u0017$Gw4\u000fm\u000c{5\n}")
    };
    private static final Action noOpAction = new NoOpAction();

    /**
     * Decodes a string by XOR-ing its characters with a repeating five-value key.
     */
    private static String decode(String var)
    {
        char[] chars = var.toCharArray();
        int i = 0;
        do
        {
            int a;
            switch (i % 5)
            {
            case 0:
                a = 9;
                break;
            case 1:
                a = 33;
                break;
            case 2:
                a = 30;
                break;
            case 3:
                a = 81;
                break;
            default:
                a = 99;
            }
            chars[i] = (char) (chars[i] ^ a);
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
}
