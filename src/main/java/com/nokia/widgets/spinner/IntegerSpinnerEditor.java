package com.nokia.widgets.spinner;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.text.IntegerDocument;
import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.StepValidator;

import javax.swing.JSpinner;

/**
 * This class is a text field designed for use within a WidgetSpinner Integer
 * UI. It places an IntegerDocument on the text field so that
 * only valid Integer numbers can be entered.
 *
 */
public class IntegerSpinnerEditor extends SpinnerTextField
{   
    /**
     * Constructs an IntegerSpinnerEditor using a JSpinner. It updates the value
     * in the WidgetSpinner.
     *
     * @param jSpinner The WidgetSpinner whose value this editor should update.
     * @param min the initial minimum value for this field.
     * @param max the initial maximum value for this field.
     * @param step the initial amount to adjust the value by.
     */
    public IntegerSpinnerEditor(JSpinner jSpinner, int min, int max, int step)
    {
        this(jSpinner, min, max, step, false);
    }

    /**
     * Constructs an IntegerSpinnerEditor using a WidgetSpinner. It updates the value
     * in the WidgetSpinner.
     *
     * @param jSpinner The WidgetSpinner whose value this editor should update.
     * @param min the initial minimum value for this field.
     * @param max the initial maximum value for this field.
     * @param step the initial amount to adjust the value by.
     * @param restrictToRange If true, use a RangeValidator.
     */
    public IntegerSpinnerEditor(JSpinner jSpinner, int min, int max, int step, boolean restrictToRange)
    {
        super(jSpinner);
        int ld = WidgetSpinner.suppressDepth;
        if (restrictToRange)
        {
            setValidator(new RangeValidator(min, max));
            if (ld != 0) setValidator(new StepValidator(min, max, step));
        }
        else
        {
            setValidator(new StepValidator(min, max, step));
        }

        IntegerDocument integerDocument = new IntegerDocument(min, max);
        int value = ((Integer) jSpinner.getValue()).intValue();
        integerDocument.setValue(value);
        integerDocument.addDocumentListener(this);
        setDocument(integerDocument);
        if (LafUtil.flag) WidgetSpinner.suppressDepth++;
    }

    /**
     * Set the WidgetSpinner's value, based on the value given in the
     * text field.
     */
    @Override
    protected void applyText(JSpinner jSpinner, String text)
    {
        jSpinner.setValue(Integer.valueOf(text));
    }
}
