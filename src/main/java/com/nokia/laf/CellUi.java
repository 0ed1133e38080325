package com.nokia.laf;

import com.nokia.laf.borders.TableBorder;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiUpdateListener;
import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.EditableTableModel;
import com.nokia.widgets.table.ExtendedTable;
import com.nokia.widgets.table.HighlightTableModel;
import com.nokia.widgets.table.HighlightedCell;
import com.nokia.widgets.table.SizeVariantRenderer;
import com.nokia.widgets.table.SizeVariantValue;
import com.nokia.widgets.table.TableCellEditorBase;
import com.nokia.widgets.table.TableCellRenderers;
import com.nokia.widgets.table.ToggleCellModel;
import com.nokia.widgets.text.DecimalDocument;
import com.nokia.widgets.text.IntegerDocument;
import com.nokia.widgets.text.RangedNumberDocument;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.PropertyUtil;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

/**
 * Table user interface implementation.
 */
public class CellUi extends BasicTableUI {
    private static final String[] strings = decodeAll(74, 32, 39, 109, 21,
            "\u001eAE\u0001p\u0002EF\tp8\u000eE\u0002g.EU",
            "\u0000cH\u0000e%NB\u0003adMH\u0018f/pH\u0004{>",
            ">EU\u0000|$AS\u0008P.IS\"{\u000cOD\u0018f\u0006OT\u0019",
            "\u001eAE\u0001pdBH\u001fq/R",
            "\u0000tF\u000fy/\u000eT\u0019g#PB\t",
            "-ES?z=sH\u001fa/R",
            "\u001eAE\u0001pdSS\u001f|:EC",
            "\u0000tF\u000fy/\u000eN\u0003f/TT(m)LR\tp.",
            "\u001eAE\u0001pdEJ\u001da3tB\u0015a",
            "\u0000tF\u000fy/\u000eB\u0000e>Ys\u0008m>",
            "\tEK\u0001G/NC\u0008g/R\t\u0004v%Nh\u000bs9ES",
            "\tEK\u0001G/NC\u0008g/R\t\u0004v%Nh\u000bs9ES",
            "\u0000tF\u000fy/\u000eT\u0008t8CO9p2T",
            "\u0000tF\u000fy/\u000eO\u0004r\"LN\n}>EC.p&L",
            "\u0000tF\u000fy/\u000eT\u0019g#PB\t",
            "9MF\u0001y",
            "\u001eAE\u0001pdEJ\u001da3tB\u0015a\u000cOI\u0019",
            "\u001eAE\u0001pdEJ\u001da3tB\u0015a\u000cOU\u0008r8OR\u0003q",
            "\u001eAE\u0001pdGU\u0004q\tOK\u0002g",
            "\u0000tF\u000fy/\u000eT\u0008t8CO9p2T",
            "\tEK\u0001G/NC\u0008g/R\t\u001ep&ED\u0019p.",
            "\tEK\u0001G/NC\u0008g/R\t\u000bz)UT\u0008q",
            "\u0000cH\u0000e%NB\u0003adRB\u000cq\u0005NK\u0014",
            "\tEK\u0001G/NC\u0008g/R\t\u001ep&ED\u0019|%Nb\u0003q",
            "\tEK\u0001G/NC\u0008g/R\t\u001fz&LH\u001bp8",
            "\tEK\u0001G/NC\u0008g/R\t\u001ep&ED\u0019|%Nt\u0019t8T",
            "\u0000cH\u0000e%NB\u0003adRB\u000cq\u0005NK\u0014",
            "\tEK\u0001G/NC\u0008g/R\t\u0008c/Nu\u0002b",
            "\tEK\u0001G/NC\u0008g/R\t\u0019t(LB({+BK\u0008q",
            "\tEK\u0001G/NC\u0008g/R\t\u0008q#TF\u000fy/",
            "\u0000tF\u000fy/\u000eT\u0005z=eC\u0004a+BK\u0008V/LK\u001e",
            ")OI\u001bp8Tu\u0002b\u0003NC\u0008m\u001eOj\u0002q/L",
            "\u001eAE\u0001pdHH\u001f|0OI\u0019t&lN\u0003p\tOK\u0002g",
            "\u000fns(G",
            "\u001eAE\u0001pdHH\u001bp8cH\u0001z8",
            "\u001eAE\u0001pdHH\u001bp8cH\u0001z8",
            "\u001eAE\u0001pdHH\u001bp8cH\u0001z8",
            "\u001eAE\u0001pdFH\u000e`9cB\u0001y\u0002I@\u0005y#GO\u0019W%RC\u0008g",
            "\u001eAE\u0001pdDN\u001et(LB\tS%RB\ng%UI\t",
            "\u001eAE\u0001pdEJ\u001da3tB\u0015a\u000cOU\u0008r8OR\u0003q",
            "\u001eAE\u0001pdHH\u001f|0OI\u0019t&lN\u0003p\tOK\u0002g",
            "\u000fns(G",
            "\u001eAE\u0001pdGU\u0004q\tOK\u0002g",
            "\tEK\u0001G/NC\u0008g/R\t\u0008q#To\u000c{.LB\"s,SB\u0019",
            "\tEK\u0001G/NC\u0008g/R\t\u0008q#To\u000c{.LB\"s,SB\u0019");
    private static Color evenRowBackground;
    private static Color defaultBackground;
    private static Color evenRowLineColor;
    private static Color oddRowLineColor;
    private static Color verticalGridColor;
    private static Color selectedForeground;
    private static Color selectedBackground;
    private static Color focusedForeground;
    private static Color disabledBackground;

    private static Icon sortIcon;
    private static Icon filterIcon;

    static {
        evenRowBackground = UIManager.getColor(decode("\u001eAE\u0001pdAK\u0019p8NF\u0019p\u0018OP.z&OU", 74, 32, 39, 109, 21));
        defaultBackground = UIManager.getColor(decode("\u001eAE\u0001pdBF\u000e~-RH\u0018{.", 74, 32, 39, 109, 21));
        evenRowLineColor = UIManager.getColor(decode("\u001eAE\u0001pdHH\u001f|0OI\u0019t&lN\u0003p\tOK\u0002g", 74, 32, 39, 109, 21));
        oddRowLineColor = UIManager.getColor(decode("\u001eAE\u0001pdGU\u0004q\tOK\u0002g", 74, 32, 39, 109, 21));
        verticalGridColor = UIManager.getColor(decode("\u001eAE\u0001pdVB\u001fa#CF\u0001Y#NB.z&OU", 74, 32, 39, 109, 21));
        selectedForeground = UIManager.getColor(decode("\u001eAE\u0001pdFH\u001fp-RH\u0018{.", 74, 32, 39, 109, 21));
        focusedForeground = UIManager.getColor(decode("\u001eAE\u0001pdDN\u001et(LB\tS%RB\ng%UI\t", 74, 32, 39, 109, 21));
        selectedBackground = UIManager.getColor(decode("\u001eAE\u0001pdEC\u0004a+BK\u0008W+CL\ng%UI\t", 74, 32, 39, 109, 21));
        disabledBackground = UIManager.getColor(decode("\u001eAE\u0001pdDN\u001et(LB\tW+CL\ng%UI\t", 74, 32, 39, 109, 21));
        sortIcon = IconFactory.getSortIcon();
        filterIcon = IconFactory.getFilterIcon();
    }

    private PropertyChangeListener propertyListener = new TablePropertyHandler();
    private MouseInputAdapter mouseHoverListener = new MouseHoverHandler();
    private ContainerListener containerListener = new ContainerHandler();
    private FocusListener focusListener = new FocusRepaintHandler();

    private Insets cachedInsets = new Insets(0, 0, 0, 0);
    private boolean rightToLeft = false;

    private Object rowAccessor;
    private Method convertRowMethod;

    private int focusedColumn = -1;

    private EditableTableModel extendedModel;
    private HighlightTableModel secondaryModel;

    private ListSelectionListener selectionListener = new SelectionRepaintHandler();

    /**
     * Decodes a string that is stored XOR-encoded with a five-value key.
     */
    private static String decode(String value, int k0, int k1, int k2, int k3, int k4) {
        char[] chars = value.toCharArray();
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

    /**
     * Decodes all given strings with the same key.
     */
    private static String[] decodeAll(int k0, int k1, int k2, int k3, int k4, String... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = decode(values[i], k0, k1, k2, k3, k4);
        }
        return result;
    }

    /**
     * Creates the ui object for this component.
     * 
     * @param component table as a component
     * @return Ui object
     */
    public static ComponentUI createUI(JComponent component) {
        return new CellUi();
    }

    /**
     * Installs user interface.
     */
    protected void installDefaults() {
        super.installDefaults();
        table.putClientProperty(strings[2], Boolean.TRUE);
        table.setSurrendersFocusOnKeystroke(true);
        Object v = UIManager.get(strings[6]);
        if (v == null || Boolean.TRUE.equals(v)) {
            table.putClientProperty(strings[4], Boolean.TRUE);
        }

        installDefaultRenderers();
        installDefaultEditors();
        updateRowHeight();

        table.putClientProperty(strings[1], new Point(-1, -1));
        updateIntercellSpacing();

        boolean installBorder = true;
        if (table.getParent() instanceof JViewport && table.getParent().getParent() instanceof JScrollPane) {
            LookAndFeel.uninstallBorder(table);
            installBorder = false;
            if (table.getTableHeader() != null) {
                LookAndFeel.uninstallBorder(table.getTableHeader());
                installBorder = NokiaLookAndFeel.fallbackEnabled;
            }
        }

        if (installBorder) {
            LookAndFeel.installBorder(table, strings[3]);
            if (table.getTableHeader() != null) {
                LookAndFeel.installBorder(table.getTableHeader(), strings[0]);
            }
        }
        
        if (PlatformUtil.supportsRowConversion()) {
            try {
                rowAccessor = table.getClass().getMethod(strings[5]);
            } catch (Exception e) {
                // Ignore
            }
        }
    }
    
    private void updateIntercellSpacing() {
        if ((!isHorizontalGridSuppressed()) && table.getShowHorizontalLines()) {
            table.setIntercellSpacing(new DimensionUIResource(1, 1));
            if (!NokiaLookAndFeel.fallbackEnabled) {
                updateRowHeight();
                return;
            }
        }
        
        table.setIntercellSpacing(new DimensionUIResource(1, 0));
        updateRowHeight();
    }

    private void updateRowHeight() {
        int fontSizeAdjustment = NokiaLookAndFeel.getFontSizeDelta();
        final int defaultHeight = (ComponentUtil.isCompact(table) ? 20 : 26);
        table.setRowHeight((int) (defaultHeight + (defaultHeight / 14f * fontSizeAdjustment)));
    }

    /**
     * Installs default editors.
     */
    private void installDefaultEditors() {
        table.setDefaultEditor(Boolean.class, new CellUi.CheckBoxCellEditor());
        table.setDefaultEditor(Object.class, new CellUi.ClassConstructingCellEditor());
        table.setDefaultEditor(Number.class, new CellUi.RightAlignedCellEditor());
    }

    /**
     * Installs default renderers.
     */
    private void installDefaultRenderers() {
        table.setDefaultRenderer(Number.class, new CellUi.AlignedTextRenderer());
        table.setDefaultRenderer(Integer.class, new CellUi.AlignedTextRenderer());

        table.setDefaultRenderer(Double.class, new CellUi.NumberCellRenderer());
        table.setDefaultRenderer(Float.class, new CellUi.NumberCellRenderer());
        table.setDefaultRenderer(Object.class, new TableCellRenderers());
        table.setDefaultRenderer(Icon.class, new CellUi.IconCellRenderer());
        table.setDefaultRenderer(ImageIcon.class, new CellUi.IconCellRenderer());
        table.setDefaultRenderer(Date.class, new CellUi.DateCellRenderer());
        table.setDefaultRenderer(Boolean.class, new CellUi.BooleanCellRenderer());

        final SizeVariantRenderer svRenderer = new SizeVariantRenderer();
        svRenderer.setSizeVariant(strings[15]);
        table.setDefaultRenderer(SizeVariantValue.class, svRenderer);
    }

    private class EnterKeyAction extends AbstractAction {

        public void actionPerformed(ActionEvent ae) {
            if (table == null) {
                return;
            }
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }

            JRootPane rootPane = table.getRootPane();
            if (rootPane == null) {
                return;
            }
            
            InputMap cellIM = rootPane.getInputMap(
                    JComponent.WHEN_IN_FOCUSED_WINDOW);
            ActionMap cellAM = rootPane.getActionMap();
            if (cellIM == null || cellAM == null) {
                return;
            }
            
            Object actionKey = cellIM.get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            if (actionKey == null) {
                return;
            }
    
            Action a = cellAM.get(actionKey);
            if (a != null) {
                ActionEvent newEvent = new ActionEvent(
                        rootPane, ae.getID(), ae.getActionCommand(),
                        ae.getWhen(), ae.getModifiers());
                a.actionPerformed(newEvent);
            }
        }
    }

    /**
     * Installs keyboard actions of this user interface.
     */
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        InputMap im = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key = KeyStroke.getKeyStroke(strings[33]);
        ActionMap actionMap = table.getActionMap();
        Object actionKey = im.get(key);
        Action a = new EnterKeyAction();
        actionMap.put(actionKey, a);
    }

    protected void uninstallKeyboardActions() {
        InputMap im = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key = KeyStroke.getKeyStroke(strings[41]);
        ActionMap actionMap = table.getActionMap();
        Object actionKey = im.get(key);
        actionMap.remove(actionKey);
        super.uninstallKeyboardActions();
    }

    /**
     * Installs listeners.
     */
    protected void installListeners() {
        super.installListeners();
        table.addPropertyChangeListener(propertyListener);
        table.addMouseMotionListener(mouseHoverListener);
        table.addMouseListener(mouseHoverListener);
        table.addContainerListener(containerListener);
        table.addFocusListener(focusListener);
        if (table.getSelectionModel() != null) {
            table.getSelectionModel().addListSelectionListener(selectionListener);
        }
        UiUpdateListener.getInstance().installOn(table);
    }

    /**
     * Uninstalls listeners.
     */
    protected void uninstallListeners() {
        super.uninstallListeners();
        table.removePropertyChangeListener(propertyListener);
        table.removeMouseMotionListener(mouseHoverListener);
        table.removeMouseListener(mouseHoverListener);
        table.removeContainerListener(containerListener);
        table.removeFocusListener(focusListener);
        if (table.getSelectionModel() != null) {
            table.getSelectionModel().removeListSelectionListener(selectionListener);
        }
        UiUpdateListener.getInstance().uninstallFrom(table);
    }

    /**
     * Updates user interface.
     * 
     * @param g Graphics object
     * @param c Component
     */
    public void update(Graphics g, JComponent c) {
        updateModelReferences();

        if (c.isOpaque()) {
            Color color = g.getColor();
            GradientPainter.paintContainerWithFlag(
                    c,
                    g,
                    c.getParent() instanceof JViewport ? 1 : 0);
            int tableHeight = table.getRowCount() * table.getRowHeight();
            if (c.getParent() instanceof JViewport && tableHeight < c.getParent().getHeight()) {
                Shape clip = g.getClip();
                g.clipRect(0, tableHeight, table.getWidth(), table.getHeight());
                LafUtil.paintEmptyArea(g, table, SwingUtilities.getLocalBounds(c));
                g.setClip(clip);
            }
            
            if (!(c.getBackground() instanceof UIResource)) {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, table.getWidth(), table.getHeight());
            }
            g.setColor(color);
            paint(g, c);
        } else {
            super.update(g, c);
        }
    }

    protected void updateModelReferences() {
        TableModel m = table.getModel();
        extendedModel = (m instanceof EditableTableModel) ? (EditableTableModel) m : null;
        secondaryModel = (m instanceof HighlightTableModel) ? (HighlightTableModel) m : null;
    }

    /**
     * Paints a table.
     * 
     * @param g Graphics object
     * @param c Component
     */
    public void paint(Graphics g, JComponent c) {
        NokiaLookAndFeel.applyRenderingHints(g);
        if (table.getRowCount() > 0 && table.getColumnCount() > 0) {
            focusedColumn = -1;
            rightToLeft = ComponentUtil.isPlainTable(table);
            Rectangle clip = g.getClipBounds();
            Point ul = clip.getLocation();
            Point lr = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);

            int firstRow = table.rowAtPoint(ul);
            int lastRow = table.rowAtPoint(lr);
            if (firstRow == -1) {
                firstRow = 0;
            }
            if (lastRow == -1) {
                lastRow = table.getRowCount() - 1;
            }

            boolean ltr = table.getComponentOrientation().isLeftToRight();
            int firstColumn = table.columnAtPoint(ltr ? ul : lr);
            int lastColumn = table.columnAtPoint(ltr ? lr : ul);
            if (firstColumn == -1) {
                firstColumn = 0;
            }
            if (lastColumn == -1) {
                lastColumn = table.getColumnCount() - 1;
            }

            paintGrid(g, firstRow, lastRow, firstColumn, lastColumn);
            paintCells(g, firstRow, lastRow, firstColumn, lastColumn);
        } else {
            paintEmptyText(g);
        }
    }

    protected void paintEmptyText(Graphics g) {
        String text = getEmptyTableText();
        if (text == null) {
            return;
        }
        
        FontMetrics fm = g.getFontMetrics();
        Insets insets = table.getInsets();

        if (table.getBorder() instanceof TableBorder && table.isEnabled()) {
            g.setColor(NokiaLookAndFeel.getWhite());
            g.fillRect(
                insets.left, 0,
                table.getWidth() - 1 - (insets.left + insets.right),
                table.getHeight() - 1 - insets.bottom);
        }

        if (table.isFocusOwner()) {
            Border border = UIManager.getBorder(strings[37]);
            int x = insets.left;
            int y = insets.top;
            int w = table.getWidth() - (insets.left + insets.right);
            int h = fm.getHeight() + 1;
            border.paintBorder(table, g, x, y, w, h);
        }

        g.setColor(table.isEnabled() ?
                UIManager.getColor(strings[39]) :
                UIManager.getColor(strings[38]));
        g.drawString(text, 10, fm.getMaxAscent() + 1);
    }

    /**
     * Returns the preferred size of a table.
     * 
     * @param component table as a component
     * @return Dimension object of a table
     */
    public Dimension getPreferredSize(JComponent component) {
        Dimension d = super.getPreferredSize(component);
        if (table.getRowCount() <= 0 && getEmptyTableText() != null) {
            FontMetrics fm = table.getFontMetrics(table.getFont());
            d.height += fm.getHeight() + 1;
        }

        Insets tableInsets = table.getInsets();
        if (table.getParent() instanceof JViewport) {
            d.height += 1;
        }
        d.height += tableInsets.top + tableInsets.bottom;
        
        if (!PropertyUtil.isTrue(table, strings[7])) {
            d.width += tableInsets.left + tableInsets.right;
        }

        return d;
    }

    /**
     * Calculates and returns the minimum size for a table.
     * 
     * @param component to calculate minimum size
     * @return Dimension object
     */
    public Dimension getMinimumSize(JComponent component) {
        Dimension d = super.getMinimumSize(component);
        Insets tableInsets = table.getInsets();
        if (table.getParent() instanceof JViewport) {
            d.height += 1;
        }
        d.height += tableInsets.top + tableInsets.bottom;
        d.width += tableInsets.left + tableInsets.right;
        return d;
    }

    protected String getEmptyTableText() {
        Object msg = table.getClientProperty(strings[9]);
        if (msg == null) {
            msg = UIManager.get(strings[8]);
        }
        return msg == null ? null : msg.toString();
    }

    private void paintGrid(Graphics g, int fromRow, int toRow, int fromColumn, int toColumn) {
        Rectangle bounds = table.getCellRect(fromRow, fromColumn, true)
                .union(table.getCellRect(toRow, toColumn, true));

        Color gridColor = null;
        boolean gridChanged = !(table.getGridColor() instanceof UIResource); 
        boolean horizontalGridSuppressed = isHorizontalGridSuppressed();

        if (table.getShowHorizontalLines() && (!horizontalGridSuppressed)) {
            int tableWidth = bounds.x + bounds.width;
            int y = bounds.y;
            for (int row = fromRow;
                    (row == fromRow && NokiaLookAndFeel.fallbackEnabled) || row <= toRow; row++) {
                if (gridChanged && !NokiaLookAndFeel.fallbackEnabled) {
                    gridColor = table.getGridColor();
                } else if ((row % 2 == 0 || table.getColumnCount() > 1 && table.isCellEditable(row, 1))
                        && table.isEnabled()) {
                    gridColor = NokiaLookAndFeel.fallbackEnabled ? 
                            oddRowLineColor : 
                            evenRowLineColor;
                } else {
                    gridColor = oddRowLineColor;
                }

                y += table.getRowHeight(row);
                g.setColor(gridColor);
                g.drawLine(bounds.x, y - 1, tableWidth - 1, y - 1);
            }
        }

        if (table.getShowVerticalLines()) {
            if (gridChanged) {
                g.setColor(table.getGridColor());
                if (NokiaLookAndFeel.fallbackEnabled) {
                    g.setColor(table.isEnabled() ? CellUi.verticalGridColor : UIManager.getColor(strings[42]));
                }
            } else {
                g.setColor(table.isEnabled() ? CellUi.verticalGridColor : UIManager.getColor(strings[42]));
            }
            TableColumnModel cm = table.getColumnModel();
            int tableHeight = bounds.y + bounds.height;

            if (table.getComponentOrientation().isLeftToRight()) {
                int x = bounds.x;

                for (int column = fromColumn;
                        (column == fromColumn && NokiaLookAndFeel.fallbackEnabled) || column <= toColumn; column++) {
                    if (column != table.getColumnCount() - 1 || NokiaLookAndFeel.fallbackEnabled) {
                        x += cm.getColumn(column).getWidth();
                        g.drawLine(x - 1, 0, x - 1, column < table.getColumnCount() - 1 ?
                             tableHeight - 1 :
                             tableHeight - 4);
                    }
                }

                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }

            int x = bounds.x + bounds.width;

            for (int column = fromColumn;
                    (column == fromColumn && NokiaLookAndFeel.fallbackEnabled) || column < toColumn; column++) {
                x -= cm.getColumn(column).getWidth();
                g.drawLine(x - 1, 0, x - 1, tableHeight - 1);
            }
            int lastColumnLeft = x - cm.getColumn(toColumn).getWidth();
            g.drawLine(lastColumnLeft, 0, lastColumnLeft, tableHeight - 1);
        }
    }

    private void paintCells(Graphics g, int fromRow, int toRow, int fromColumn, int toColumn) {

        JTableHeader header = table.getTableHeader();
        TableColumn draggedColumn = (header == null ? null : header.getDraggedColumn());
        TableColumnModel cm = table.getColumnModel();
        int columnMargin = cm.getColumnMargin();
        Rectangle cellRect = null;

        int leftInset = 0;
        if (!(table instanceof ExtendedTable)) {
            table.getInsets(cachedInsets);
            leftInset = cachedInsets.left;
        }
        String alignment = (String) table.getClientProperty(strings[19]);

        if (table.getComponentOrientation().isLeftToRight()) {
            int row = fromRow;
            while (row <= toRow) {
                cellRect = table.getCellRect(row, fromColumn, false);
                for (int column = fromColumn;
                        (column == fromColumn && NokiaLookAndFeel.fallbackEnabled) || column <= toColumn; column++) {
                    TableColumn aColumn = cm.getColumn(column);

                    int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - columnMargin;
                    if ((column == table.getColumnCount() - 1) &&
                                    table instanceof ExtendedTable &&
                                    table.getParent() instanceof JViewport) {
                        cellRect.width += 1;
                    }

                    boolean firstColumn = (column == 0);
                    if (firstColumn) {
                        cellRect.x += leftInset;
                        cellRect.width -= leftInset;
                    }
                    if (aColumn != draggedColumn) {
                        paintCell(g, cellRect, alignment, row, column);
                    }
                    if (firstColumn) {
                        cellRect.x -= leftInset;
                        cellRect.width += leftInset;
                    }

                    cellRect.x += columnWidth;
                }
                
                row++;
            }
        } else {
            int row = fromRow;
            while (row <= toRow) {
                cellRect = table.getCellRect(row, fromColumn, false);

                TableColumn aColumn = cm.getColumn(fromColumn);
                if (aColumn != draggedColumn) {
                    int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - columnMargin;
                    paintCell(g, cellRect, alignment, row, fromColumn);
                }

                for (int column = fromColumn + 1;
                        (column == fromColumn + 1 && NokiaLookAndFeel.fallbackEnabled) || column <= toColumn;
                        column++) {
                    aColumn = cm.getColumn(column);

                    int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - columnMargin;
                    cellRect.x -= columnWidth;

                    if (aColumn != draggedColumn) {
                        paintCell(g, cellRect, alignment, row, column);
                    }
                }
                
                row++;
            }
        }

        if (table.getShowHorizontalLines()) {
            paintLastRowLine(g, toRow, cellRect);
        }
        
        if (!ComponentUtil.isSideLinesHidden(table) && table.getParent() instanceof JViewport
                    && table.getParent().getParent() instanceof JScrollPane) {
            if (!((JScrollPane) table.getParent().getParent()).getVerticalScrollBar().isVisible()
                        && table.getShowHorizontalLines()) {
                g.setColor(UIManager.getColor(strings[18]));

                g.drawLine(0, 0, 0, table.getHeight() - 2);
                g.drawLine(table.getWidth() - 1, 0, table.getWidth() - 1, table.getHeight() - 2);
            }
        }

        if (draggedColumn != null) {
            paintColumn(g, fromRow, toRow, draggedColumn, header.getDraggedDistance());
        }
        rendererPane.removeAll();
    }

    private void paintLastRowLine(Graphics g, int toRow, Rectangle cellRect) {
        if (table.getRowCount() == 0) {
            return;
        }

        if (cellRect != null && toRow == table.getRowCount() - 1) {
            Insets insets = table.getInsets();
            g.setColor(UIManager.getColor(strings[40]));
            g.drawLine(
                insets.left,
                cellRect.y + cellRect.height,
                table.getWidth() - 1 - insets.right,
                cellRect.y + cellRect.height);
        }
    }

    private void paintCell(Graphics g, Rectangle cellRect, String alignment, int row, int column) {
        if (focusedColumn < 0 && cellRect.x < 4) {
            focusedColumn = column;
        }
        ListSelectionModel rsm = table.getSelectionModel();
        TableColumnModel cm = table.getColumnModel();

        boolean rowIsLead = rsm.getLeadSelectionIndex() == row;
        boolean columnIsLead = cm.getSelectionModel().getLeadSelectionIndex() == column;

        boolean cellHasFocus = rowIsLead && columnIsLead && table.isFocusOwner();

        if (table.isFocusOwner() &&
                (rsm.getLeadSelectionIndex() < 0 || cm.getSelectionModel().getLeadSelectionIndex() < 0)) {
            cellHasFocus = row == 0 && column == 0;
        }

        if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
            Component component = table.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();

            if (!NokiaLookAndFeel.fallbackEnabled) {
                return;
            }
        }
        
        TableCellRenderer renderer = table.getCellRenderer(row, column);
        Component c = prepareRendererComponent(renderer, row, column, cellHasFocus);
        boolean isDisabled = (table != null) && (!table.isEnabled()) ||
                ((c != null) && (!c.isEnabled()));
        
        applyUnsetFont(g, cellRect, row, column, c);

        JLabel highlightedCellLabel = null;
        if (alignment != null && c instanceof JLabel) {
            highlightedCellLabel = (JLabel) c;
            LafUtil.prepareLabel(highlightedCellLabel, alignment);
            decorateLabel(highlightedCellLabel, row, column);
        }

        rendererPane.paintComponent(g, c, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
        
        if (table.isEnabled() && isDisabled && row > 0 && !cellHasFocus && !(table.isCellSelected(row, column))) {
            if (row % 2 == 1) {
                g.setColor(UIManager.getColor(strings[32]));
                g.drawLine(cellRect.x, cellRect.y, (cellRect.x + cellRect.width) - 1, cellRect.y);
                
                if (row < table.getRowCount() - 1) {
                    g.drawLine(cellRect.x, (cellRect.y + cellRect.height) - 1, 
                            (cellRect.x + cellRect.width) - 1, (cellRect.y + cellRect.height) - 1);
                }
            }
        }

        if (c != null) {
            paintEditHandle(g, cellRect, row, column, c, cellHasFocus);

            paintIcons(g, cellRect, row, column, c, cellHasFocus);

            if (highlightedCellLabel != null) {
                LafUtil.restoreLabel(highlightedCellLabel);
            }
        }
    }

    protected void decorateLabel(JLabel highlightedCellLabel, int row, int column) {
        HighlightedCell highlightedCell = (HighlightedCell) table
            .getClientProperty(strings[13]);
        if (highlightedCell == null) {
            return;
        }
        int highlightedRow = highlightedCell.getRow();
        if (table.getModel() instanceof CheckBoxTableModel) {
            highlightedRow = ((CheckBoxTableModel) table.getModel()).convertRow(highlightedRow);
        }
        int highlightedColumn = table.convertColumnIndexToView(highlightedCell.getColumn());

        if (row != highlightedRow || column != highlightedColumn) {
            return;
        }
        
        applyHighlightText(highlightedCellLabel, highlightedCell);
    }

    protected void paintIcons(Graphics g, Rectangle cellRect, int row, int column, Component c, boolean cellHasFocus) {
        ToggleCellModel toggleModel = (table.isEnabled() && table.getModel() instanceof ToggleCellModel) ?
                (ToggleCellModel) table.getModel() :
                null;
        
        int modelColumn = table.convertColumnIndexToModel(column);
        int modelRow = convertRowIndex(row);
        boolean showSortIcon = (toggleModel != null) && toggleModel.isSortIconShown(modelRow, modelColumn);
        boolean showFilterIcon = (toggleModel != null) && toggleModel.isFilterIconShown(modelRow, modelColumn);
        
        final int sortIconPos = cellRect.x + cellRect.width - sortIcon.getIconWidth() - 5;
        int iconOffset = 0;
        if (c instanceof JComponent && PropertyUtil.hasProperty((JComponent) c, CellUi.strings[11])) {
            iconOffset = PropertyUtil.getInt((JComponent) c, CellUi.strings[10]);
        }
        
        if (showFilterIcon) {
            Shape clip = g.getClip();
            g.setClip(cellRect);
            filterIcon.paintIcon(
                table, g,
                sortIconPos + iconOffset,
                cellRect.y + cellRect.height / 2 - filterIcon.getIconHeight() / 2);
            g.setClip(clip);

            if (!NokiaLookAndFeel.fallbackEnabled) {
                return;
            }
        }
        
        if (showSortIcon) {
            Shape clip = g.getClip();
            g.setClip(cellRect);
            sortIcon.paintIcon(
                    table, g,
                    sortIconPos + iconOffset + 3,
                    cellRect.y + cellRect.height / 2 - sortIcon.getIconHeight() / 2);
            g.setClip(clip);
        }
    }

    protected void paintEditHandle(Graphics g, Rectangle cellRect, int row, int column, Component c,
            boolean cellHasFocus) {
        if (table.isEnabled() && (extendedModel != null) && table.isCellEditable(row, column)) {
            int modelColumn = table.convertColumnIndexToModel(column);
            int modelRow = convertRowIndex(row);

            if (extendedModel.hasEditHandle(modelRow, modelColumn) && extendedModel.isEditHandleVisible(modelRow, modelColumn)) {
                int handleOffset = 0;
                if (c instanceof JComponent && PropertyUtil.hasProperty((JComponent) c, CellUi.strings[44])) {
                    handleOffset = PropertyUtil.getInt((JComponent) c, CellUi.strings[43]);
                }
                LafUtil.paintEditHandle(g, (JComponent) c,
                    cellRect.x + cellRect.width + 5 + handleOffset,
                    cellRect.y + cellRect.height / 2 + 1, 8);
            }
        }
    }
    
    protected void applyUnsetFont(Graphics g, Rectangle cellRect, int row, int column, Component c) {
        if (extendedModel == null) {
            return;
        }
        
        int modelColumn = table.convertColumnIndexToModel(column);
        int modelRow = convertRowIndex(row);

        if (extendedModel.isValueSet(modelRow, modelColumn) || !table.isEnabled()) {
            return;
        }
        
        Color fg = c.getForeground();
        if (fg == null || fg instanceof UIResource) {
            c.setForeground(UIManager.getColor(strings[17]));
            c.setFont(UIManager.getFont(strings[16]));
        }
    }

    protected int convertRowIndex(int row) {
        if (!PlatformUtil.supportsRowConversion() || rowAccessor == null) {
            return row;
        }

        try {
            if (convertRowMethod == null) {
                convertRowMethod = table.getClass().getMethod(strings[31], int.class);
            }
            return (Integer) convertRowMethod.invoke(table, row);
        } catch (Exception e) {
            return row;
        }
    }

    protected Component prepareRendererComponent(TableCellRenderer renderer, int row, int column, boolean cellHasFocus) {
        Component c = table.prepareRenderer(renderer, row, column);
        if (c == null) {
            return null;
        }

        final boolean isEditable = isEditableCell(table, row, column) && table.isEnabled();
        final boolean isDisabled = ((!(table.isEnabled())) ||
                ((secondaryModel != null) && secondaryModel.isCellDisabled(convertRowIndex(row), table.convertColumnIndexToModel(column))));

        final boolean editable = table.isCellEditable(row, column) && table.isEnabled() &&
                PropertyUtil.getBoolean(table, strings[30], true);

        boolean componentDisabled = false;
        if (c instanceof JComponent) {
            JComponent jcell = (JComponent) c;
            jcell.putClientProperty(strings[20], table.isCellSelected(row, column));
            jcell.putClientProperty(strings[29], editable);
            jcell.putClientProperty(strings[25], focusedColumn == column || !table.isCellSelected(row, column - 1));
            jcell.putClientProperty(strings[23], column >= table.getColumnCount() - 1 ||
                    !table.isCellSelected(row, column + 1));
            jcell.putClientProperty(strings[27], row % 2 == 0);
            jcell.putClientProperty(strings[24], ComponentUtil.isRolloverCell(table, row, column));
            jcell.putClientProperty(strings[21], cellHasFocus);
            jcell.putClientProperty(strings[28], table.isEnabled());
            jcell.putClientProperty(strings[26], table.getClientProperty(strings[22]));

            componentDisabled = !(table.isEnabled()) && LafUtil.useDisabledBackground(table);
        }

        setRendererBackground(row, column, cellHasFocus, c, isEditable, isDisabled);
        setRendererForeground(row, column, c, isEditable, isDisabled, editable);

        c.setEnabled(!isDisabled);
        if (componentDisabled && (c.getBackground() instanceof UIResource)) {
            c.setBackground(CellUi.disabledBackground);
        }

        return c;
    }

    protected void setRendererForeground(int row, int column, Component c,
            boolean isEditable, boolean isDisabled,
            boolean editable) {
        Color color;
        Color fg = c.getForeground();
        if (fg == null || fg instanceof UIResource) {
            if (table.isCellSelected(row, column) || NokiaLookAndFeel.fallbackEnabled) {
                if (!isEditable || !editable || NokiaLookAndFeel.fallbackEnabled) {
                    color = table.getSelectionForeground();
                } else {
                    color = selectedForeground;
                }
            } else if (isEditable) {
                color = NokiaLookAndFeel.getControlInfo();
            } else if (isDisabled) {
                color = focusedForeground;
            } else {
                color = selectedForeground;
            }
            c.setForeground(color);
        }
    }

    protected void setRendererBackground(int row, int column, boolean cellHasFocus, Component c,
            boolean isEditable, boolean isDisabled) {
        Color color;
        Color bg = c.getBackground();
        if (bg == null || bg instanceof UIResource) {
            boolean noGrid = isHorizontalGridSuppressed();
            boolean rowSelected = ComponentUtil.isRolloverCell(table, row, column) ||
                    (table.getRowSelectionAllowed() &&
                            (!table.getCellSelectionEnabled()) &&
                            ComponentUtil.isRolloverRow(table, row));
            
            if (!table.isCellSelected(row, column) && !NokiaLookAndFeel.fallbackEnabled) {
                if (!noGrid) {
                    if (rightToLeft) {
                        color = CellUi.defaultBackground;
                    } else {
                        color = rowSelected ? 
                                UIManager.getColor(strings[35]) :
                                NokiaLookAndFeel.getWhite();
                    }
                } else if (isDisabled) {
                    color = CellUi.defaultBackground;
                } else if (row % 2 == 0) {
                    color = rowSelected ? 
                            UIManager.getColor(strings[34]) :
                            CellUi.evenRowBackground;
                } else {
                    color = rowSelected ? 
                            UIManager.getColor(strings[36]) :
                            CellUi.defaultBackground;
                }
            } else {
                if (!isEditable || !(cellHasFocus) || (table.getColumnCount() <= 1) || rightToLeft
                        || NokiaLookAndFeel.fallbackEnabled) {
                    color = table.getSelectionBackground();
                } else {
                    color = selectedBackground;
                }
            }
            c.setBackground(color);
        }
    }

    protected boolean isHorizontalGridSuppressed() {
        Object value = table.getClientProperty(strings[14]);
        if (value == null || Boolean.TRUE.equals(value)) {
            return true;
        }
        
        return false;
    }

    protected boolean isEditableCell(JTable mytable, int row, int column) {
        return mytable.isCellEditable(row, column);
    }

    private void paintColumn(Graphics g, int fromRow, int toRow, TableColumn draggedColumn, int distance) {
        int draggedColumnIndex = viewColumnIndex(draggedColumn);
        String alignment = (String) table.getClientProperty(strings[12]);
        Rectangle section = table.getCellRect(fromRow, draggedColumnIndex, true)
                .union(table.getCellRect(toRow, draggedColumnIndex, true));

        g.setColor(table.getParent().getBackground());
        g.fillRect(section.x, section.y, section.width, section.height);
        section.x += distance;

        g.setColor(table.getBackground());
        g.fillRect(section.x, section.y, section.width, section.height);

        if (table.getShowVerticalLines()) {
            g.setColor(table.getGridColor());
            final int xmin = section.x;
            final int ymin = section.y;
            final int xmax = xmin + section.width - 1;
            final int ymax = ymin + section.height - 1;

            g.drawLine(xmin - 1, ymin, xmin - 1, ymax);
            g.drawLine(xmax, ymin, xmax, ymax);
        }

        for (int row = fromRow; (row == fromRow && NokiaLookAndFeel.fallbackEnabled) || row <= toRow; row++) {
            Rectangle cellRect = table.getCellRect(row, draggedColumnIndex, false);
            cellRect.x += distance;

            paintCell(g, cellRect, alignment, row, draggedColumnIndex);

            if (table.getShowHorizontalLines()) {
                g.setColor(table.getGridColor());
                Rectangle assignedRect = table.getCellRect(row, draggedColumnIndex, true);
                assignedRect.x += distance;
                int xmin = assignedRect.x;
                int ymin = assignedRect.y;
                int xmax = xmin + assignedRect.width - 1;
                int ymax = ymin + assignedRect.height - 1;
                g.drawLine(xmin, ymax, xmax, ymax);
            }
        }
    }

    private int viewColumnIndex(TableColumn column) {
        TableColumnModel cm = table.getColumnModel();
        for (int i = 0; (i == 0 && NokiaLookAndFeel.fallbackEnabled) || i < cm.getColumnCount(); i++) {
            if (cm.getColumn(i) == column) {
                return i;
            }
        }
        return -1;
    }

    public class FocusRepaintHandler implements FocusListener {

        public void focusGained(FocusEvent e) {
            int leadRow = table.getSelectionModel().getLeadSelectionIndex();
            int leadCol = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
            if (leadRow < 0 || leadCol < 0) {
                Rectangle rect = table.getCellRect(0, 0, true);
                if (rect != null) {
                    table.repaint(rect);
                }
            }
            
            if (table.getRowCount() <= 0) {
                table.repaint();
            }
        }

        public void focusLost(FocusEvent e) {
            focusGained(e);
        }
    }
    
    public class SelectionRepaintHandler implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) {
                return;
            }

            Rectangle rect = table.getCellRect(0, 0, true);
            if (rect != null) {
                table.repaint(rect);
            }
        }

    }


    /**
     * Table property changes listener.
     */
    public class TablePropertyHandler implements PropertyChangeListener {
        private static final String[] strings = decodeAll(46, 19, 88, 11, 98,
                "K}9i\u000eKw",
                "]{7|*Aa1q\r@g9g.G}=x",
                "zr:g\u0007fv9o\u0007\\=:d\u0010Jv*",
                "]v4n\u0001Zz7e/Aw=g",
                "dP7f\u0012A}=e\u0016\u0000`1q\u0007xr*b\u0003@g",
                "dG9i\u000eK=+\u007f\u0010Gc=o",
                "dG9i\u000eK==f\u0012Zj\u000cn\u001aZ",
                "O};n\u0011Z|*",
                "\\|/X\r\\g=y",
                "zr:g\u0007\u0000q7y\u0006Ka",
                "dP7f\u0012A}=e\u0016\u0000~7~\u0011KC7b\u000cZ",
                "dG9i\u000eK=+d\u0010Zv*B\u000c]g9g\u000eKw");

        public void propertyChange(PropertyChangeEvent evt) {
            if (table == null) {
                return;
            }

            if (strings[7].equals(evt.getPropertyName())) {
                Component c = (Component) evt.getNewValue();
                boolean installBorder = true;
                if (c instanceof JViewport && c.getParent() instanceof JScrollPane) {
                    LookAndFeel.uninstallBorder(table);
                    installBorder = false;
                    if (table.getTableHeader() != null) {
                        LookAndFeel.uninstallBorder(table.getTableHeader());
                        installBorder = NokiaLookAndFeel.fallbackEnabled;
                    }
                }
                
                if (installBorder) {
                    LookAndFeel.installBorder(table, strings[9]);
                    if (table.getTableHeader() != null) {
                        LookAndFeel.installBorder(table.getTableHeader(), strings[2]);
                    }
                }
                    
                if (evt.getNewValue() == null && table != null) {
                    // Reset the stored point once the new value is gone
                    Point p = (Point) table.getClientProperty(strings[10]);
                    if (p != null) {
                        p.move(-1, -1);
                    }
                }
            }

            if (strings[8].equals(evt.getPropertyName())) {
                if (evt.getNewValue() == null) {
                    return;
                }
                
                table.putClientProperty(strings[11], (evt.getNewValue() != null));
                rowAccessor = evt.getNewValue();
                convertRowMethod = null;
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }

            if (strings[6].equals(evt.getPropertyName())) {
                table.revalidate();
                table.repaint();
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }

            if (strings[4].equals(evt.getPropertyName())) {
                updateRowHeight();
                table.revalidate();
                table.repaint();
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }

            if (strings[5].equals(evt.getPropertyName()) ||
                    strings[1].equals(evt.getPropertyName())) {
                updateIntercellSpacing();
                table.revalidate();
                table.repaint();
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }

            if (strings[0].equals(evt.getPropertyName())) {
                if (table.getParent() == null ||
                        !(table.getParent().getParent() instanceof JScrollPane)) {
                    return;
                }
                table.getParent().getParent().repaint();
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }
            
            if (strings[3].equals(evt.getPropertyName())) {
                Object oldValue = evt.getOldValue();
                if (oldValue instanceof ListSelectionModel) {
                    ((ListSelectionModel) oldValue).
                           removeListSelectionListener(selectionListener);
                }
                
                Object newValue = evt.getNewValue();
                if (newValue instanceof ListSelectionModel) {
                    ((ListSelectionModel) newValue).
                            addListSelectionListener(selectionListener);
                }
            }
        }
    }

    public class ContainerHandler extends ContainerAdapter {
        private static final String[] strings = decodeAll(122, 1, 116, 73, 87, "\tl\u0015%;", "0B\u001b$'\u0015o\u0011'#Tr\u001d32,`\u0006 6\u0014u");

        public void componentAdded(ContainerEvent evt) {
            if (table == null) {
                return;
            }

            Component c = table.getEditorComponent();
            Insets i = table.getInsets();

            if (c instanceof JComponent) {
                ((JComponent) c).putClientProperty(strings[1], strings[0]);
            }
            if (c instanceof JTextField) {
                JTextField tf = (JTextField) c;
                Document doc = tf.getDocument();
                if (doc instanceof IntegerDocument ||
                        doc instanceof RangedNumberDocument ||
                        doc instanceof DecimalDocument) {
                    tf.setHorizontalAlignment(SwingConstants.RIGHT);
                }
            }

            if (c != null && c == evt.getChild()) {
                if (i != null && i.left > 0) {
                    Rectangle r = c.getBounds();
                    if (r.x < i.left) {
                        r.x += i.left;
                        r.width -= i.left;
                        c.setBounds(r);
                    }
                }
            }
        }
    }

    public class MouseHoverHandler extends MouseInputAdapter {
        private static final String[] strings = decodeAll(68, 29, 17, 94, 71, "\u000eIp<+!3t:.0|s2\"\u000crg;5", "\u000e^~37+st03jp~+4!M~7)0", "\u000e^~37+st03jp~+4!M~7)0");

        public void mouseMoved(MouseEvent e) {
            Point lastHovered = (Point) table.getClientProperty(strings[1]);
            int previousRow = table.rowAtPoint(lastHovered);
            int previousColumn = table.columnAtPoint(lastHovered);

            Point where = e.getPoint();
            int currentRow = table.rowAtPoint(where);
            int currentColumn = table.columnAtPoint(where);

            if (currentRow >= 0 && currentColumn >= 0) {
                if (table.isCellEditable(currentRow, currentColumn) &&
                        !Boolean.FALSE.equals(table.getClientProperty(strings[0]))) {
                    LafUtil.setEditableHover(table);
                    if (NokiaLookAndFeel.fallbackEnabled) {
                        LafUtil.clearEditableHover(table);
                    }
                } else {
                    LafUtil.clearEditableHover(table);
                }
            }

            lastHovered.move((int) where.getX(), (int) where.getY());
            Rectangle rect = table.getCellRect(previousRow, previousColumn, true);
            rect.setFrame(0, rect.getY(), table.getWidth(), rect.getHeight());
            table.repaint(rect);

            rect = table.getCellRect(currentRow, currentColumn, true);
            rect.setFrame(0, rect.getY(), table.getWidth(), rect.getHeight());
            table.repaint(rect);
        }

        public void mouseEntered(MouseEvent e) {
            this.mouseMoved(e);
        }

        public void mouseExited(MouseEvent e) {
            Point lastHovered = (Point) table.getClientProperty(strings[2]);
            Point newLastHovered = (Point) lastHovered.clone();
            lastHovered.move(-1, -1);
            int previousRow = table.rowAtPoint(newLastHovered);
            int previousColumn = table.columnAtPoint(newLastHovered);
            Rectangle rectangle = table.getCellRect(previousRow, previousColumn, true);
            rectangle.setFrame(0, rectangle.getY(), table.getWidth(), rectangle.getHeight());
            table.repaint(rectangle);
        }
    }

    /**
     * Internal cell renderer.
     */
    static class AlignedTextRenderer extends TableCellRenderers.BaseCellRenderer {
        public AlignedTextRenderer() {
            super(SwingConstants.RIGHT);
        }
    }

    /**
     * Internal cell renderer.
     */
    static class NumberCellRenderer extends AlignedTextRenderer {
        NumberFormat format;

        public void setValue(Object value) {
            if (format == null) {
                format = NumberFormat.getInstance();
            }

            setText((value == null) ? "" : format.format(value));
        }
    }

    /**
     * Internal cell renderer.
     */
    static class DateCellRenderer extends TableCellRenderers.BaseCellRenderer {
        DateFormat format;

        public void setValue(Object value) {
            if (format == null) {
                format = DateFormat.getDateInstance();
            }

            setText((value == null) ? "" : format.format(value));
        }
    }

    /**
     * Internal cell renderer.
     */
    static class IconCellRenderer extends TableCellRenderers.BaseCellRenderer {
        public void setValue(Object value) {
            setIcon((value instanceof Icon) ? (Icon) value : null);
        }
    }

    static class CheckBoxCellEditor extends DefaultCellEditor {
        private static final String[] strings = decodeAll(55, 49, 80, 74, 12, "}r?'|X_5$x\u0019B90iaP\"#mYE", "D\\1&`");

        public CheckBoxCellEditor() {
            super(new JCheckBox());
            JCheckBox checkBox = (JCheckBox) this.getComponent();
            checkBox.setHorizontalAlignment(JCheckBox.CENTER);
            checkBox.putClientProperty(strings[0], strings[1]);
            checkBox.setFocusPainted(false);
        }
    }

    static class BooleanCellRenderer extends JCheckBox implements TableCellRenderer, UIResource {
        private static final String[] strings = decodeAll(58, 89, 73, 11, 86, "n8+g3\u0014?&h#I\u001a,g:r0.c:S>!\u007f\u0014U+-n$", "p\u001a&f&U7,e\"\u0014* q3l8;b7T-", "I4(g:");
        private static final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

        public BooleanCellRenderer() {
            super();

            setHorizontalAlignment(SwingConstants.CENTER);
            putClientProperty(strings[1], strings[2]);
            setBorderPainted(true);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            boolean editable = table.isCellEditable(row, column) && table.isEnabled();
            setEnabled(editable);

            if (isSelected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
                if (NokiaLookAndFeel.fallbackEnabled) {
                    setForeground(table.getForeground());
                    setBackground(table.getBackground());
                }
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            setSelected((value != null && (Boolean) value));

            getModel().setRollover(ComponentUtil.isRolloverCell(table, row, column));
            getModel().setEnabled(editable);

            if (hasFocus) {
                setBorder(UIManager.getBorder(strings[0]));
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return this;
                }
            }

            setBorder(emptyBorder);
            return this;
        }
    }

    static class ClassConstructingCellEditor extends TableCellEditorBase {
        private static final String[] strings = decodeAll(109, 50, 20, 63, 107, "9SvS\u000eC[zI\n\u0001[py\u0004\u001fWsM\u0004\u0018\\p", "9WlK-\u0004Wx[E\u000b]fZ\u000c\u001f]aQ\u000f", "9SvS\u000eCWpV\u001f\u0002@");

        Object editorValue;
        private Constructor<?> constructor;
        private Class<?>[] parameterTypes = new Class[] { String.class };

        public ClassConstructingCellEditor() {
            super(new JTextField());
            getComponent().setName(strings[2]);
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            editorValue = null;

            ((JComponent) getComponent()).setForeground(UIManager.getColor(strings[1]));
            ((JComponent) getComponent()).setBorder(editorBorder);

            try {
                Class<?> type = table.getColumnClass(column);
                // Object columns are edited as strings
                if (type == Object.class) {
                    type = String.class;
                }

                constructor = type.getConstructor(parameterTypes);
            } catch (Exception ex) {
                return null;
            }

            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        public Object getCellEditorValue() {
            return editorValue;
        }

        public boolean stopCellEditing() {
            String s = (String) super.getCellEditorValue();
            if ("".equals(s)) {
                if (constructor.getDeclaringClass() == String.class) {
                    editorValue = s;
                }
                return super.stopCellEditing();
            }

            try {
                editorValue = constructor.newInstance(s);
            } catch (Exception e) {
                ((JComponent) getComponent()).setForeground(UIManager.getColor(strings[0]));
                return false;
            }

            return super.stopCellEditing();
        }
    }

    static class RightAlignedCellEditor extends ClassConstructingCellEditor {
        public RightAlignedCellEditor() {
            ((JTextField) getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }

    private void applyHighlightText(JLabel c, HighlightedCell highlightedCell) {
        LafUtil.highlightRange(
                c,
                highlightedCell.getOffset(),
                highlightedCell.getOffset() + highlightedCell.getText().length(),
                ResourceUtil.getHighlight());
    }

}
