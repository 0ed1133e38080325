package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.basic.BasicBorders;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PropertyUtil;

/**
 *
 * This SpinnerArrowButton is inner Button of JSpinner instances.
 *
 */
public class SpinnerArrowButton extends JButton {

    /**
     * Represents the type - Up or Down
     */
    private int type;

    /**
     * This field represents Color of the arrow of an active button
     */
    private Color activeColor;

    /**
     * This field represents Color of the arrow of an inactive button
     */
    private Color inactiveColor;


    /**
     * Internal border.
     */
    protected final Border border = new ButtonBorder();

    /**
     * UIManager and client property keys used by this button.
     */
    private static final String[] KEYS = {
            decode("MgC\u0008)pgW\u0018A{mI\u0018\nkAT\u0010\u0000k", 25, 2, 59, 124, 111),
            decode("S@N\u0008\u001bvl\u0015\u0008\u0000vny\u0009\u001bmmU", 25, 2, 59, 124, 111),
            decode("JrR\u0012\u0001|p\u0015\u001d\u001dkmL8\u0006jcY\u0010\n}AT\u0010\u0000k", 25, 2, 59, 124, 111),
            decode("UcY\u0019\u00037dT\u000e\n~pT\u0009\u0001}", 25, 2, 59, 124, 111),
    };

    /**
     * Decodes a string that is stored in encoded form, using a key of five values.
     */
    private static String decode(String encoded, int k0, int k1, int k2, int k3, int k4) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = k0;
                    break;
                case 1:
                    key = k1;
                    break;
                case 2:
                    key = k2;
                    break;
                case 3:
                    key = k3;
                    break;
                default:
                    key = k4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /** <p>
     * Creates new instance of <code>SpinnerArrowButton</code>
     *
     * </p>
     * @param type Represents the type - Up or Down
     */
    public SpinnerArrowButton(int type) {
        this.type = type;
        setBorder(
            new CompoundBorder(new ButtonBorder(), new BasicBorders.MarginBorder()));
        setFocusable(false);
        activeColor = UIManager.getColor(KEYS[3]);
        inactiveColor = UIManager.getColor(KEYS[2]);
        putClientProperty(KEYS[1], Boolean.TRUE);
        setUI(new ButtonShape());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUI() {
        /*
         * Replaces the UI by the ButtonShape
         */
        setUI(new ButtonShape());
    }


    /**
     * Overridden version of the method paintComponent which redraws the buttons
     * @param g The Graphics on which to paint
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        int width = getWidth();
        int height = getHeight();

        int buttonHeight = Math.min((height - 4) / 3, (width - 4) / 3);

        JSpinner spinner = (JSpinner)getParent();
        buttonHeight = Math.max(buttonHeight, ComponentUtil.isCompact(spinner) ? 3 : 4);

        int y = (height - buttonHeight) / 2 + 1;
        if (height < 10) {
            y = type == SwingConstants.NORTH ? (height - buttonHeight) / 2 : (height - buttonHeight) / 2 + 2;
        }

        if (spinner.getParent() instanceof JTable && type == SwingConstants.SOUTH) {
            y--;
        }

        if (isEnabled()) {
            Color old = g.getColor();
            // white shadow one pixel below the arrow
            paintArrow(g, (width - buttonHeight) / 2 + 1, y + 1,
                buttonHeight, type, isEnabled(), NokiaLookAndFeel.getWhite());
            g.setColor(old);
        }

        paintArrow(g, (width - buttonHeight) / 2 + 1, y, buttonHeight, type, isEnabled());

        /**
         * Separator lines are only painted for an enabled, unpressed button.
         */
        if (spinner.isEnabled() && !getModel().isPressed() && !ComponentUtil.isReadOnly(spinner)) {

            int margin = Palette.getArcSize(spinner);

            if (type == SwingConstants.NORTH) {
                /**
                 * If type is up button then draw a white line.
                 */
                g.setColor(NokiaLookAndFeel.getWhite());
                g.drawLine(0, 1, getWidth() - margin / 2 - 1, 1);
                if (!NokiaLookAndFeel.fallbackEnabled) return;
            }

            Color old = g.getColor();
            g.setColor(UIManager.getColor(KEYS[0]));
            g.drawLine(0, getHeight() - 2, getWidth() - margin / 2 - 1, getHeight() - 2);            
            g.setColor(old);
        }
    }

    /**
     * This method paints an arrow
     *
     * @param g Graphics for painting
     * @param x Coordinate of left top corner x
     * @param y Coordinate of left top corner y
     * @param height height of button
     * @param type up or down
     * @param isActive paint active outer arrow part
     */
    public void paintArrow(Graphics g, int x, int y, int height, int type, boolean isActive) {
        paintArrow(g, x, y, height, type, isActive, null);
    }

    /**
     * This method paints an arrow
     *
     * @param g Graphics for painting
     * @param x Coordinate of left top corner x
     * @param y Coordinate of left top corner y
     * @param height height of button
     * @param type up or down
     * @param isActive paint active outer arrow part
     * @param specialColor if this color is null, paint default arrow
     */
    public void paintArrow(Graphics g, int x, int y, int height, int type, boolean isActive, Color specialColor) {
        boolean s = NokiaLookAndFeel.fallbackEnabled; //cache
        int flatArrowCenterX = height / 2 - 1;
        int flatArrowHeight = height;
        int startY = 0;
        Color old = g.getColor();
        int row = 0;
        int halfWidth = 0;
        int i = 0;
        g.translate(x, y);
        if (specialColor == null) {
            g.setColor(isActive && !ComponentUtil.isReadOnly((JComponent) getParent()) ? activeColor : inactiveColor);
            if (model.isRollover() && !model.isPressed()) {
                g.setColor(Palette.getRolloverColor());
                if (s) g.setColor(specialColor);
            }
        } else {
            g.setColor(specialColor);
        }

        switch (type) {
            case SwingConstants.NORTH:
                i = 0;
                do {
                    // with the fallback flag the first row is drawn before the bound is checked
                    if ((!s || i > 0) && i >= flatArrowHeight) {
                        if (s) break;
                        g.translate(-x, -y);
                        g.setColor(old);
                        return;
                    }
                    g.drawLine(flatArrowCenterX - i, startY + i, flatArrowCenterX + i, startY + i);
                    i++;
                } while (true);
                // with the fallback flag the down arrow is painted as well

            case SwingConstants.SOUTH:
                row = startY - 1;
                halfWidth = flatArrowHeight - 1;
                do {
                    if ((!s || row >= startY) && halfWidth < 0) {
                        break;
                    }
                    g.drawLine(flatArrowCenterX - halfWidth, row, flatArrowCenterX + halfWidth, row);
                    row++;
                    halfWidth--;
                } while (true);
                break;
            default:
                g.translate(-x, -y);
                g.setColor(old);
                return;
        }
        g.translate(-x, -y);
        g.setColor(old);
     }

    /**
     * Implements button shape. This class gives the button rounded corners.
     *
     */
    private class ButtonShape extends FlatButtonUI {

        /**
         * Overides FlatButtonUI method
         */
        @Override
        protected Shape getButtonShape(JComponent b) {
            Shape rslt = null;
            int w = b.getWidth();
            int h = b.getHeight();
            JSpinner parent = (JSpinner)SpinnerArrowButton.this.getParent();
            int arcSize = Palette.getArcSize(b);

            if (parent != null && parent.getParent() instanceof JTable) {
                arcSize -= 3; // smaller arc inside a table
            }
            if (SpinnerArrowButton.this.type == SwingConstants.NORTH) {
                rslt = LafUtil.createPartialRoundedShape(b, 0, 1, w, h, arcSize, 5, 7);
            } else {
                rslt = LafUtil.createPartialRoundedShape(b, 0, 0, w, h, arcSize, 1, 7);
            }
            return rslt;
        }
    }

    /**
     * Class button border. The button border has rounded corners.
     *
     */
    private class ButtonBorder extends AbstractBorder {

        /**
         * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
         */
        @Override
        public Insets getBorderInsets(Component c) {
            return getBorderInsets(c, new Insets(0, 0, 0, 0));
        }

        /**
         * @see javax.swing.border.Border#getBorderInsets(java.awt.Component, java.awt.Insets)
         */
        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            insets.right = 1;
            insets.bottom = 1;
            insets.left = 1;
            insets.top = 1;
            return insets;
        }

        /**
         *
         * @see javax.swing.border.AbstractBorder#paintBorder(java.awt.Component,
         *      java.awt.Graphics, int, int, int, int)
         */
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int w,
            int h) {
            int arcSize = Palette.getArcSize((JComponent) c);
            Object old = LafUtil.prepareGraphics(g);


            SpinnerArrowButton spinnerArrowButton = (SpinnerArrowButton) c;
            JSpinner spinner = (JSpinner) spinnerArrowButton.getParent();
            ButtonModel model = spinnerArrowButton.getModel();
            boolean isEnabled = spinnerArrowButton.isEnabled();
            g.setColor(model.isRollover() && !model.isPressed() ? Palette.getRolloverColor()
                : Palette.getBorderColor());

            Shape shape = createShape(c, x, y, w, h, arcSize);
            Color prevColor = g.getColor();

            boolean isDisabled = !isEnabled || ComponentUtil.isReadOnly(spinner);
            if (isDisabled) {
                g.setColor(Palette.getDisabledColor());
            }
            ((Graphics2D) g).draw(shape);

            highlight:
            if (!isDisabled) {
                if (isHighlighted(spinner, model)) {
                    g.setColor(Palette.getRolloverColor());
                    if (!NokiaLookAndFeel.fallbackEnabled) break highlight;
                }

                if (hasFocus(spinner)) {
                    g.setColor(NokiaLookAndFeel.getFocusColor());
                }
            }

            g.drawLine(0, y, 0, y + h);

            if (SpinnerArrowButton.this.type == SwingConstants.NORTH) {
                g.setColor(isDisabled ? Palette.getDisabledColor() : Palette.getBorderColor());
                g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
            }

            g.setColor(prevColor);
            LafUtil.restoreGraphics(g, old);

        }

        /**
         * It  is an utility method that checks the specified spinner contains
         * focus.
         *
         * @param spinner - the spinner to make a check for focus
         * @return if true then the spinner contains focus and false otherwise
         */
        private boolean hasFocus(JSpinner spinner) {
            boolean hasFocus = false;
            if (spinner.getUI() instanceof LafSpinnerUI) {
                if (((LafSpinnerUI) spinner.getUI()).getEditorField().isFocusOwner()) {
                    hasFocus = true;
                }
            }
            return hasFocus;
        }

        /**
         * This method checks the spinner should be highlighted.
         *
         * @param spinner The spinner to check for highlighting
         * @param model The model of the button
         * @return true if spinner highlighted and false otherwise
         */
        private boolean isHighlighted(JSpinner spinner, ButtonModel model) {
            return isEnabled() && !model.isPressed() && (model.isRollover() || PropertyUtil.hasProperty(spinner, propertyKey)) && !(spinner.getParent() instanceof JTable);
        }

        /**
         * Creates new shape for around up or down buttons in spinner
         *
         *
         * @param c The component whose border will be painted
         * @param x The x coordinate of the point to paint the border
         * @param y The y coordinate of the point to paint the border
         * @param w - the width of the component
         * @param h - the height of the component
         * @param arcSize - the size of the arc use for corners
         * @return the shape instance for appropriate spinner button
         */
        private Shape createShape(Component c, int x, int y, int w, int h, int arcSize) {
            if (SpinnerArrowButton.this.type == SwingConstants.NORTH) {
                return LafUtil.createRoundedShape((JComponent) c, x - 100, y,
                    w + 100, h + 100, arcSize);
            }
            return LafUtil.createRoundedShape((JComponent) c, x - 100, y - 100,
                w + 100, h + 100, arcSize);
        }

        private static final String propertyKey = decode("\u000eF*zL*p(=P+y6|T!g", 68, 21, 90, 19, 34);
        
    }

}
