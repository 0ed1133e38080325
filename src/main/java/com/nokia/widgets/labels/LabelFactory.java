package com.nokia.widgets.labels;

import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * The label of the widgets, with factories for its styles: plain, title, header title,
 * message and value labels. A label whose text does not fit shows the whole text as its tool
 * tip unless that is switched off.
 */
public class LabelFactory extends JLabel {

    /** Flag of unused branches; it stays false. */
    public static boolean toggle;

    /** Client property holding the label type, e.g. LabelDefaults.STOPWATCH */
    private static final String LABEL_TYPE = "LabelFactory.labelType";

    private boolean autoTooltipEnabled = true;

    public LabelFactory() {
        this("");
    }

    public LabelFactory(Icon icon) {
        super(icon);
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    private LabelFactory(String text) {
        super(text);
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    public static LabelFactory create(String text) {
        return createLabel(text);
    }

    public static LabelFactory createLabel() {
        return createLabel("");
    }

    public static LabelFactory createLabel(String text) {
        return new LabelFactory(text);
    }

    /**
     * A label in the bold label font.
     */
    public static JComponent createTitleLabel() {
        return createTitleLabel("");
    }

    public static JComponent createTitleLabel(String text) {
        return styled(text, Font.BOLD, 0);
    }

    /**
     * The title of a header: bold and four points larger than the label font.
     */
    public static JLabel createHeaderTitleLabel(String text) {
        return styled(text, Font.BOLD, 4);
    }

    public static JComponent createMessageLabel(String text) {
        return createLabel(text);
    }

    /**
     * A label showing a value, in the bold label font.
     */
    public static LabelFactory createValueLabel() {
        return styled("", Font.BOLD, 0);
    }

    private static LabelFactory styled(String text, int style, int larger) {
        LabelFactory label = createLabel(text);
        Font font = label.getFont();
        label.setFont(font.deriveFont(style, font.getSize2D() + larger));
        return label;
    }

    /**
     * Sets the type of the label, which the look and feel may paint differently.
     */
    public void setLabelType(Object type) {
        putClientProperty(LABEL_TYPE, type);
    }

    public void setAutoTooltipEnabled(boolean enabled) {
        this.autoTooltipEnabled = enabled;
    }

    /**
     * Returns the tool tip set, or else the text if it does not fit the label.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        String tip = super.getToolTipText(event);
        if (tip == null && autoTooltipEnabled && getText() != null && getPreferredSize().width > getWidth()) {
            return getText();
        }
        return tip;
    }
}
