package com.nokia.widgets.spinner;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.text.ColumnCalculator;
import com.nokia.widgets.text.DecimalDocument;
import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.StepValidator;

import java.math.BigDecimal;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;

/**
 * This class is a decimal text field designed for use within a WidgetSpinner.
 * It places a DecimalDocument on the text field so that
 * only valid decimal numbers can be entered.
 *
 */
public class DecimalSpinnerEditor extends SpinnerTextField
{
    private RangeValidator rangeValidator;

    private DecimalDocument decimalDocument;
    
    /**
     * Constructs a DecimalSpinnerEditor using a WidgetSpinner. It updates the value
     * in the WidgetSpinner.
     *
     * @param jSpinner The WidgetSpinner whose value this editor should update.
     * @param exponent the exponent used by the document.
     * @param min the initial minimum value for this field.
     * @param max the initial maximum value for this field.
     * @param step the initial amount to adjust the value by.
     */
    public DecimalSpinnerEditor(WidgetSpinner jSpinner, int exponent, double min, double max, double step)
    {
        this(jSpinner, exponent, min, max, step, false);
    }

    /**
     * Constructs a DecimalSpinnerEditor using a WidgetSpinner. It updates the value
     * in the WidgetSpinner.
     *
     * @param jSpinner The WidgetSpinner whose value this editor should update.
     * @param exponent the exponent used by the document.
     * @param min the initial minimum value for this field.
     * @param max the initial maximum value for this field.
     * @param step the initial amount to adjust the value by.
     * @param restrictToRange If true, use a RangeValidator.
     */
    public DecimalSpinnerEditor(WidgetSpinner jSpinner, int exponent, double min, double max,
            double step, boolean restrictToRange)
    {
        super(jSpinner);
        int ld = WidgetSpinner.suppressDepth;
        setColumns(ColumnCalculator.computeColumns(exponent, min, max));
        if (restrictToRange)
        {
            rangeValidator = new RangeValidator(min, max);
            if (ld != 0)
            {
                LafUtil.flag = !LafUtil.flag;
                rangeValidator = new StepValidator(min, max, step);
            }
        }
        else
        {
            rangeValidator = new StepValidator(min, max, step);
        }
        setValidator(rangeValidator);
        decimalDocument = new DecimalDocument(exponent, min, max);
        BigDecimal value = (BigDecimal) jSpinner.getValue();
        if (value != null)
        {
            decimalDocument.setValue(value);
        }
        decimalDocument.addDocumentListener(this);
        setDocument(decimalDocument);
    }

    @Override
    protected int getColumnWidth()
    {
        return getFontMetrics(getFont()).charWidth('0') + 1;
    }

    /**
     * Called when the spinner model changes.
     * Updates the validator and document limits and shows the new value.
     * @param e the change event of the spinner
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        JSpinner jSpinner = (JSpinner) e.getSource();
        Object newValue = jSpinner.getValue();

        if (jSpinner.getModel() instanceof SpinnerNumberModel)
        {
            SpinnerNumberModel model = (SpinnerNumberModel) jSpinner.getModel();
            Double minimum = (Double) model.getMinimum();
            Double maximum = (Double) model.getMaximum();

            if (!new Double(rangeValidator.getMinValue()).equals(minimum) && minimum instanceof Double)
            {
                rangeValidator.setMinValue( minimum.doubleValue() );
                decimalDocument.setMinimum( minimum.doubleValue() );
            }
            if (!new Double(rangeValidator.getMaxValue()).equals(maximum) && maximum instanceof Double)
            {
                rangeValidator.setMaxValue( maximum.doubleValue() );
                decimalDocument.setMaximum( maximum.doubleValue() );
            }
        }

        if (!(getDocument() instanceof DecimalDocument) || (newValue == null))
        {
            super.stateChanged(e);
            return;
        }

        ((DecimalDocument) getDocument()).setValue((BigDecimal) newValue);
        if (WidgetSpinner.suppressDepth != 0)
        {
            super.stateChanged(e);
        }
    }

    /**
     * Set the WidgetSpinner's value, based on the value given in the
     * text field.
     */
    @Override
    protected void applyText(JSpinner jSpinner, String text)
    {
        jSpinner.setValue(Double.valueOf(text));
    }
}
