package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiUpdateListener;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ImageUtils;
import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.PropertyUtil;

public class FlatButtonUI extends MetalButtonUI {

    private static final FlatButtonUI INSTANCE;

    protected String defaultStyle = STRINGS[28];
    protected String disabledStyle = STRINGS[29];
    protected String selectedDisabledStyle = STRINGS[22];
    protected String selectedPressedStyle = STRINGS[26];
    protected String normalStyle = STRINGS[27];
    protected String pressedStyle = STRINGS[25];
    protected String rolloverStyle = STRINGS[24];
    protected String focusedRolloverStyle = STRINGS[23];
    protected DefaultButtonHandler defaultButtonHandler;
    protected MarginHandler marginHandler;

    private static final String[] STRINGS;

    static {
        // String table, each entry XOR-decoded with a five-value rotating key
        String[] encoded = {
                "IJ\u0008IJlfSN[de\u0018SJAg\tIQn", "IJ\u0008IJlfSN[de\u0018SJQa\u001aUJ", "IJ\u0008IJlfSN[de\u0018SJWg\r", "IJ\u0008IJlfSQWd`\t", "Wg\u001aZRfJ\u0008IJlfSN[om\u001eI[gZ\u0012QRl~\u0018Oyqi\u0019T[m|", "Wg\u001aZRfJ\u0008IJlfSN[om\u001eI[gZ\u0012QRl~\u0018Oyqi\u0019T[m|", "IJ\u0008IJlfSSQKg\u000bXLEg\u001eHMAg\u000fY[q", "ag\u000fY[q", "IJ\u0008IJlfSIQld?HJwg\u0013", "jk\u0012Sjfp\tz_s",
                "eg\u000fXYqg\u0008SZ", "Wg\u0012Q|bzS__`c\u001aOQvf\u0019", "IJ\u0008IJlfSIQld?HJwg\u0013", "A}\tIQm&\u000eXRfk\t", "A}\tIQm&\u0019\\Lh[\u0015\\Zl\u007f", "Wg\u001aZRfJ\u0008IJlfSN[om\u001eI[gN\u0012O[dz\u0012HPg", "IJ\u0008IJlfSSQWm\u0005Imki\u0019RI", "IJ\u0008IJlfSIQld?HJwg\u0013", "IJ\u0008IJlfSY[ei\u0008QJA}\tIQm", "ni\u000fZWm",
                "ni\u000fZWm", "IJ\u0008IJlfSY[ei\u0008QJA}\tIQm", "Wg\u001aZRfJ\u0008IJlfSN[om\u001eI[gL\u0014N_ad\u0018Yyqi\u0019T[m|", "A}\tIQm&\u001bR]v{\u0018Yyqi\u0019T[m|", "A}\tIQm&\u000fRRog\u000bXLDz\u001cYWff\t", "A}\tIQm&\rO[p{\u0018Yyqi\u0019T[m|", "A}\tIQm&\u000eXRfk\tXZSz\u0018NMfl:O_ga\u0018SJ", "A}\tIQm&\u0013RLni\u0011zLbl\u0014XPw", "Wg\u001aZRfJ\u0008IJlfSN[om\u001eI[gO\u000f\\Zjm\u0013I", "A}\tIQm&\u0019TMbj\u0011XZDz\u001cYWff\t"
        };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
        INSTANCE = new FlatButtonUI();
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

    public FlatButtonUI() {
    }

    public static ComponentUI createUI(JComponent c) {
        if (Boolean.TRUE.equals(c.getClientProperty(STRINGS[3]))) {
            return LightButtonUI.createUI(c);
        }
        return INSTANCE;
    }

    @Override
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        LafUtil.prepareButton(b);
        LookAndFeel.installProperty(b, STRINGS[9], 7);
        b.setRolloverEnabled(true);
        b.setOpaque(false);
        if (Boolean.TRUE.equals(b.getClientProperty(STRINGS[8]))) {
            LookAndFeel.installBorder(b, getPropertyPrefix() + STRINGS[7]);
            LookAndFeel.installColors(b, STRINGS[11], getPropertyPrefix() + STRINGS[10]);
            b.setFocusable(false);
        }
        LafUtil.installButtonProperties(b, getPropertyPrefix());
    }

    @Override
    protected void installListeners(AbstractButton button) {
        BasicButtonListener listener = createButtonListener(button);

        if (listener != null) {
            if (!ComponentUtil.isCustomRendered(button) || !isContentFilledDefault(button)) {
                button.addMouseListener(listener);
                button.addMouseMotionListener(listener);
                button.addFocusListener(listener);
            }
            button.addPropertyChangeListener(listener);
            button.addChangeListener(listener);
        }
        if (defaultButtonHandler == null) {
            defaultButtonHandler = createDefaultButtonHandler();
        }
        button.addPropertyChangeListener(STRINGS[18], defaultButtonHandler);
        if (marginHandler == null) {
            marginHandler = createMarginHandler();
        }
        button.addPropertyChangeListener(STRINGS[19], marginHandler);

        UiUpdateListener.getInstance().installOn(button);
    }

    @Override
    protected void installKeyboardActions(AbstractButton b) {
        if (!ComponentUtil.isCustomRendered(b)) {
            super.installKeyboardActions(b);
        }
    }

    @Override
    protected void uninstallListeners(AbstractButton b) {
        super.uninstallListeners(b);
        b.removePropertyChangeListener(STRINGS[21], defaultButtonHandler);
        b.removePropertyChangeListener(STRINGS[20], marginHandler);
        UiUpdateListener.getInstance().uninstallFrom(b);
    }

    protected DefaultButtonHandler createDefaultButtonHandler() {
        return new DefaultButtonHandler();
    }

    protected MarginHandler createMarginHandler() {
        return new MarginHandler();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        AbstractButton button = (AbstractButton) c;
        ButtonModel model = button.getModel();

        if (model.isRollover() && !model.isPressed()) {
            Object noHoverFocusBorder = button.getClientProperty(STRINGS[6]);
            if (noHoverFocusBorder == null) {
                paintRollover(button, g);
            }
        }
    }

    @Override
    protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
        Icon icon;
        AbstractButton b = (AbstractButton) c;
        icon = b.getIcon();
        if (shouldPaintIconFocus(b, icon) && PlatformUtil.isPlatformSupported()) {
            final Icon scaledIcon = ImageUtils.getScaledIcon(c, icon);
            scaledIcon.paintIcon(b, g, iconRect.x, iconRect.y);
        } else {
            super.paintIcon(g, b, iconRect);
        }
    }

    protected boolean shouldPaintIconFocus(AbstractButton b, Icon icon) {
        if (icon != null && ((b.isFocusOwner() && b.isFocusPainted()) || isToggledOn(b))) {
            return true;
        }
        return false;
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        return LafUtil.getPreferredButtonSize(b, b.getIconTextGap());
    }

    @Override
    public Dimension getMaximumSize(JComponent c) {
        Dimension maximumSize = super.getMaximumSize(c);
        AbstractButton b = (AbstractButton) c;
        if (
                (PropertyUtil.hasFlag(c, STRINGS[17]) || c.getParent() instanceof JToolBar)
                        && b.getBorder() instanceof UIResource) {
            Insets margin = b.getInsets();
            int prefHeightWithMargins = 16 + margin.top + margin.bottom;
            if (maximumSize.height < prefHeightWithMargins) {
                maximumSize.height = prefHeightWithMargins;
            }
        }
        return maximumSize;
    }

    protected void paintRollover(AbstractButton button, Graphics g) {
    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
        if (b.isContentAreaFilled()) {
            String style = pressedStyle;
            if (isToggledOn(b)) {
                style = selectedPressedStyle;
            }
            GradientPainter.paintStyle(b, g, style, getButtonShape(b));
            if (NokiaLookAndFeel.fallbackEnabled) {
                super.paintButtonPressed(g, b);
            }
        } else {
            super.paintButtonPressed(g, b);
        }
        setTextShiftOffset();
    }

    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;

        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        FontMetrics fm = g.getFontMetrics();
        int mnemIndex = b.getDisplayedMnemonicIndex();
        Color efColor = b.getForeground();
        Color esColor = Palette.getShadowColor();
        int shadowDir = 1;
        boolean noShadow = PropertyUtil.hasFlag(b, STRINGS[16]);
        boolean isSelected = isToggledOn(b);
        if (isSelected) {
            efColor = b.getForeground() instanceof UIResource ? NokiaLookAndFeel.getWhite() : b.getForeground();
            esColor = UIManager.getColor(STRINGS[14]);
            shadowDir = -1;
        }
        if (model.isEnabled()) {
            g.setColor(b.getForeground());
            LafUtil.paintButtonText(g, text, mnemIndex, textRect.x + getTextShiftOffset(), textRect.y + fm.getAscent() + getTextShiftOffset(), efColor, noShadow ? null : esColor, shadowDir);
            if (!fallbackEnabled) {
                return;
            }
        }

        Color disabledForeground;
        if (isSelected) {
            disabledForeground = UIManager.getColor(STRINGS[15]);
            if (fallbackEnabled) {
                disabledForeground = getDisabledTextColor();
            }
        } else {
            disabledForeground = getDisabledTextColor();
        }
        LafUtil.paintButtonText(g, text, -1, textRect.x + getTextShiftOffset(), textRect.y + fm.getAscent() + getTextShiftOffset(), disabledForeground, null, shadowDir);
    }

    protected boolean isContentFilledDefault(AbstractButton button) {
        return true;
    }

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new ButtonListener(b, getPropertyPrefix());
    }

    @Override
    public void update(Graphics g, JComponent c) {
        boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;

        if (c.isOpaque()) {
            final Color background = c.getBackground();
            if (background instanceof UIResource) {
                GradientPainter.paintContainerBackground(c, g);
                if (fallbackEnabled) {
                    g.setColor(c.getBackground());
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
            } else {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
        }

        NokiaLookAndFeel.applyRenderingHints(g);

        AbstractButton button = (AbstractButton) c;
        ButtonModel model = button.getModel();
        Color bg = button.getBackground();
        boolean inToolBar = Boolean.TRUE.equals(button.getClientProperty(STRINGS[12])) || button.getParent() instanceof JToolBar;

        if (inToolBar && model.isRollover()) {
            if (button.isContentAreaFilled()) {
                GradientPainter.paintStyle(c, g, button.isFocusOwner() ? focusedRolloverStyle : rolloverStyle, LafUtil.createDefaultShape(c));
            }
            paint(g, c);
            return;
        }

        Shape buttonShape = getButtonShape(c);

        if (!inToolBar && (!button.isEnabled() || ComponentUtil.isCustomRendered(button))
                && LafUtil.isSelectedComponent(button)) {

            GradientPainter.paintContainerBackground(c, g);
            g.setColor(UIManager.getColor(STRINGS[13]));
            ((Graphics2D) g).fill(buttonShape);
            paint(g, c);
            return;
        }

        if (model.isRollover() && isToggledOn(button) == false && button.isContentAreaFilled()) {
            Color oldColor = g.getColor();
            if (bg instanceof UIResource) {
                GradientPainter.paintStyle(c, g, rolloverStyle, buttonShape);
                if (fallbackEnabled) {
                    g.setColor(NokiaLookAndFeel.getWhite());
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
            } else {
                g.setColor(NokiaLookAndFeel.getWhite());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }

            paint(g, c);
            g.setColor(oldColor);
            if (!fallbackEnabled) {
                return;
            }
        }

        if (bg instanceof UIResource) {
            Color oldColor = g.getColor();

            String style = getStateStyle(button, inToolBar);
            if (!inToolBar || !style.equals(normalStyle)) {
                if (button.isContentAreaFilled()) {
                    GradientPainter.paintStyle(c, g, style, buttonShape);
                }
            }

            paint(g, c);
            g.setColor(oldColor);

            if (!fallbackEnabled) {
                return;
            }

        }

        super.update(g, c);
    }

    private String getStateStyle(AbstractButton button, boolean inToolBar) {
        boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;

        ButtonModel model = button.getModel();
        String style = normalStyle;
        boolean pressedAndArmed = isPressedAndArmed(button);
        boolean isToggledOn = isToggledOn(button);
        evaluation:
        {
            if ((!button.isEnabled() || ComponentUtil.isCustomRendered(button)) && !inToolBar) {
                style = isToggledOn ? selectedDisabledStyle : disabledStyle;
                if (!fallbackEnabled) {
                    break evaluation;
                }
            }
            if (pressedAndArmed && !isToggledOn) {
                style = pressedStyle;
                if (!fallbackEnabled) {
                    break evaluation;
                }
            }
            if (isToggledOn) {
                if (pressedAndArmed) {
                    style = selectedPressedStyle;
                    if (fallbackEnabled) {
                        style = model.isRollover() ? STRINGS[5] : defaultStyle;
                    }
                } else {
                    style = model.isRollover() ? STRINGS[5] : defaultStyle;
                }
            }
        }
        if (button.isFocusOwner()) {
            style = button.isEnabled() ? (model.isRollover() ? STRINGS[4] : defaultStyle) : selectedDisabledStyle;
        }
        return style;
    }

    protected boolean isPressedAndArmed(AbstractButton button) {
        ButtonModel model = button.getModel();
        if (!(model.isPressed() && model.isArmed())) {
            return false;
        } else {
            return true;
        }
    }

    protected Shape getButtonShape(JComponent button) {
        if (PropertyUtil.hasFlag(button, STRINGS[2])) {
            return LafUtil.createButtonShape(button, 2, 1, button.getWidth() - 3, button.getHeight() - 3, 14, 5);
        } else if (PropertyUtil.hasFlag(button, STRINGS[0])) {
            return LafUtil.createButtonShape(button, 2, 1, button.getWidth() - 3, button.getHeight() - 3, 14, SwingConstants.TOP);
        } else if (PropertyUtil.hasFlag(button, STRINGS[1])) {
            return LafUtil.createButtonShape(button, 0, 0, button.getWidth() - 1, button.getHeight() - 1, button.getHeight() - 4, 7);
        }
        return LafUtil.getButtonShape((AbstractButton) button);
    }

    protected boolean isToggledOn(AbstractButton b) {
        return LafUtil.isSelectedButton(b);
    }

    protected static class DefaultButtonHandler implements PropertyChangeListener, HierarchyListener {
        private static final String[] STRINGS;

        static {
            // String table, each entry XOR-decoded with a five-value rotating key
            String[] encoded = {"\\MzL:ya!\\+pnzT:Tz{L!x", "\\MzL:ya!\\+pnzT:Tz{L!x", "\\]`W:Fna]`fja\\'xhK](wzcL\u000cc{{W ", "\\]`W:Fna]`fja\\'xhK](wzcL\u000cc{{W ", "\\MzL:ya!\\+pnzT:Tz{L!x", "\\MzL:ya!\\+pnzT:Tz{L!x"};
            STRINGS = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                STRINGS[index] = decode(encoded[index]);
            }
        }

        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 22;
                        break;
                    case 1:
                        key = 15;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 56;
                        break;
                    default:
                        key = 78;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            return new String(chars).intern();
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;

            JComponent button = (JComponent) evt.getSource();
            if (STRINGS[5].equals(evt.getPropertyName())) {
                boolean isDefault = Boolean.TRUE.equals(evt.getNewValue());
                JRootPane rootPane = SwingUtilities.getRootPane(button);
                if (isDefault) {
                    if (rootPane != null) {
                        JComponent cancelButton = (JComponent) rootPane.getClientProperty(STRINGS[2]);
                        if (cancelButton != null && cancelButton != button) {
                            cancelButton.putClientProperty(STRINGS[4], null);
                        }
                        if (rootPane.getDefaultButton() != null
                                && rootPane.getDefaultButton() != button
                                && rootPane.getDefaultButton().isFocusOwner()) {

                            rootPane.putClientProperty(STRINGS[3], button);
                            if (fallbackEnabled) {
                                rootPane.setDefaultButton((JButton) button);
                            }
                        } else {
                            rootPane.setDefaultButton((JButton) button);
                        }
                    }

                    if (ComponentUtil.hasListener(button, HierarchyListener.class, this)) {
                        return;
                    }
                    button.addHierarchyListener(this);
                    if (!fallbackEnabled) {
                        return;
                    }
                }
                if (rootPane != null) {
                    if (rootPane.getDefaultButton() != button) {
                        return;
                    }
                    rootPane.setDefaultButton(null);
                    if (!fallbackEnabled) {
                        return;
                    }
                }
                if (ComponentUtil.hasListener(button, HierarchyListener.class, this)) {
                    return;
                }
                button.addHierarchyListener(this);
            }
        }

        @Override
        public void hierarchyChanged(HierarchyEvent e) {
            if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0) {
                JButton button = (JButton) e.getComponent();
                JRootPane rootPane = SwingUtilities.getRootPane(button);
                if (rootPane == null) {
                    return;
                }
                if (PropertyUtil.hasFlag(button, STRINGS[1])) {
                    JButton defaultButton = rootPane.getDefaultButton();
                    if (defaultButton != null && defaultButton != button) {
                        defaultButton.putClientProperty(STRINGS[0], null);
                    }
                    rootPane.setDefaultButton(button);
                    if (!NokiaLookAndFeel.fallbackEnabled) {
                        return;
                    }
                }
                if (rootPane.getDefaultButton() == button) {
                    rootPane.setDefaultButton(null);
                }
            }
        }
    }

    /**
     * The button listener of the delegate. The property prefix names the delegate's defaults; the
     * listener handles the mouse, focus and property events as the basic one does.
     */
    protected static class ButtonListener extends BasicButtonListener {
        public ButtonListener(AbstractButton b, String prefix) {
            super(b);
        }
    }

    protected static class MarginHandler implements PropertyChangeListener {
        private static final String[] STRINGS;

        static {
            // String table, each entry XOR-decoded with a five-value rotating key
            String[] encoded = {"\u0018C#v \u001b", "?`$e=\u001aL\u007fr&\u0018R0r=8C#v \u001b"};
            STRINGS = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                STRINGS[index] = decode(encoded[index]);
            }
        }

        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 117;
                        break;
                    case 1:
                        key = 34;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 17;
                        break;
                    default:
                        key = 73;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            return new String(chars).intern();
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            AbstractButton button = (AbstractButton) evt.getSource();
            if (STRINGS[0].equals(evt.getPropertyName())) {
                if (PropertyUtil.hasFlag(button, STRINGS[1])) {
                    Insets margin = button.getMargin();
                    button.setMargin(new Insets(0, margin.left, 1, margin.right));
                    button.revalidate();
                    button.repaint();
                }
            }
        }
    }
}
