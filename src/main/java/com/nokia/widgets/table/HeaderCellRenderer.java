package com.nokia.widgets.table;

import com.nokia.laf.BaseButtonUI;
import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PropertyUtil;
import com.nokia.widgets.util.ScaleUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class HeaderCellRenderer extends JToggleButton implements TableCellRenderer {

    protected JTableHeader header;
    private boolean groupHeader = false;
    private int editableCellCount = -1;
    private boolean filtered = false;
    protected boolean alignmentSet = false;
    protected static final Icon checkedIcon;
    protected static final Icon uncheckedIcon;
    protected static final Insets defaultMargin;
    protected static final Insets centeredMargin;
    private static final String[] STRINGS;

    static {
        String[] encoded = {"\t}M\u000c&3JI\u0006'$jI\u001am5wC\u0004\u0017(hc\u0006\u00173mB\u000b\"5qC\u0006", "\u0015yN\u0004&\t}M\u000c&36^\r-%}^\r1\u0003w^\u000c&3", "\u0015yN\u0004&\t}M\u000c&36J\u00071$\u007f^\u00076/|", "\t}M\u000c&3JI\u0006'$jI\u001am3w@\u0004,7}^", "\u000bLM\n/$6D\r\"%}^:,-tC\u001e&3", "\u000bLM\n/$6I\u001a1.jo\u00076/l_>*2qN\u0004&", "\u0015yN\u0004&\t}M\u000c&36H\u00010 z@\r'\u0007w^\r$3wY\u0006'", "\u000bLM\n/$PI\t'$j\u0002\u000e*-lI\u001a\u0002\"lE\u001e&", "\u000bLM\n/$6D\r\"%}^/1.m\\.,/l"};
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index], 65, 24, 44, 104, 67);
        }

        defaultMargin = new Insets(4, 8, 3, 8);
        centeredMargin = new Insets(3, 4, 2, 4);

        checkedIcon = new ArrowIcon(4, 4, NokiaLookAndFeel.getControlTextColor(), SwingConstants.NORTH);
        uncheckedIcon = new ArrowIcon(4, 4, NokiaLookAndFeel.getControlTextColor(), SwingConstants.SOUTH);
    }

    /**
     * Reverses the XOR obfuscation of the string constants, cycling through five key values.
     */
    private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public HeaderCellRenderer() {
        setUI(new HeaderButtonUI());
        putClientProperty(STRINGS[0], Boolean.TRUE);
        setOpaque(false);
        setIconTextGap(5);
    }

    public HeaderCellRenderer(int horizontalAlignment) {
        this();
        setHorizontalAlignment(horizontalAlignment);
    }

    /**
     * Marks this renderer as a renderer for group headers.
     */
    public void setGroupHeaderRenderer() {
        groupHeader = true;
    }
    
    @Override
    public void updateUI() {
        setUI(new HeaderButtonUI());
    }
    
    @Override
    public void setHorizontalAlignment(int constant) {
        super.setHorizontalAlignment(constant);
        alignmentSet = true;
    }    
    
    @Override
    public Component getTableCellRendererComponent(final JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        if (value instanceof Icon) {
            setIcon((Icon) value);
            setText(null);
            if (!alignmentSet) {
                setHorizontalAlignment(SwingConstants.CENTER);
                alignmentSet = false;
                if (ExtendedTable.disabled) {
                    setText(value.toString());
                }
            }
        } else if (value != null) {
            setIcon(null);
            setText(value.toString());
        }
        setMargin((ComponentUtil.isCompact(table)) ? centeredMargin : defaultMargin);
        setBorder(UIManager.getBorder(STRINGS[1]));
        if (table != null && table.getTableHeader() != null) {
            filtered = Boolean.TRUE.equals(table.getTableHeader().getClientProperty(STRINGS[7]));
            editableCellCount = 0;
            if (PropertyUtil.getBoolean(table, STRINGS[5], false) && table.getRowCount() > 0) {
                editableCellCount = countEditableCells(table, column);
            }
            JTableHeader jTableHeader = table.getTableHeader();
            Object headerRollover = table.getClientProperty(STRINGS[4]);
            final boolean rolledOver = this.isRolledOver(column, jTableHeader);
            if (headerRollover == null || Boolean.TRUE.equals(headerRollover)) {
                this.putClientProperty(STRINGS[3], rolledOver);
            }
            setHorizontalTextPosition(SwingConstants.LEADING);
            setRolloverEnabled(true);
            header = jTableHeader;
            Color foreground = jTableHeader.getForeground();
            getModel().setRollover(rolledOver);
            setForeground(table.isEnabled()? foreground : UIManager.getColor(STRINGS[6]));
            setBackground(jTableHeader.getBackground());
            if (groupHeader) {
                Object fontObj = table.getClientProperty(STRINGS[8]);
                if (fontObj != null && fontObj instanceof Font) {
                    setFont((Font) fontObj);
                    setBorder(BorderFactory.createEmptyBorder());
                    setForeground(UIManager.getColor(STRINGS[2]));
                    setBackground(Color.WHITE);
                } else {
                    setFont(jTableHeader.getFont().deriveFont(Font.BOLD));
                    if (ExtendedTable.disabled) {
                        setFont(jTableHeader.getFont());
                    }
                }
            } else {
                setFont(jTableHeader.getFont());
            }
            if (!this.alignmentSet) {
                if (table != null && column >= 0 && column < table.getColumnCount()) {
                    Class columnClass = table.getColumnClass(column);
                    if (columnClass != null) {
                        if (Number.class.isAssignableFrom(columnClass)) {
                            setHorizontalAlignment(SwingConstants.RIGHT);
                        } else if (Boolean.class.isAssignableFrom(columnClass)) {
                            setHorizontalAlignment(SwingConstants.CENTER);
                            if (ExtendedTable.disabled) {
                                setHorizontalAlignment(SwingConstants.LEADING);
                            }
                        } else {
                            setHorizontalAlignment(SwingConstants.LEADING);
                        }
                        this.alignmentSet = false;
                    }
                }
            }
            if (groupHeader) {
                setHorizontalAlignment(SwingConstants.LEADING);
            }
            setEnabled(jTableHeader.isEnabled() && table.isEnabled() && !groupHeader);
            TableColumnModel columnModel = jTableHeader.getColumnModel();
            if (column >= columnModel.getColumnCount() || column < 0) {
                return this;
            }
            int modelColIndex = columnModel.getColumn(column).getModelIndex();
            if (LafUtil.isDefaultIcon(getIcon())  && !groupHeader) {
                BadgeIcon headerAwareIcon = new BadgeIcon();
                setIcon(headerAwareIcon);
                setRolloverIcon(headerAwareIcon);
                setDisabledIcon(headerAwareIcon);
            }
            final boolean isCheckBoxModel = table.getModel() != null && table.getModel() instanceof CheckBoxTableModel;
            if (isCheckBoxModel  && !groupHeader) {
                CheckBoxTableModel checkBoxModel = (CheckBoxTableModel) table.getModel();
                setEnabled(checkBoxModel.isColumnEnabled(modelColIndex));
                // add arrow
                applyHeaderIcon(checkBoxModel, modelColIndex);
                setMnemonic(checkBoxModel.getMnemonic(modelColIndex));
                int mnemIndex = checkBoxModel.getDisplayedMnemonicIndex(modelColIndex);
                if (mnemIndex > 0) {
                    setDisplayedMnemonicIndex(mnemIndex);
                    if (ExtendedTable.disabled) {
                        setBackground(jTableHeader.getBackground());
                    }
                }
            } else {
                setBackground(jTableHeader.getBackground());
            }
            // set required icon text gap according to whether icon is applied
            setIconTextGap((getIcon() != null && (getIcon().getIconWidth() > 0)) ? 5 : 0);
        }
        return this;
    }

    private int countEditableCells(JTable table, int columnIndex) {
        if (!table.isEnabled()) {
            return 0;
        }
        TableModel tableModel = table.getModel();
        if (tableModel instanceof EditableTableModel) {
            EditableTableModel editableTableModel = (EditableTableModel) tableModel;
            int count = 0;
            // Convert the specified column from the view to the model
            int modelColumn = table.convertColumnIndexToModel(columnIndex);
            for (int i = 0; i < table.getRowCount(); i++) {
                if ((editableTableModel.isCellEditable(i, modelColumn) || ExtendedTable.disabled)
                        && !(editableTableModel.isCellLocked(i, modelColumn)
                        && (!editableTableModel.canUnlockCell(i, modelColumn) || !editableTableModel.isCellUnlocked(i, modelColumn)))) {
                    count++;
                }
            }
            return count;
        } else {
            return 0;
        }
    }

    protected boolean isRolledOver(int column, JTableHeader jTableHeader) {
        return ComponentUtil.isColumnRolledOver(jTableHeader, column);
    }
    
    private void applyHeaderIcon(CheckBoxTableModel checkBoxModel, int modelColIndex) {
        Icon currentIcon = getIcon();
        if (currentIcon != null && !(currentIcon instanceof UIResource)) { // do we have already icon?
            return;
        }
        boolean ascending = checkBoxModel.getSortOrder(modelColIndex) == 1;
        BadgeIcon headerAwareIcon = new BadgeIcon();
        if (checkBoxModel.getSortColumn() == modelColIndex) {
            headerAwareIcon.setWrappedIcon(ascending ? checkedIcon : uncheckedIcon);
            if (!ExtendedTable.disabled) {
                setIcon(headerAwareIcon);
                setRolloverIcon(headerAwareIcon);
                return;
            }
        }
        if (checkBoxModel.getSecondarySortColumn() == modelColIndex) {
            headerAwareIcon.setWrappedIcon(ascending ? checkedIcon : uncheckedIcon);
            if (!ExtendedTable.disabled) {
                setIcon(headerAwareIcon);
                setRolloverIcon(headerAwareIcon);
                return;
            }
        }
        if (checkBoxModel.getTertiarySortColumn() == modelColIndex) {
            headerAwareIcon.setWrappedIcon(ascending ? checkedIcon : uncheckedIcon);
            if (ExtendedTable.disabled) {
                headerAwareIcon.setWrappedIcon(null);
            }
        } else {
            headerAwareIcon.setWrappedIcon(null);
        }
        setIcon(headerAwareIcon);
        setRolloverIcon(headerAwareIcon);
    }

    class HeaderButtonUI extends BaseButtonUI {

        private static final String[] STRINGS;

        static {
            String[] encoded = {"TO\u001c", "2\u0004S\u0019(\u00083W\u0013)\u001f\u0013W\u000fc\u000e\u000e]\u0011\u0019\u0013\u0011}\u0013\u0019\u0008\u0014\\\u001e,\u000e\u0008]\u0013", "TO\u001c", ".\u0000P\u0011(2\u0004S\u0019(\u0008OT\u0012.\u000f\u0012q\u0018!\u0016#S\u001e&\u001d\u0013]\u0008#\u001e", ".\u0000P\u0011(2\u0004S\u0019(\u0008OP\u001c.\u0011\u0006@\u00128\u0014\u0005", "2\u0004S\u0019(\u00083W\u0013)\u001f\u0013W\u000fc\t\u0004^\u0018.\u000e\u0004V>\"\u0016\u0014_\u0013", "2\u0004S\u0019(\u00083W\u0013)\u001f\u0013W\u000fc\u001c\u0008^\t(\u0008 Q\t$\u000c\u0004", ".\u0000P\u0011(T\u0005[\u000e,\u0018\rW\u0019\u000f\u001b\u0002Y\u001a?\u0015\u0014\\\u0019", "2\u0004S\u0019(\u00083W\u0013)\u001f\u0013W\u000fc\u001d\u0013]\u0008=2\u0004S\u0019(\u00083]\u0011!\u0015\u0017W\u000f", "05S\u001f!\u001fOU\u000f\"\u000f\u0011z\u0018,\u001e\u0004@/\"\u0016\r]\u000b(\u0008", "2\u0004S\u0019(\u00083W\u0013)\u001f\u0013W\u000fc\u0016\u0000A\t\u000e\u0015\rG\u0010#", "2\u0004S\u0019(\u00083W\u0013)\u001f\u0013W\u000fc\u001c\u0008@\u000e99\u000e^\u0008 \u0014"};
            STRINGS = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                STRINGS[index] = decode(encoded[index], 122, 97, 50, 125, 77);
            }
        }

        @Override
        protected void installKeyboardActions(AbstractButton ab) {
        }

        @Override
        public void update(Graphics g, JComponent c) {
            filtered = PropertyUtil.getBoolean(c, STRINGS[6], false);
            if (!((AbstractButton) c).isContentAreaFilled()) {
                paint(g, c);
                return;
            }
            JTableHeader tHeader = header;
            if (tHeader == null) {
                Container parent = getParent().getParent();
                if (parent instanceof JTableHeader) {
                    tHeader = (JTableHeader) parent;
                }
            }
            boolean isDisabled = (tHeader != null && !tHeader.isEnabled()) || (tHeader != null && tHeader.getTable() != null && !tHeader.getTable().isEnabled());
            if (c.isOpaque()) {
                GradientPainter.paintContainerBackground(tHeader, g);
            }
            Object renderingState = LafUtil.saveRenderingState(g);
            final boolean mouseOverGroupHeader = tHeader != null && tHeader.getTable() != null
                    && Boolean.TRUE.equals(tHeader.getTable().getClientProperty(STRINGS[9]));
            c.putClientProperty(STRINGS[8], mouseOverGroupHeader);
            Shape buttonShape = this.createButtonShape(c, mouseOverGroupHeader);
            Color bg = (getBackground() instanceof UIResource) ? NokiaLookAndFeel.getWhite() : getBackground();
            if (isDisabled) {
                Color disabledBackground = (LafUtil.useUIDisabledColor(tHeader)) ? UIManager.getColor(STRINGS[7]) : Palette.getDisabledColor();
                g.setColor(disabledBackground);
                ((Graphics2D) g).fill(buttonShape);
                if (!ExtendedTable.disabled) {
                    LafUtil.restoreRenderingState(g, renderingState);
                    paint(g, c);
                    return;
                }
            }
            // background paint
            GradientPainter.fillShapeVerticalGradient(c, g, new Color[]{bg, bg}, buttonShape);
            boolean selectedColumn = Boolean.TRUE.equals(c.getClientProperty(STRINGS[5]));
            // lower shade paint
            final Color componentBackground = (getBackground() instanceof UIResource) ? UIManager.getColor(STRINGS[4]) : getBackground();
            final Color selectedHeaderTop = UIManager.getColor(STRINGS[3]);
            GradientPainter.fillShapeVerticalGradient(c, g, new Color[]{bg, (selectedColumn) ? selectedHeaderTop : componentBackground}, new Rectangle2D.Double(1, 3 + (c.getHeight()) / 3, c.getWidth() - 2, 2 * c.getHeight() / 3 - 3));
            LafUtil.restoreRenderingState(g, renderingState);
            paint(g, c);
        }

        private Shape createButtonShape(JComponent c, boolean mouseOverGroupHeader) {
            boolean firstColumn = Boolean.TRUE.equals(c.getClientProperty(STRINGS[11]));
            boolean lastColumn = Boolean.TRUE.equals(c.getClientProperty(STRINGS[10]));
            boolean generateOuterShape = firstColumn && !mouseOverGroupHeader;
            final int radius = Palette.getArcSize();
                
            if (generateOuterShape) {
                if (lastColumn) {
                    return LafUtil.createRoundRect(c, 1, 1, c.getWidth() - 1, c.getHeight() - 1, radius, 5);
                }
                return LafUtil.createPartialRoundRect(c, 1, 1, c.getWidth() - 1, c.getHeight() - 1, radius, 3, 5);
            }
            if (lastColumn) {
                return LafUtil.createPartialRoundRect(c, 1, 1, c.getWidth() - 1, c.getHeight() - 1, radius, 7, 5);
            }           

            return new Rectangle2D.Double(1, 1, c.getWidth(), c.getHeight());            
        }
        
        @Override
        protected Color getDisabledTextColor() {
            if (header != null && header.getTable() != null && header.getTable().isEnabled()) {
                return header.getForeground();
            }
            return super.getDisabledTextColor();
        }

        @Override
        protected void paintText(Graphics g, AbstractButton ab, Rectangle rec, String str) {
            super.paintText(g, ab, rec, str);
            // show the full text as tool tip when the painted text is truncated
            if (header != null && header.getToolTipText() == null && Boolean.TRUE.equals(ab.getClientProperty(STRINGS[1]))
                    && getText() != null) {
                if (str != null && !getText().equals(str) && (str.endsWith(STRINGS[0]) || str.startsWith(STRINGS[2]))) {
                    setToolTipText(getText());
                    if (ExtendedTable.disabled) {
                        setToolTipText(null);
                    }
                } else {
                    setToolTipText(null);
                }
            }
        }
    }

    private class BadgeIcon implements Icon, UIResource {

        private final int iconSpacing = 4;
        private Icon wrappedIcon;
        private static final String[] STRINGS;

        static {
            String[] encoded = {"\\+g;\u0000&+f4\u0000f>F8\tg8", "\\+g;\u0000&9`;\u0000k>l8\u000bN%w2\u0002z%p9\u0001"};
            STRINGS = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                STRINGS[index] = decode(encoded[index], 8, 74, 5, 87, 101);
            }
        }

        public void setWrappedIcon(Icon icon) {
            wrappedIcon = icon;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            int iconX = x;
            if (editableCellCount > 0) {
                int width = paintCountBadge(c, g, x, y);
                iconX += width;
                iconX += iconSpacing;
            }
            if (wrappedIcon != null) {
                int iconY = y + c.getHeight() / 2 - getIconHeight() / 2 + 3;
                wrappedIcon.paintIcon(c, g, iconX, iconY);
            }
            if (filtered) {
                Icon filteredIcon = IconFactory.getFilterIcon();
                filteredIcon.paintIcon(c, g, c.getWidth() - filteredIcon.getIconWidth() - iconSpacing, getHeight() / 2 - filteredIcon.getIconHeight() / 2);
            }

        }

        private int paintCountBadge(Component c, Graphics g, int x, int y) {
            // save attributes
            Object renderingState = LafUtil.saveRenderingState(g);
            int width = badgeWidth();
            // equalize height of the badge with the height of icon pic
            float fontSize = ScaleUtil.scale(10);
            int height = (int) (fontSize + 6);
            RectangularShape roundedRect = LafUtil.createRoundRectangle((JComponent) c, x, y, width, height, 14);
            g.setColor(UIManager.getColor(STRINGS[0]));
            ((Graphics2D) g).fill(roundedRect);
            g.setColor(UIManager.getColor(STRINGS[1]));
            Font prevFont = g.getFont();
            Font font = g.getFont().deriveFont(fontSize).deriveFont(Font.BOLD);
            g.setFont(font);
            FontMetrics metrics = g.getFontMetrics();
            int textWidth = metrics.stringWidth(String.valueOf(editableCellCount));
            g.drawString(String.valueOf(editableCellCount), x + width / 2 - textWidth / 2, y + metrics.getAscent());
            g.setFont(prevFont);
            // restore attributes
            LafUtil.restoreRenderingState(g, renderingState);
            return width;
        }

        private int badgeWidth() {
            int width = 14 + (String.valueOf(editableCellCount).length() - 1) * 5;
            return ScaleUtil.scale(width);
        }

        @Override
        public int getIconWidth() {
            int width = 0;
            if (editableCellCount > 0) {
                width += badgeWidth();
                if (wrappedIcon != null) {
                    width += iconSpacing;
                }
            }
            if (wrappedIcon != null) {
                width += wrappedIcon.getIconWidth();
            }
            if (filtered) {
                width += IconFactory.getFilterIcon().getIconWidth() + 1;
                if (wrappedIcon == null) {
                    width -= 4;
                }
            }
            return width;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    }

}
