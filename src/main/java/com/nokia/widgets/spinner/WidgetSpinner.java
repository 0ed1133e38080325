package com.nokia.widgets.spinner;

import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.text.Validatable;
import com.nokia.widgets.text.ValidatableTextComponent;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;

/**
 * 
 * The {@code WidgetSpinner} class is a model-based spinner
 * that creates its own editors for the double, integer and long
 * spinner models and can use a custom text field as its editor.
 * 
 */
public class WidgetSpinner extends JSpinner implements ValidatableTextComponent
{
    /**
     * Flag indicating if a text field component has been attached to the editor
     * by <code>setTextFieldToEditor()</code>.
     * Once attached, later <code>setEditor()</code> calls move the text field
     * of the old editor to the new one.
     */
    private boolean textFieldAttached = false;

    /**
     * Private no-op Action that will be attached to the Actions of JFormattedTextField
     */
    private static final Action noOpAction = new NoOpAction();
        
    /**
     * Constructs a spinner with the default model.
     */
    public WidgetSpinner()
    {
        super();
    }

    /**
     * Constructs a spinner with specified model.
     */
    public WidgetSpinner(SpinnerModel model)
    {
        super(model);
    }
    
    /**
     * Constructs a spinner with specified text field.
     */
    public WidgetSpinner(JFormattedTextField textField)
    {
        super();
        setTextFieldToEditor(textField);
    }
    
    /**
     * Constructs a spinner with specified model and text field.
     */
    public WidgetSpinner(SpinnerModel model, JFormattedTextField textField)
    {
        super(model);
        setTextFieldToEditor(textField);
    }
    
    /**
     * Sets the size variant of the WidgetSpinner.
     *
     * @param widgetSize widget size.
     */
    public void setSizeVariant(final String widgetSize)
    {
        putClientProperty(lookupStrings[0], widgetSize);
    }
    
    /**
     * Sets the read only client property.
     */
    public void setReadOnly(final boolean readOnly)
    {
        putClientProperty(lookupStrings[6], readOnly);
    }
    
    
    /**
     * Boolean to differentiate the variant set for the spinner widget
     */
    public boolean isVariantSet()
    {
        return PropertyUtil.isPropertySet(this, lookupStrings[1]);
    }
    
    /**
     * Override the default behavior of <code>setEditor()</code>
     * to release the old text field editor and to keep
     * an attached text field component.
     */
    @Override
    public void setEditor(JComponent editor)
    {
        JComponent oldEditor = getEditor();
        
        // Release old editor, if any.
        if (oldEditor instanceof SpinnerTextField)
        {
            ((SpinnerTextField) oldEditor).detachSpinner(this);
        }
        
        // Set our new editor.
        super.setEditor(editor);
        
        // Attach the text field if necessary.
        if (textFieldAttached)
        {
            if (oldEditor instanceof JSpinner.DefaultEditor &&
                    editor instanceof JSpinner.DefaultEditor)
            {
                setTextFieldToEditor(((JSpinner.DefaultEditor) oldEditor).getTextField());
                revalidate();
                repaint();
            }
        }
    }
    
    /**
     * Create default editor for provide SpinnerModel.
     * Special editors are created for the
     * DoubleSpinnerModel, IntegerSpinnerModel and LongSpinnerModel.
     */
    @Override
    protected JComponent createEditor(SpinnerModel model)
    {
        if (model instanceof DoubleSpinnerModel)
        {
            DoubleSpinnerModel doubleModel = (DoubleSpinnerModel) model;
            double min = (Double) doubleModel.getMinimum();
            double step = (Double) doubleModel.getStepSize();
            double max = (Double) doubleModel.getMaximum();
            return new DecimalSpinnerEditor(this, doubleModel.getExponent(), 
                    min, max, step, doubleModel.isRestrictedToRange());
        }
        
        if (model instanceof IntegerSpinnerModel)
        {
            IntegerSpinnerModel integerModel = (IntegerSpinnerModel) model;
            int min = (Integer) integerModel.getMinimum();
            int max = (Integer) integerModel.getMaximum();
            int step = (Integer) integerModel.getStepSize();
            return new IntegerSpinnerEditor(this, min, max, step, integerModel.isRestrictedToRange());
        }
        
        if (model instanceof LongSpinnerModel)
        {
            LongSpinnerModel longModel = (LongSpinnerModel) model;
            long min = (Long) longModel.getMinimum();
            long max = (Long) longModel.getMaximum();
            long step = (Long) longModel.getStepSize();
            return new LongSpinnerEditor(this, min, max, step, longModel.isRestrictedToRange());
        }
        
        // For others we just use DefaultEditor
        return super.createEditor(model);
    }
    
    /**
     * Set unmodified value.
     */
    public void setUnmodifiedValue(Object value)
    {
        putClientProperty(lookupStrings[8], value);
    }
    
    /**
     * Get unmodified value.
     */
    public Object getUnmodifiedValue()
    {
        return getClientProperty(lookupStrings[7]);
    }
    
    /**
     * Returns whether the value differs from the unmodified value
     */
    public boolean isValueChanged()
    {
        return Boolean.TRUE.equals(getClientProperty(lookupStrings[9]));
    }
    
    /**
     * Any Comparator<?> can be passed as input to
     * setup the criteria for considering the values of a field to be relevant
     * for LeadingLabel dependency
     */
    public void setValueComparator(Comparator<?> comparator)
    {
        putClientProperty(LabelDefaults.VALUE_COMPARATOR, comparator);
    }
    
    /**
     * Resets the editor when there is no next value.
     */
    @Override
    public Object getNextValue()
    {
        Object value = super.getNextValue();
        if (value == null)
        {
            resetToDefault();
        }
        return value;
    }
    
    /**
     * Resets the editor when there is no previous value.
     */
    @Override
    public Object getPreviousValue()
    {
        Object value = super.getPreviousValue();
        if (value == null)
        {
            resetToDefault();
        }
        return value;
    }    
    
    /**
     * Set text field to the editor component of this spinner
     */
    public void setTextFieldToEditor(JFormattedTextField textField)
    {
        if (textField == null)
        {
            throw new IllegalArgumentException(lookupStrings[5]);
        }
        
        if (!(getEditor() instanceof JSpinner.DefaultEditor))
        {
            setEditor(new JSpinner.DefaultEditor(this));
        }
        JFormattedTextField oldTextField = ((JSpinner.DefaultEditor) getEditor()).getTextField();
        if (textField == oldTextField)
        {
            return;
        }
        
        // Release old textfield, if any.
        oldTextField.removePropertyChangeListener((JSpinner.DefaultEditor) getEditor());
        
        // Clear current editor.
        getEditor().removeAll();
        
        // Copy properties from old textfield to the new one.
        copyTextFieldProperties(oldTextField, textField);
        
        // Add listener to new text field.
        textField.addPropertyChangeListener((JSpinner.DefaultEditor) getEditor());
        
        // Set new text field to editor
        getEditor().add(textField);
        
        // Replace two of the text field's actions with the no-op action.
        ActionMap map = textField.getActionMap();
        if (map != null)
        {
            map.put(lookupStrings[2], noOpAction);
            map.put(lookupStrings[4], noOpAction);
        }
        
        // Notify listeners about the changed text field.
        firePropertyChange(lookupStrings[3], oldTextField, textField);
        
        // Mark the text field as attached and update the UI.
        textFieldAttached = true;
        revalidate();
        repaint();
    }
    
    /**
     * Copy properties from the old text field to the new one.
     */
    protected void copyTextFieldProperties(JFormattedTextField oldTextField, JFormattedTextField newTextField)
    {
        newTextField.setName(oldTextField.getName());
        newTextField.setValue(oldTextField.getValue());
        newTextField.setToolTipText(oldTextField.getToolTipText());
        newTextField.setHorizontalAlignment(oldTextField.getHorizontalAlignment());
        newTextField.setColumns(oldTextField.getColumns());
        newTextField.setFormatterFactory(oldTextField.getFormatterFactory());
    }

    public void setColumns(int columns) 
    {
        if (getEditor() instanceof JSpinner.DefaultEditor) 
        {
            JFormattedTextField textField = ((JSpinner.DefaultEditor) getEditor()).getTextField();
            textField.setColumns(columns);
        }
        else
        {
            if (getEditor() instanceof JTextField) 
            {
                JTextField textField = (JTextField) getEditor();
                textField.setColumns(columns);
            }
        }
        
    }
    
    public ValidatableTextComponent getValidatingEditor()
    {
        if (getEditor() instanceof JSpinner.DefaultEditor)
        {
            JFormattedTextField textField = ((JSpinner.DefaultEditor) getEditor()).getTextField();
            if (textField instanceof ValidatableTextComponent)
            {
                return (ValidatableTextComponent) textField;
            }
        }
        else
        {
            if (getEditor() instanceof ValidatableTextComponent)
            {
                return (ValidatableTextComponent) getEditor();
            }
        }
        
        return null;
    }
    
    @Override
    public void addValidationListener(Validatable listener)
    {
        if (getValidatingEditor() != null)
        {
            getValidatingEditor().addValidationListener(listener);
        }
    }

    @Override
    public void removeValidationListener(Validatable listener)
    {
        if (getValidatingEditor() != null)
        {
            getValidatingEditor().removeValidationListener(listener);
        }
    }
    
    /*
     * Delegates to the validating editor.
     */
    @Override
    public void setMandatoryEntry(boolean value)
    {
        if (getValidatingEditor() != null)
        {
            getValidatingEditor().setMandatoryEntry(value);
        }
    }
    
    /*
     * Delegates to the validating editor.
     */
    @Override
    public boolean isInputValid()
    {
        if (getValidatingEditor() != null)
        {
            return getValidatingEditor().isInputValid();
        }
        return false;
    }
    
    /*
     * Delegates to the validating editor.
     */
    @Override
    public boolean isDirty()
    {
        if (getValidatingEditor() != null)
        {
            return getValidatingEditor().isDirty();
        }
        return false;
    }
    
    /*
     * Delegates to the validating editor.
     */
    @Override
    public void resetToDefault()
    {
        if (getValidatingEditor() != null)
        {
            getValidatingEditor().resetToDefault();
        }
    }

    /*
     * Delegates to the validating editor.
     */
    @Override
    public boolean isValidationEnabled()
    {
        if (getValidatingEditor() != null)
        {
            return getValidatingEditor().isValidationEnabled();
        }
        return false;
    }

    /*
     * Delegates to the validating editor.
     */
    @Override
    public boolean hasInvalidContent()
    {
        if (getValidatingEditor() != null)
        {
            return getValidatingEditor().hasInvalidContent();
        }
        return false;
    }

    /*
     * Delegates to the validating editor.
     */
    @Override
    public void showError()
    {
        if (getValidatingEditor() != null)
        {
            getValidatingEditor().showError();
        }
    }

    /*
     * Delegates to the validating editor.
     */
    @Override
    public void notifyInvalidInput()
    {
        if (getValidatingEditor() != null)
        {
            getValidatingEditor().notifyInvalidInput();
        }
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
    
    public static int suppressDepth = 0;
    private static final String[] lookupStrings = {
        decode("\u007ftg0sZYm3w\u001bDa'fcVz4b[C"),
        decode("\u007ftg0sZYm3w\u001bDa'fcVz4b[C"),
        decode("[X|4eL\u001an4fYS%<`VRx)"),
        decode("ARp)E\\Rd9"),
        decode("GR{8w\u0018Qa8oQ\u001am9jA"),
        decode("a_m}wPO|}e\\Rd9#XB{)#[X|}aP\u0017f(oY"),
        decode("\u007ftg0sZYm3w\u001bEm<gzYd$"),
        decode("fCi)vF\u0019g/jR^f<ocVd(f"),
        decode("fCi)vF\u0019g/jR^f<ocVd(f"),
        decode("fCi)vF\u0019k5b[Pm9")
    };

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
                a = 53;
                break;
            case 1:
                a = 55;
                break;
            case 2:
                a = 8;
                break;
            case 3:
                a = 93;
                break;
            default:
                a = 3;
            }
            chars[i] = (char) (chars[i] ^ a);
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
}
