package com.nokia.laf;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuItemUI;
import javax.swing.text.View;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiUpdateListener;
import com.nokia.widgets.icons.IconScaler;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ImageUtils;
import com.nokia.widgets.util.PlatformUtil;

/**
 * Themed menu item UI delegate.
 */
public class ThemedMenuItemUI extends BasicMenuItemUI implements PropertyChangeListener {

    protected MouseListener mouseClickListener = null;

    private String modifierSeparator;

    private static final String prefixKey = decode("\u007f\"1\u000brF\"2");

    private static final String[] lookupKeyArray = { decode("\u007f\"1\u000brF\"2PXZ\"<\u0015tG33\u0017UW\u00040\u0012T@"), decode("\u007f\"1\u000brF\"2PXZ\"<\u0015s[ 7\u0012RU/+"), decode("f(8\u0019WW\u0005*\nO])q\r^^\"<\n^V\u0000-\u001f_[\"1\n"), decode("\u007f\"1\u000brF\"2PXZ\"<\u0015hZ&;\u0011L"), decode("S)<\u001bHF(-"),
            decode("[$0\u0010"), decode("\u007f\"1\u000brF\"2PZQ$:\u0012^@&+\u0011Iv\"3\u0017V[3:\u000c"), decode("Z32\u0012"), decode("\u007f\"1\u000brF\"2P_[4>\u001cWW#\u0019\u0011IW -\u0011N\\#"), decode("\u007f\"1\u000brF\"2P_[4>\u001cWW#\u0019\u0011IW -\u0011N\\#"), decode("_&'?XQ\u00106\u001aOZ") };

    /** Restores an encoded string of the lookup table. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    /** Creates the UI delegate. */
    protected ThemedMenuItemUI() {
    }

    /**
     * UI factory.
     * 
     * @param c The component.
     * @return The UI instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ThemedMenuItemUI();
    }

    /** @see javax.swing.plaf.basic.BasicMenuItemUI#installDefaults */
    protected void installDefaults() {
        super.installDefaults();
        defaultTextIconGap = 5;
        // Apply changes available from component
        LafUtil.applyComponentSettings(menuItem);

        updateIconSize();

        modifierSeparator = UIManager.getString(lookupKeyArray[6]);
        if (modifierSeparator == null) {
            modifierSeparator = "";
        }
    }

    /** @see javax.swing.plaf.basic.BasicMenuItemUI#installListeners */
    protected void installListeners() {
        super.installListeners();

        // Replace the default mouse handling so that hovering does not select
        // the item; a click clears the selection instead.
        if (ComponentUtil.isInactive(menuItem)) {
            // Remove listeners before adding our custom listener
            menuItem.removeMouseListener(this.mouseInputListener);
            menuItem.removeMouseMotionListener(this.mouseInputListener);
            menuItem.removeMenuDragMouseListener(this.menuDragMouseListener);
            menuItem.removeMenuKeyListener(menuKeyListener);

            if (mouseClickListener == null) {
                mouseClickListener = new ClearSelectionListener();
            }
            menuItem.addMouseListener(mouseClickListener);
        }

        menuItem.addPropertyChangeListener(this);

        UiUpdateListener.getInstance().installOn(menuItem);
        // Apply changes available from component
        LafUtil.applyComponentSettings(menuItem);
    }

    /** @see javax.swing.plaf.basic.BasicMenuItemUI#uninstallListeners */
    protected void uninstallListeners() {
        super.uninstallListeners();
        menuItem.removePropertyChangeListener(this);
        if (mouseClickListener != null)
            menuItem.removeMouseListener(mouseClickListener);
        UiUpdateListener.getInstance().uninstallFrom(menuItem);
    }

    private static Rectangle zeroRect = new Rectangle(0, 0, 0, 0);

    private static Rectangle iconRect = new Rectangle();

    private static Rectangle textRect = new Rectangle();

    private static Rectangle acceleratorRect = new Rectangle();

    private static Rectangle checkRect = new Rectangle();

    private static Rectangle viewRect = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);

    private void resetRects() {
        iconRect.setBounds(zeroRect);
        textRect.setBounds(zeroRect);
        acceleratorRect.setBounds(zeroRect);
        checkRect.setBounds(zeroRect);
        viewRect.setBounds(0, 0, Short.MAX_VALUE, Short.MAX_VALUE);
    }

    /** @see javax.swing.plaf.basic.BasicMenuItemUI#paint */
    public void paint(Graphics g, JComponent c) {
        NokiaLookAndFeel.applyRenderingHints(g);
        paintMenuItem(g, c, checkIcon, arrowIcon, selectionBackground, selectionForeground, defaultTextIconGap);
    }

    /**
     * Return the preferred height of the menu item to include
     * the menuitem insets if available.
     * 
     * @see javax.swing.plaf.basic.BasicMenuItemUI#getPreferredMenuItemSize
     */
    protected Dimension getPreferredMenuItemSize(JComponent c, Icon checkIcon, Icon arrowIcon, int defaultTextIconGap) {
        Dimension dim = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);
        dim.height -= 1;

        // Add insets to the dimension if icon is higher the the base height.
        // Platform handles this natively
        if (!PlatformUtil.isNativePlatform() && checkIcon != null) {
            int iconHeight = checkIcon.getIconHeight();
            Insets insets = menuItem.getInsets();
            if (insets != null) {
                iconHeight += insets.top + insets.bottom;
            }
            dim.height = Math.max(dim.height, iconHeight);
        }
        if (NokiaLookAndFeel.getFontSizeDelta() > 0 && NokiaLookAndFeel.getFontSizeDelta() < 6) {
            dim.height += NokiaLookAndFeel.getFontSizeDelta();
        }
        return dim;
    }

    /**
     * Paints the menu item with its background, icons, text and accelerator.
     * 
     * @see javax.swing.plaf.basic.BasicMenuItemUI#paintMenuItem(Graphics, JComponent, Icon, Icon, Color, Color, int)
     */
    protected void paintMenuItem(Graphics g, JComponent c, Icon checkIcon, Icon arrowIcon, Color background,
            Color foreground, int defaultTextIconGap) {
        JMenuItem b = (JMenuItem) c;
        ButtonModel model = b.getModel();

        int menuWidth = b.getWidth();
        int menuHeight = b.getHeight();
        Insets i = c.getInsets();

        resetRects();

        viewRect.setBounds(0, 0, menuWidth, menuHeight);

        // Apply the component insets
        viewRect.x += i.left;
        viewRect.y += i.top;
        viewRect.width -= (i.right + viewRect.x);
        viewRect.height -= (i.bottom + viewRect.y);

        // Fetch font metrics for component font and accelerator font
        FontMetrics fm = g.getFontMetrics(c.getFont());
        FontMetrics fmAccel = g.getFontMetrics(acceleratorFont);

        String acceleratorText = getAcceleratorText(b);

        // Lay out the menu item
        String text = layoutMenuItemLabels(fm, b.getText(), fmAccel, acceleratorText, b.getIcon(), checkIcon,
                b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(),
                b.getHorizontalTextPosition(), viewRect, iconRect, textRect, acceleratorRect, checkRect,
                defaultTextIconGap);

        // Paint background
        paintBackground(g, b, background);

        boolean isRadioCbItem = isCheckableItem() && (model.isSelected());
        if (isRadioCbItem) {
            int offset = 1;
            // Drawing the selection box around the icon.
            GradientPainter.fillShapeVerticalGradientByKey(menuItem, g, lookupKeyArray[2], LafUtil.createShape(c,
                    iconRect.x - 2, iconRect.y - offset, iconRect.width + 4, iconRect.height + (offset * 2) + 1,
                    7));
        }

        paintMenuIcon(g, checkIcon, b);
        paintArrowIcon(g, b);
        paintLabelText(g, b, text);
        paintAccelerator(g, b, fmAccel, acceleratorText);

        if (menuItem.getModel().isArmed()) {
            int xOffset = isRadioCbItem ? 3 : 1;
            LafUtil.paintArmedHighlight(g, menuItem, xOffset, 1, menuItem.getWidth() - 3 - xOffset,
                    menuItem.getHeight() - 3, textRect);
        }
        if (isRadioCbItem) {
            Color oldColor = g.getColor();
            g.setColor(UIManager.getColor(lookupKeyArray[1]));
            g.drawLine(iconRect.x + 1, iconRect.y - 1, iconRect.x + iconRect.width - 2, iconRect.y - 1);
            g.setColor(UIManager.getColor(lookupKeyArray[3]));
            g.drawLine(iconRect.x, iconRect.y, iconRect.x + iconRect.width, iconRect.y);
            g.setColor(oldColor);

            LafUtil.drawShape(g, UIManager.getColor(lookupKeyArray[0]), iconRect.x - 2, iconRect.y - 2,
                    iconRect.width + 3, iconRect.height + 3, 7);
        }

    }

    /**
     * Lays out the menu item labels - text and accelerator.
     */
    private String layoutMenuItemLabels(FontMetrics fm, String text, FontMetrics fmAccelerator,
            String acceleratorText, Icon icon, Icon checkIcon, int verticalAlignment, int horizontalAlignment,
            int verticalTextPosition, int horizontalTextPosition, Rectangle viewRect, Rectangle iconRect,
            Rectangle textRect, Rectangle acceleratorRect, Rectangle checkIconRect, int textIconGap) {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;

        SwingUtilities.layoutCompoundLabel(menuItem, fm, text, icon, verticalAlignment, horizontalAlignment,
                verticalTextPosition, horizontalTextPosition, viewRect, iconRect, textRect, 0);

        // Size the accelerator bounds; an empty accelerator text gets empty
        // bounds.
        if (acceleratorText == null || "".equals(acceleratorText)) {
            acceleratorRect.height = 0;
            acceleratorRect.width = 0;
            acceleratorText = "";
            if (fallback) {
                acceleratorRect.width = SwingUtilities.computeStringWidth(fmAccelerator, acceleratorText);
                acceleratorRect.height = fmAccelerator.getHeight();
            }
        } else {
            acceleratorRect.width = SwingUtilities.computeStringWidth(fmAccelerator, acceleratorText);
            acceleratorRect.height = fmAccelerator.getHeight();
        }

        // Without an item icon the check icon gets its own space; otherwise
        // only its height is used.
        if (icon == null && checkIcon != null) {
            checkIconRect.width = checkIcon.getIconWidth();
            checkIconRect.height = checkIcon.getIconHeight();
        }
        if (checkIcon != null && (icon != null || fallback)) {
            checkIconRect.width = 0;
            checkIconRect.height = checkIcon.getIconHeight();
        }

        // Combined bounds of icon and text, used for vertical alignment
        Rectangle gap = iconRect.union(textRect);

        // Move labels and icons according to the component orientation.
        boolean rightToLeft = !ComponentUtil.isLeftToRight(menuItem);
        if (!rightToLeft) {
            // accelerator is on the right
            acceleratorRect.x = viewRect.x + viewRect.width - textIconGap - acceleratorRect.width - 2;
            // check icon is on the left
            checkIconRect.x = viewRect.x; // checkIcon is first icon in line
            textRect.x += textIconGap;
            // Two cases handled here :-
            // - A checkable item with an icon
            // - An uncheckable item with an icon
            // In the first case, the text should not be skewed from the icon's
            // position. In the second case, the text should be skewed in order
            // to add space for the checkIcon.
            if (!isCheckableItem()) {
                textRect.x += checkIconRect.width;
            }

            if (checkIconRect.width > 0) {
                iconRect.x += (textIconGap + checkIconRect.width);
            }

            if (horizontalTextPosition == SwingConstants.LEFT || horizontalTextPosition == SwingConstants.LEADING) {
                iconRect.x += (2 * textIconGap);

                if (checkIcon != null) {
                    iconRect.x += checkIcon.getIconWidth();
                    textRect.x += checkIcon.getIconWidth();
                    rightToLeft = fallback;
                }
            }
        }
        if (rightToLeft) {
            // mirror the positions for right-to-left
            textRect.x -= textIconGap;

            // accelerator is on the left
            acceleratorRect.x = viewRect.x + textIconGap;
            // check icon is on the right
            checkIconRect.x = viewRect.x + viewRect.width - checkIconRect.width;

            textRect.x -= textIconGap;
            if (!isCheckableItem()) {
                textRect.x -= checkIconRect.width;
            }
            if (checkIconRect.width > 0) {
                iconRect.x -= (textIconGap + checkIconRect.width);
            }
        }

        // Align the acceleratorText and checkIcon with the gap line
        acceleratorRect.y = gap.y + (gap.height - acceleratorRect.height) / 2;
        checkIconRect.y = gap.y + (gap.height - checkIconRect.height) / 2;

        if (isCheckableItem()) {
            checkIconRect.y = gap.y + (gap.height - iconRect.height) / 2;
        }

        return text;
    }

    /**
     * Returns true if the item is a radio button or check box item with an icon.
     */
    protected boolean isCheckableItem() {
        return ((menuItem.getIcon() != null || menuItem.getSelectedIcon() != null) && ((menuItem instanceof JRadioButtonMenuItem) || (menuItem instanceof JCheckBoxMenuItem)));
    }

    /**
     * Returns the accelerator text.
     */
    private String getAcceleratorText(JMenuItem menuItem) {
        KeyStroke accelerator = menuItem.getAccelerator();
        String acceleratorText = "";
        if (accelerator != null) {
            int modifiers = accelerator.getModifiers();
            if (modifiers > 0) {
                acceleratorText = KeyEvent.getKeyModifiersText(modifiers) + modifierSeparator;
            }
            int keyCode = accelerator.getKeyCode();
            if (keyCode != 0) {
                acceleratorText += KeyEvent.getKeyText(keyCode);
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return acceleratorText;
                }
            }
            acceleratorText += accelerator.getKeyChar();
        }
        return acceleratorText;
    }

    /**
     * Paint the menuitem icon
     */
    private void paintMenuIcon(Graphics g, Icon checkIcon, JMenuItem item) {
        if (checkIcon != null) {
            if (isCheckableItem()) {
                Icon icon = null;

                if (menuItem.isSelected()) {
                    if (!menuItem.isEnabled()) {
                        icon = item.getDisabledSelectedIcon();
                    } else {
                        icon = item.getSelectedIcon();
                    }
                } else if (!menuItem.isEnabled()) {
                    icon = item.getDisabledIcon();
                }

                if (icon == null) {
                    icon = item.getIcon();
                }

                if (menuItem.getModel().isArmed()) {
                    Icon rollIcon = item.getRolloverIcon();
                    if (rollIcon != null) {
                        icon = rollIcon;
                    }
                }

                if (icon == null) {
                    return;
                }

                icon.paintIcon(item, g, checkRect.x, checkRect.y);
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }
            checkIcon.paintIcon(item, g, checkRect.x, checkRect.y);
        }
    }

    /** Paints the label text, through the item's HTML view when present */
    protected void paintLabelText(Graphics graphics, JMenuItem item, String text) {
        if (text != null) {
            View v = (View) item.getClientProperty(lookupKeyArray[7]);
            if (v != null) {
                v.paint(graphics, textRect);
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }
            paintText(graphics, item, textRect, text);
        }
    }

    /**
     * Paints the item's icon for items that are not checkable
     */
    protected void paintArrowIcon(Graphics g, JMenuItem item) {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;

        ButtonModel btnModel = item.getModel();
        if (item.getIcon() != null && !isCheckableItem()) {
            Icon drawIcon = null;
            if (!btnModel.isEnabled()) {
                drawIcon = item.getDisabledIcon();
            }
            if (btnModel.isEnabled() || fallback) {
                if (btnModel.isPressed() && btnModel.isArmed()) {
                    drawIcon = item.getPressedIcon();

                    if (drawIcon == null) {
                        drawIcon = item.getIcon();

                        if (fallback) {
                            drawIcon = item.getIcon();
                        }
                    }
                } else {
                    drawIcon = item.getIcon();
                }
            }

            // Controls for rollover icon, if available
            if (btnModel.isArmed()) {
                Icon rollIcon = item.getRolloverIcon();
                if (rollIcon != null) {
                    drawIcon = rollIcon;
                }
            }

            if (drawIcon != null) {
                drawIcon.paintIcon(item, g, iconRect.x, iconRect.y);
            }
        }
    }

    /** Paint the accelerator text for the MI */
    protected void paintAccelerator(Graphics g, JMenuItem item, FontMetrics fm, String accel) {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;
        if (accel == null || "".equals(accel)) {
            return;
        }
        Object context = LafUtil.saveGraphicsState(g);
        NokiaLookAndFeel.applyRenderingHints(g);

        // Shift the accelerator by the difference to the width stored on the
        // parent
        ButtonModel model = item.getModel();
        Container parent = menuItem.getParent();
        int widthOffset = 0;
        if (parent != null && parent instanceof JComponent) {
            Integer offset = (Integer) ((JComponent) parent).getClientProperty(lookupKeyArray[10]);
            widthOffset = (offset != null ? offset.intValue() : acceleratorRect.width) - acceleratorRect.width;
        }
        g.setFont(acceleratorFont);
        if (!model.isEnabled()) {
            // *** paint the accelerator disabled
            if (disabledForeground != null) {
                g.setColor(disabledForeground);
                BasicGraphicsUtils.drawString(g, accel, 0, acceleratorRect.x - widthOffset, acceleratorRect.y
                        + fm.getAscent());
                if (!fallback) {
                    LafUtil.restoreGraphicsState(g, context);
                    return;
                }
            }
            g.setColor(item.getBackground().brighter());
            BasicGraphicsUtils.drawString(g, accel, 0, acceleratorRect.x - widthOffset, acceleratorRect.y
                    + fm.getAscent());
            g.setColor(item.getBackground().darker());
            BasicGraphicsUtils.drawString(g, accel, 0, acceleratorRect.x - widthOffset - 1, acceleratorRect.y
                    + fm.getAscent() - 1);
            if (!fallback) {
                LafUtil.restoreGraphicsState(g, context);
                return;
            }
        }
        // paint the accelerator normally
        if (model.isArmed()) {
            g.setColor(acceleratorSelectionForeground);
            if (fallback) {
                g.setColor(acceleratorForeground);
            }
        } else {
            g.setColor(acceleratorForeground);
        }
        BasicGraphicsUtils.drawString(g, accel, 0, acceleratorRect.x - widthOffset, acceleratorRect.y
                + fm.getAscent());

        LafUtil.restoreGraphicsState(g, context);
    }

    /** @see javax.swing.plaf.basic.BasicMenuItemUI#paintText */
    protected void paintText(Graphics g, JMenuItem item, Rectangle textRect, String text) {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;
        ButtonModel btnModel = item.getModel();
        FontMetrics fm = g.getFontMetrics();
        int mnemIndex = item.isEnabled() ? item.getDisplayedMnemonicIndex() : -1;
        g.setColor(item.getForeground());
        if ((!btnModel.isEnabled()) || ComponentUtil.isInactive(item)) {
            if (UIManager.get(lookupKeyArray[8]) instanceof Color) {
                g.setColor(UIManager.getColor(lookupKeyArray[9]));
                BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
                if (!fallback) {
                    return;
                }
            }
            g.setColor(item.getBackground().brighter());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
            g.setColor(item.getBackground().darker());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x - 1, textRect.y + fm.getAscent() - 1);
            if (!fallback) {
                return;
            }
        }
        ColorUIResource decorationColor = Palette.getTextDecorationColor();
        if (btnModel.isArmed()) {
            g.setColor(selectionForeground);
            decorationColor = null;
        }
        LafUtil.drawDecoratedString(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent(), g.getColor(), decorationColor, 1);
    }

    /**
     * PropertyChangeListener extension for handling icons and updates
     * 
     * @param e The change event
     */
    public void propertyChange(PropertyChangeEvent e) {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;
        if (lookupKeyArray[5].equals(e.getPropertyName())) {
            menuItem.removePropertyChangeListener(this);
            updateIconSize();
            menuItem.addPropertyChangeListener(this);
            if (!fallback) {
                return;
            }
        }

        if (lookupKeyArray[4].equals(e.getPropertyName())) {
            LafUtil.applyComponentSettings(menuItem);
        }
    }

    private void updateIconSize() {
        Icon baseIcon = menuItem.getIcon();
        if (baseIcon != null) {
            // check if icon needs to be scaled down
            if (baseIcon.getIconWidth() > 16) {
                menuItem.setIcon(IconScaler.scaleDown(baseIcon));
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }
            // smaller icons are centered on a 16x16 image
            if (baseIcon.getIconWidth() < 16) {
                BufferedImage iconImage = ImageUtils.createImage(16, 16);
                int centerX = (16 - baseIcon.getIconWidth()) / 2;
                int centerY = (16 - baseIcon.getIconHeight()) / 2;
                baseIcon.paintIcon(menuItem, iconImage.getGraphics(), centerX, centerY);
                menuItem.setIcon(new ImageIcon(iconImage));
            }
        }
    }

    /**
     * Mouse listener that clears the menu selection when the item is clicked
     */
    private class ClearSelectionListener extends MouseAdapter {

        public void mouseClicked(MouseEvent event) {
            if (ComponentUtil.isInactive(menuItem)) {
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }

        }

    }

}
