package com.nokia.widgets.spinner;

import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.RangedNumberDocument;
import com.nokia.widgets.text.StepValidator;

import javax.swing.JSpinner;

/**
 * This class is a text field designed for use within a WidgetSpinner Long
 * UI. It places a RangedNumberDocument on the text field so that
 * only valid Long numbers can be entered.
 */
public class LongSpinnerEditor extends SpinnerTextField
{
    /**
     * Constructs a LongSpinnerEditor using a WidgetSpinner. It updates the value
     * in the WidgetSpinner.
     *
     * @param jSpinner The WidgetSpinner whose value this editor should update.
     * @param min the initial minimum value for this field.
     * @param max the initial maximum value for this field.
     * @param step the initial amount to adjust the value by.
     * @param restrictToRange If true, use a RangeValidator.
     */
    public LongSpinnerEditor(WidgetSpinner jSpinner, long min, long max, long step, boolean restrictToRange)
    {
        super(jSpinner);
        if (restrictToRange)
        {
            setValidator(new RangeValidator(min, max));
        }
        else
        {
            setValidator(new StepValidator(min, max, step));
        }

        RangedNumberDocument longDocument = new RangedNumberDocument(min, max);
        longDocument.setValue(((Long) jSpinner.getValue()).longValue());
        longDocument.addDocumentListener(this);
        setDocument(longDocument);
    }

    /**
     * Set the WidgetSpinner's value, based on the value given in the
     * text field.
     */
    @Override
    protected void applyText(JSpinner jSpinner, String text)
    {
        jSpinner.setValue(Long.valueOf(text));
    }
}
