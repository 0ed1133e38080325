package com.nokia.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentInputMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import com.nokia.laf.table.HeaderFilterPanel;
import com.nokia.laf.table.TableComboBox;
import com.nokia.laf.table.TableHeaderPopupMenu;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.EditableTableModel;
import com.nokia.widgets.table.ExtendedTable;
import com.nokia.widgets.table.FilterHeaderRenderer;
import com.nokia.widgets.table.FilterState;
import com.nokia.widgets.table.GroupRegistry;
import com.nokia.widgets.table.HeaderCellRenderer;
import com.nokia.widgets.table.HeaderListenerSupport;
import com.nokia.widgets.table.SelectionEvent;
import com.nokia.widgets.table.SelectionStateListener;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PropertyUtil;
import com.nokia.widgets.util.ScaleUtil;

public class TableHeaderUI extends BasicTableHeaderUI implements PropertyChangeListener, SelectionStateListener, TableModelListener
{    
    protected Object[]              headerValues        = null;
    protected int                   groupRendererHeight = 0;
    protected boolean               hasGroups           = false;

    protected TableCellRenderer defaultRenderer = new HeaderRenderers.DefaultHeaderRenderer();
    protected TableCellRenderer originalRenderer;
    protected TableCellRenderer headerRenderer;
    protected TableCellRenderer groupRenderer;
    private int groupHeaderHeight;
    
    private static final Rectangle cellBounds      = new Rectangle();
    
    private InputMap keyMap;
    private Map mnemonicColumns = new HashMap();
    
    private TableHeaderPopupMenu     columnPopup;
    
    /**
     * The height to use when combo boxes are displayed as editors.
     */
    private int rowHeight;
    
    /**
     * The components that will be placed at the bottom of each
     * column, if any.
     */
    private Map<Integer, TableComboBox>    columnComponents  	     = new HashMap<Integer, TableComboBox>();
    private GroupRegistry               columnGroups      	     = new GroupRegistry();
    private Cursor                      savedCursor = null;
    
    private int resizeColumn = 0;
    
    /**
     * The following fields are used to record selection state.
     */
    private int[]       selectedRows;
    private int         leadRow              = -1;
    
    private int[]       selectedColumns;
    private int         leadColumn           = -1;
    
    private MouseInputAdapter mouseListener = new HeaderMouseListener();

    private static final String[] strings = decode(new String[] {
        "c}d:4L\u0007w=+]Fw=\u000bLE`;,@Fk", "LGd:4LM", "DFa=4", "c}d:4L\u0007v15YE`\u001e1E]`*1GN", "c}d:4L\u0007m=9MLw\u000b=ELf,+jFi-5GZ", "c}d:4L\u0007m=9MLw\u000e9E\\`+\u000bAFr6", "c}d:4L\u0007m=9MLw\u000e9E\\`+", "DFa=4", "c}d:4L\u0007v15YE`\u001e1E]`*1GN", "HGf=+]Fw",
        "c}d:4L\u0007m=9MLw\u000e9E\\`+\u000bAFr6", "c}d:4L\u0007c14]Lw\u000b,H]`", "]Hg4=", "c}d:4L\u0007m=9MLw\u000e9E\\`+", "]Hg4=", "}Hg4=aLd<=[\u0007c14]Lw\u001a9JBb*7\\Ga", "c}d:4La`9<L[+07_Lw\u001b7E\\h6", "|yU\u001d\nv}W\u0019\u0011e`K\u001f\u0007jfW\u0016\u001d{", "|yU\u001d\nv}W\u0019\u0011e`K\u001f\u0007jfW\u0016\u001d{", "c}d:4L\u0007w=+]Fw=\u000bLE`;,@Fk",
        "c}d:4La`9<L[+>1E]`*\u0019J]l.=", "]Hg4=", "LGd:4LM", "c}d:4L\u0007m=9MLw\u001f*F\\u+", "c}d:4L\u0007v15YE`\u001e1E]`*1GN", "cjj5(FG`6,\u0007Gj31Hzq!4LM", "cjj5(FG`6,\u0007Dj-+Lyj16]", "c}d:4L\u0007m=9MLw\u000e9E\\`+", "c}d:4La`9<L[+07_Lw\u001b7E\\h6", "c}d:4L\u0007m=9MLw\u000e9E\\`+\u000bAFr6",
        "c}d:4L\u0007c14]Lw\u000b,H]`", "ZLi=;]jj4-DG", "aLd<=[{`6<L[`*vZ]w1(LM", "aLd<=[{`6<L[`*vO@w+,jFi-5G", "aLd<=[{`6<L[`*vO@w+,n[j-(LMF74\\Dk", "aLd<=[{`6<L[`*vZLi=;]La\u001b7E\\h6", "aLd<=[{`6<L[`*v@GV;*FEi\u00089GL", "aLd<=[{`6<L[`*vDFp+=f_`*", "aLd<=[{`6<L[`*vO[d5=M", "c}d:4L\u0007u49@G",
        "czf*7EEU96L\u0007c49]", "aLd<=[{`6<L[`*vOEd,\u000bJ[j44yHk=", "aLd<=[{`6<L[`*v]Hg4=lGd:4LM", "c}d:4L\u0007c*9DLa", "aLd<=[{`6<L[`*vEHv,\u001bFEp56", "aLd<=[{`6<L[`*vYEd16", "aLd<=[{`6<L[`*v]Hg4=lDu,!", "aLd<=[{`6<L[`*v]Hg4=oFf-+LM", "c}d:4L\u0007v,*@Y`<", "aLd<=[{`6<L[`*v]Fj4\u000c@YJ6\u000c[\\k;9]@j6",
        "c}d:4La`9<L[+<=OHp4,n[j-({Lk<=[Lw", "c}d:4L\u0007c14]Lw\u000b,H]`", "c}d:4L\u0007c14]Lw\u000b,H]`", "aLd<=[{`6<L[`*vO@i,=[hf,1_L", "aLd<=[{`6<L[`*vO@i,=[{j/\u0010@Ma=6", "c}d:4La`9<L[+07_Lw\u001b7E\\h6", "]Hg4=", "LGd:4LM", "}Hg4=jFh:7kF}v:\\]q76\u007f@v1:EL", "|yU\u001d\nv}W\u0019\u0011e`K\u001f\u0007jfW\u0016\u001d{",
        "|yU\u001d\nv}W\u0019\u0011e`K\u001f\u0007jfW\u0016\u001d{", "c}d:4L\u0007v15YE`\u001e1E]`*1GN", "c}d:4L\u0007m=9MLw\u0010=@Nm,\u001e[Fh\n=GM`*=[Z", "ZLi=;]jj4-DG", "aLd<=[{`6<L[`*vEHv,\u001bFEp56", "aLd<=[{`6<L[`*vO@w+,jFi-5G", "aLd<=[{`6<L[`*vN[j-(aLd<=[", "c}d:4L\u0007m=9MLw\u000b=ELf,+jFi-5GZ"
    }, 41, 41, 5, 88, 88);

    private static final String[] handlerStrings = decode(new String[] { "Z\u0002I\u007f[u\u001eM|Su$\u0006rAu$`xVt3Z^X}&GsR~\"", "Z\u001aI\u007fR|xExVc#Zx`y\"@H~" }, 16, 86, 40, 29, 55);

    private static final String[] listenerStrings = decode(new String[] { "YbV\"U|O\\!Q=LV:VvqV&Kg", "YbV\"U|O\\!Q=LV:VvqV&Kg", "YuX-Ivi\\.AvS\u0017 SvSq*DwDK\u000cJ~QV!@}U" }, 19, 33, 57, 79, 37);

    /**
     * Decodes a table of encoded strings; each character is XORed with
     * the key value chosen by its position modulo five.
     */
    private static String[] decode(String[] encoded, int key0, int key1, int key2, int key3, int key4)
    {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                switch (i % 5)
                {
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
                chars[i] = (char)(chars[i] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    public static ComponentUI createUI(JComponent h)
    {
        return new TableHeaderUI();
    }

    @Override
    public void installUI(JComponent c)
    {
        super.installUI(c);
        
        c.putClientProperty(strings[25], Boolean.TRUE);
        c.setOpaque(false);
        header.putClientProperty(strings[28], new Point(-1,-1));

        originalRenderer = header.getDefaultRenderer();
        headerRenderer = createHeaderRenderer();
        groupRenderer = createGroupRenderer();
        
        JTable table = this.header.getTable();

        ActionMap am = createActionMap();
        SwingUtilities.replaceUIActionMap(header, am);

        if (originalRenderer instanceof UIResource)
        {
            header.setDefaultRenderer(defaultRenderer);
        }
        
        if (table != null) {
            headerValues = (Object[])table.getClientProperty(strings[27]);
            
            hasGroups = Boolean.TRUE.equals(table.getClientProperty(strings[29]));
            if (table.getModel() instanceof CheckBoxTableModel)
            {
                installGroupHeaders((CheckBoxTableModel)table.getModel());

                if (PropertyUtil.isFlagSet(table, strings[24]))
                {
                    installFilterModel((CheckBoxTableModel)table.getModel());
                }
            }
        }

        if (getFilterModel() != null && (header.getComponentPopupMenu() == null || header.getComponentPopupMenu() instanceof UIResource))
        {
            columnPopup = new TableHeaderPopupMenu(header);
            header.setComponentPopupMenu(columnPopup);
        }

        header.putClientProperty(strings[26], new Point(-1,-1));
        updateCursor();
        savedCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    }

    @Override
    public Dimension getPreferredSize(JComponent c)
    {
        long width = 0;
        Enumeration enumeration = header.getColumnModel().getColumns();
        for (boolean first = NokiaLookAndFeel.fallbackEnabled; first || enumeration.hasMoreElements(); first = false) {
            width += ((TableColumn)enumeration.nextElement()).getPreferredWidth();
        }
        Dimension size = getHeaderSize(width);
        
        Insets insets = header.getInsets();
        size.width += insets.left + insets.right;

        return size;
    }

    @Override
    public Dimension getMinimumSize(JComponent c)
    {
        Dimension size = super.getMinimumSize(c);
        Insets insets = header.getInsets();
        
        size.width  += (insets.left + insets.right);
        size.height += insets.top;

        return size;
    }

    public Map<Integer, TableComboBox> getColumnComponents()
    {
        return new HashMap<Integer, TableComboBox>(this.columnComponents);
    }
    
    public void disposeColumnComponents()
    {
        Iterator<TableComboBox> iterator = getColumnComponents().values().iterator();
        for (boolean first = NokiaLookAndFeel.fallbackEnabled; first || iterator.hasNext(); first = false)
        {
            iterator.next().reset();
        }
    }
    
    public int getRowHeight2()
    {
        return this.rowHeight;
    }

    @Override
    public void uninstallUI(JComponent c)
    {
        if (header.getDefaultRenderer() instanceof UIResource)
        {
            header.setDefaultRenderer(originalRenderer);
        }
        
        if (columnPopup != null && header.getComponentPopupMenu() == columnPopup)
        {
            columnPopup.uninstall();
            header.setComponentPopupMenu(null);
        }
        
        headerValues = null;

        clearKeyMap();
        JTable table = header.getTable();
        if (table != null && table.getModel() instanceof CheckBoxTableModel)
        {
            uninstallFilterModel((CheckBoxTableModel)table.getModel());
        }
        
        SwingUtilities.replaceUIActionMap(c, null);
        SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_IN_FOCUSED_WINDOW, null);
        super.uninstallUI(c);
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        NokiaLookAndFeel.applyRenderingHints(g);
        if (header.getColumnModel().getColumnCount() <= 0) {
            return;
        }

        boolean ltr = header.getComponentOrientation().isLeftToRight();

        Rectangle clipBounds = g.getClipBounds();
        Point leftPoint  = clipBounds.getLocation();
        Point rightPoint = new Point((clipBounds.x + clipBounds.width) - 1, clipBounds.y);
        TableColumnModel cm = header.getColumnModel();

        int cMin = header.columnAtPoint(ltr ? leftPoint : rightPoint);
        int cMax = header.columnAtPoint(ltr ? rightPoint : leftPoint);
        
        if (cMin == -1) {
            cMin = 0;
        }
        
        // If the table does not have enough columns to fill the view we'll get -1.
        // Replace this with the index of the last column.
        if (cMax == -1) {
            cMax = cm.getColumnCount()-1;
        }

        TableColumn draggedColumn = header.getDraggedColumn();
        int columnMargin = cm.getColumnMargin();
        Rectangle cellRect = header.getHeaderRect(cMin);
        
        boolean inHeaderViewport = header.getParent() instanceof JViewport;
        Container sp = header.getParent().getParent();
        boolean hasScrollPane = inHeaderViewport && sp instanceof JScrollPane && ((JScrollPane)sp).getCorner(strings[17]) != null && ((JScrollPane)sp).getCorner(strings[18]).getWidth() > 0;
        
        Insets insets = header.getInsets();
        if (ltr) {            
            for (int column = cMin; column <= cMax || (NokiaLookAndFeel.fallbackEnabled && column == cMin); column++) {
                TableColumn aColumn = cm.getColumn(column);
                int columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;                
                cellBounds.setBounds(cellRect);
                cellBounds.y += insets.top;
                cellBounds.x += insets.left;      
                cellBounds.width = header.getTable().getCellRect(0, column, false).width; 
                
                boolean exTable = (header.getTable() instanceof ExtendedTable);
                boolean inViewPort = (header.getTable().getParent() instanceof JViewport);
                if ((column == header.getTable().getColumnCount()-1) && exTable && inViewPort)
                {
                    cellBounds.width--;
                }
                cellBounds.height -= insets.top + insets.bottom;
                
                boolean readable = (inViewPort || exTable);
                if (readable)
                {
                    cellBounds.width += 2;
                }
                if (!readable || NokiaLookAndFeel.fallbackEnabled)
                {
                    cellBounds.width++;
                    cellBounds.x-=3;
                    if (column == 0)
                    {
                        cellBounds.x += 3;
                        cellBounds.width-=2;
                        if (NokiaLookAndFeel.fallbackEnabled) {
                            cellBounds.width++;
                        }
                    }
                    else 
                    {
                        cellBounds.width++;
                    }
                }
                
                if (!ComponentUtil.isRightToLeft(header.getTable())) {                    
                    if (column > 0) {                    	
                        if (column > 0) {
                            cellBounds.x--;
                        }
                        
                        if (column == header.getColumnModel().getColumnCount() - 1 && !hasScrollPane) {
                            cellBounds.width--;
                        }
                    }
                }
                
                if (column == cm.getColumnCount()-1) {
                    boolean widen = cellBounds.x+cellBounds.width < header.getVisibleRect().width && inHeaderViewport || hasScrollPane;
                    if (widen) {
                        cellBounds.width ++;
                    }
                    
                    if ((!widen || NokiaLookAndFeel.fallbackEnabled) && !inHeaderViewport) {
                        cellBounds.width--;
                        if(header.getTable().getRowCount() == 0){
                        	cellBounds.width--;
                        }                    	
                    }
                }                           
                
                if (!inHeaderViewport) {
                    if (column == (cm.getColumnCount() - 1)) {
                           cellBounds.width ++;
                        }                    
                }                
                
                if (aColumn != draggedColumn) {
                    paintColumn(g, cellBounds, column);                    
                }
                cellRect.x += columnWidth; 
            }            
            
            if (this.rowHeight > 0)
            {
                g.setColor(header.getTable().getGridColor());
                g.drawLine(0, header.getHeight() - 1, header.getWidth() - 1, header.getHeight() - 1);
            }
        } 
        
        if (!ltr || (this.rowHeight > 0 && NokiaLookAndFeel.fallbackEnabled))
        {
            TableColumn aColumn = cm.getColumn(cMin);
            if (aColumn != draggedColumn) {
                int columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;
                cellRect.x += columnMargin;
                cellBounds.setBounds(cellRect);
                cellBounds.width = cellBounds.width + 2;
                paintColumn(g, cellBounds, cMin);
            }
            
            for (int column = cMin + 1; column <= cMax || (NokiaLookAndFeel.fallbackEnabled && column == cMin + 1); column++) {
                aColumn = cm.getColumn(column);
                int columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;
                
                cellRect.x -= columnWidth;                
                if (aColumn != draggedColumn) {
                    cellBounds.setBounds(cellRect);
                    cellBounds.width = cellBounds.width + 2;
                    paintColumn(g, cellBounds, column);
                }
            }
        }
        
        if (draggedColumn != null) {
            int draggedColumnIndex = getColumnIndex(draggedColumn);
            Rectangle draggedCellRect = header.getHeaderRect(draggedColumnIndex);
    
            // Draw a well in place of the moving column
            g.setColor(header.getParent().getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y + groupHeaderHeight, draggedCellRect.width - 1, draggedCellRect.height - groupHeaderHeight);
            
            draggedCellRect.x += header.getDraggedDistance();
            
            // Fill the background.
            g.setColor(header.getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y + groupHeaderHeight, draggedCellRect.width, draggedCellRect.height - groupHeaderHeight);
    
            paintColumn(g, draggedCellRect, draggedColumnIndex);
            
            TableComboBox comboBox = this.columnComponents.get(header.getTable().convertColumnIndexToModel(draggedColumnIndex));
            if (comboBox != null)
            {
                // When the column is being dragged we may need to 
                // move the combobox beneath it since the moving column
                // will be drawn over it.                
                Rectangle comboBounds  = header.getHeaderRect(draggedColumnIndex);
                comboBounds.y      = comboBounds.height - this.rowHeight;
                comboBounds.height = this.rowHeight;
                comboBounds.width++;
                comboBounds.x      = draggedCellRect.x;
                comboBox.setBounds(comboBounds);
                comboBox.doLayout();
            }
        }
 
        rendererPane.removeAll();
    }
    
    @Override
    public void update(Graphics g, JComponent c)  
    {  
        if (c.isOpaque())
        {
            if (c.getBackground() instanceof UIResource) 
            {
                GradientPainter.paintContainerBackground(c, g);
                
                if (NokiaLookAndFeel.fallbackEnabled)
                {
                    g.setColor(c.getBackground());
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());                
                }            
            }
            else
            {    
                g.setColor(c.getBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
        }
        
        paintBackground(g, c);  
        paint(g,c);  
    }
    
    private void paintBackground(Graphics g, JComponent c)
    {
        if (this.rowHeight>0)
        {            
            g.setColor(UIManager.getColor(strings[15]));                
            g.fillRect(0, this.rowHeight-4, c.getWidth(), c.getHeight());
        }
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        String name = e.getPropertyName();

        TableModel model = null;

        if (strings[1].equals(name) && header != null)
        {
            header.repaint();
        }
        
        // The filter row is being switched on or off.
        if (strings[8].equals(name))
        {
            if (header.getTable() != null && header.getTable().getModel() instanceof CheckBoxTableModel)
            {
                CheckBoxTableModel model2 = (CheckBoxTableModel)header.getTable().getModel();
                if (Boolean.TRUE.equals(e.getNewValue()))
                {
                    installFilterModel(model2);
                    if (!NokiaLookAndFeel.fallbackEnabled)
                    {
                        return;
                    }
                }
                uninstallFilterModel(model2);
            }
            
            return;
        }
        
        // The filter state has changed.
        if (strings[11].equals(name))
        {
            if (header.getTable() != null && header.getTable().getModel() instanceof CheckBoxTableModel)
            {
                applyFilterState();
            }
            
            return;
        }
        
        if (strings[9].equals(name) && header != null)
        {            
            updateClearFilterButton(PropertyUtil.isFlagSet(header.getTable(), strings[3]));
        }
        
        if (strings[4].equals(name))
        {
            updateCursor();
            return;
        }
        
        if (!strings[13].equals(name) && !strings[10].equals(name) && !strings[12].equals(name) && !strings[7].equals(name))
        {
            return;
        }
        
        if (strings[6].equals(name))
        {
            this.headerValues = (Object[])e.getNewValue();
            return;
        }
        if (strings[5].equals(name))
        {
            this.hasGroups = Boolean.TRUE.equals(e.getNewValue());
            header.revalidate();
            return;
        }
        
        if (strings[14].equals(name))
        {
            updateCursor();
            
            JTable newTable = (JTable)e.getNewValue();
            JTable oldTable = (JTable)e.getOldValue();
            
            if (newTable != null)
            {
                newTable.addPropertyChangeListener(this);
                model = newTable.getModel();
                
                // Register for updates to the column header properties such
                // as the renderers.
                addModelListener(newTable);
            }
            
            if (oldTable != null)
            {
                oldTable.removePropertyChangeListener(this);
                removeModelListener(oldTable);
            }
        }
        else if (strings[2].equals(name))
        {
            updateCursor();
            
            model = (TableModel)e.getNewValue();
            TableModel oldModel = (TableModel)e.getOldValue();

            if (header != null && header.getTable() != null)
            {
                if (oldModel != null)
                {
                    removeModelListener(header.getTable());
                }
                if (model != null)
                {
                    // Register for updates to the column header properties such
                    // as the renderers.
                    addModelListener(header.getTable());
                }
            }
            
            if (oldModel instanceof EditableTableModel)
            {
                oldModel.removeTableModelListener(this);
            }                
            
            if (model instanceof EditableTableModel)
            {
                model.addTableModelListener(this);
            }
        }

        if (header != null && header.getDefaultRenderer() instanceof UIResource)
        {
            if (model instanceof CheckBoxTableModel)
            {
                installGroupHeaders((CheckBoxTableModel)model);
            
                if (NokiaLookAndFeel.fallbackEnabled)
                {
                    clearKeyMap();
                }                 
            }
            else
            {
                // Drop the mnemonics of the previous model.
                clearKeyMap();
            }
            
            header.repaint();
        }
    }
    
    private void applyFilterState()
    {
        if (header == null || header.getTable() == null)
        {
            return;
        }
    
        FilterState filterState = (FilterState)header.getTable().getClientProperty(strings[30]);
        if (filterState == null)
        {
            return;
        }
    
        Iterator<TableComboBox> iterator = this.columnComponents.values().iterator();
        for (boolean first = NokiaLookAndFeel.fallbackEnabled; first || iterator.hasNext(); first = false)
        {
            applyFilterToColumn(iterator.next(), filterState);
        }
    }
    
    private void applyFilterToColumn(TableComboBox columnComponent, FilterState filterState)
    {
        int columnIndex = columnComponent.getColumn();
    
        columnComponent.setVisible(filterState.isColumnVisible(columnIndex));
        boolean buttonVisible = filterState.isComboBoxButtonVisible(columnIndex);
        columnComponent.setComboBoxButtonVisible(buttonVisible);
    
        JComponent editorComponent = (JComponent)columnComponent.getEditorComponent();
        if (editorComponent != null)
        {
            editorComponent.putClientProperty(strings[58], buttonVisible);
        }
    
        ListCellRenderer renderer = filterState.getRenderer(columnIndex);
        if (renderer != null)
        {
            columnComponent.setRenderer(renderer);
        }
    }

    @Override
    protected MouseInputListener createMouseInputListener()
    {
        return new ColumnResizeHandler();
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        header.addMouseMotionListener(mouseListener);
        header.addMouseListener(mouseListener);

        header.addPropertyChangeListener(strings[56], this);
        header.addPropertyChangeListener(strings[57], this);

        JTable table = header.getTable();
        
        if (table != null)
        {
            table.addPropertyChangeListener(this);
            
            addModelListener(table);

            if (table.getModel() instanceof EditableTableModel)
            {
                table.getModel().addTableModelListener(this);
            }
        }
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        header.removeMouseMotionListener(mouseListener);
        header.removeMouseListener(mouseListener);

        header.removePropertyChangeListener(strings[21], this);
        header.removePropertyChangeListener(strings[22], this);

        JTable table = header.getTable();
        if (table != null)
        {
            table.removePropertyChangeListener(this);
            
            removeModelListener(table);
        }
    }
    
    /**
     * Adds this UI as a header listener to the specified table's model if the model supports it.
     * @param table The table whose model is to be listened to. 
     */
    private void addModelListener(JTable table)
    {
        if (table.getModel() instanceof HeaderListenerSupport)
        {
            ((HeaderListenerSupport)table.getModel()).addHeaderListener(this);
        }
    }
    
    private void updateCursor()
    {
        if (this.header == null)
        {
            return;
        }
    
        JTable table = this.header.getTable();
        if (table == null)
        {
            if (this.header.getCursor() == CursorSupport.getCustomCursor(Cursor.HAND_CURSOR))
            {
                this.header.setCursor(null);
            }
    
            return;
        }
    
        boolean rowSelectionAllowed = PropertyUtil.isFlagSet(table, strings[67]);
        if (table.getModel() instanceof HeaderListenerSupport || rowSelectionAllowed)
        {
            if (this.header.getCursor() != Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR))
            {
                return;
            }
    
            this.header.setCursor(CursorSupport.getCustomCursor(Cursor.HAND_CURSOR));
            if (!NokiaLookAndFeel.fallbackEnabled)
            {
                return;
            }
        }
    
        if (this.header.getCursor() == CursorSupport.getCustomCursor(Cursor.HAND_CURSOR))
        {
            this.header.setCursor(null);
        }
    }

    /**
     * Removes this UI as a header listener from the specified table's model if the model supports it.
     * @param table The table whose model was listened to. 
     */
    private void removeModelListener(JTable table)
    {
        if (table.getModel() instanceof HeaderListenerSupport)
        {
            ((HeaderListenerSupport)table.getModel()).removeHeaderListener(this);
        }
    }

    protected ActionMap createActionMap()
    {
        ActionMap map = new ActionMapUIResource();
        map.put(strings[31], new HeaderKeyAction());
        return map;
    }

    private class HeaderKeyAction extends AbstractAction
    {               
        @Override
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() instanceof JTableHeader == false)
            {
                return;
            }

            JTableHeader header = (JTableHeader)e.getSource();
            
            if (!header.isEnabled())
            {
                return;
            }
             
            TableModel model = header.getTable().getModel();
            
            if (model instanceof CheckBoxTableModel == false)
            {
                return;
            }
            
            CheckBoxTableModel cbModel = (CheckBoxTableModel)model;

            String mnemonic = e.getActionCommand();

            int column = -1;
            if (mnemonic != null && mnemonic.length() > 0)
            {
                int unicode = mnemonic.charAt(0);
                
                if (unicode >= 'a' && unicode <= 'z')
                {
                    // Map lower case to upper case.
                    unicode = 'A' + (unicode-'a');                    
                }
                
                Integer columnIndex = (Integer)mnemonicColumns.get(unicode);
                // We require an exact match.
                if (columnIndex != null)
                {
                    column = columnIndex;
                }
            }           
            
            handleHeaderSelection(header, cbModel, column, false);
        }
    }
    
    /**
     * Create the necessary renderers.
     */
    protected TableCellRenderer createHeaderRenderer()
    {
        return new HeaderRenderer();
    }

    protected TableCellRenderer createFilterRenderer()
    {
        return new FilterHeaderRenderer(true);
    }

    protected TableCellRenderer createGroupRenderer()
    {
        HeaderCellRenderer comp = new HeaderCellRenderer();
        comp.setGroupHeaderRenderer();       
        return comp;
    }
    
    protected Component getHeaderComponent(int index)
    {
        Object value = null;
    
        int modelColumn = header.getTable().convertColumnIndexToModel(index);
    
        if (modelColumn  <  headerValues.length)
        {
            value = headerValues[modelColumn];
        }
    
        Component retValue = headerRenderer.getTableCellRendererComponent(header.getTable(), value,
                                                                          false, false, -1, index);
        return(retValue);
    }

    protected Component getGroupHeaderComponent(int index)
    {
        Component retValue = null;
    
        // Get the placeholder model. If there are no placeholders we
        // don't need to do anything further.
        Map placeHolderModel = this.getGroupMap();
    
        if (placeHolderModel != null && placeHolderModel.containsKey(index))
        {
            Object clientProperty = header.getClientProperty(strings[50]);
            
            boolean grouping = clientProperty != null && clientProperty instanceof Boolean && (Boolean)clientProperty;
            
            if (grouping)
            {
                retValue = header.getDefaultRenderer().getTableCellRendererComponent(header.getTable(), placeHolderModel.get(index),
                                                                                 false, false, -2, index);            
            }
            else
            {
                retValue = groupRenderer.getTableCellRendererComponent(header.getTable(), placeHolderModel.get(index), 
                                                               false, false, -1, index);
            }
        }
    
        return(retValue);
    }

    private CheckBoxTableModel getFilterModel()
    {
        if (header != null && header.getTable() != null && header.getTable().getModel() instanceof CheckBoxTableModel)
        {
            return (CheckBoxTableModel)header.getTable().getModel();
        }
        
        return null;
    }

    private static boolean isColumnResizable(TableColumn tc, JTableHeader h)
    {
        return (tc != null) && (h.getResizingAllowed()) && tc.getResizable();
    }

    private ListCellRenderer getColumnRenderer(int column)
    {
        FilterState filterState = (FilterState)header.getTable().getClientProperty(strings[51]);
        return filterState == null ? null : filterState.getRenderer(column);
    }
    
    public class ColumnResizeHandler extends BasicTableHeaderUI.MouseInputHandler
    {   
        @Override
        public void mouseExited(MouseEvent e)
        {
            if (groupHeaderHeight > 0)
            {
                header.repaint();
                setHoverColumn(-1);
                return;
            }
            else if (getHoverColumn() != -1 && getHoverColumn() < header.getColumnModel().getColumnCount())
            {
                header.repaint();
                setHoverColumn(-1);
            }
            if (header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))
            {
                resetResizeCursor();               
            }           
            super.mouseExited(e);
        }
        
        public void resetResizeCursor()
        {
            Cursor currentCursor = header.getCursor();
            header.setCursor(savedCursor);
            savedCursor = currentCursor;
        }
       
        private boolean isResizableColumn(TableColumn tc, JTableHeader h)
        {
            return (tc != null) && (h.getResizingAllowed()) && tc.getResizable();
        }

        private TableColumn findResizeColumn(Point p, int column)
        {
            if (column == -1)
            {
                return null;
            }
            
            Rectangle r = header.getHeaderRect(column);
            
            r.grow(-3, 0);
            
            if (r.contains(p))
            {
                return null;
            }
            
            int midPoint = r.x + r.width / 2;
            
            int columnIndex;
            
            if (header.getComponentOrientation().isLeftToRight()) 
            {                  
                columnIndex = (p.x < midPoint)? column - 1 : column;
                if (NokiaLookAndFeel.fallbackEnabled) 
                {
                    columnIndex = (p.x < midPoint) ? column : column - 1;
                }
            } 
            else 
            {                                       
            	columnIndex = (p.x < midPoint)? column : column - 1;
            }
            
            if (columnIndex ==-1)
            {
                return null;
            }
            return header.getColumnModel().getColumn(columnIndex);
        }
        
       @Override
       public void mouseMoved(MouseEvent e)
       {
           if (header != null && header.isEnabled())
           {
               if (isResizableColumn(findResizeColumn(e.getPoint(), header.columnAtPoint(e.getPoint())), header) != (header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR)))
               {
                   resetResizeCursor();
               }
               
               Rectangle groupRect = getGroupRect(header.getTable().columnAtPoint(e.getPoint()));
               groupRect.grow(-3, 0);
               
               // Mouse traffic over the group area is left to the group header unless resizing.
               if (!groupRect.contains(e.getPoint()) || header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))
               {
                   super.mouseMoved(e);
               }
      
               if (groupHeaderHeight > 0)
               {
                   header.repaint();
               }
               
               int column = header.getTable().columnAtPoint(e.getPoint());
               
               boolean overGroupRenderer = (e.getY() > header.getSize().height - groupRendererHeight);
               
               boolean overGroupHeader = (e.getY() < groupHeaderHeight);
               
               boolean overPromptRow = (e.getY() > header.getHeight() - rowHeight);
               
               if (!overGroupRenderer && !overGroupHeader && !overPromptRow)
               {
                   if ((column != getHoverColumn()) && (getHoverColumn() != -1))
                   {
                       if ((getHoverColumn() >= 0) && (getHoverColumn() < header.getColumnModel().getColumnCount()))
                       {
                           Rectangle hoverRect = header.getHeaderRect(getHoverColumn());
                           header.repaint(hoverRect.x, hoverRect.y, hoverRect.width+2, hoverRect.height);
                       }
                       
                       // Clear the hover column when the mouse is over no column.
                       if (column == -1)
                       {
                           setHoverColumn(-1);
                       }
                   }
                   
                   if (column >= 0 && 
                       column <  header.getColumnModel().getColumnCount() && 
                       column != getHoverColumn())
                   {
                       setHoverColumn(column);
                       header.repaint();
                   }
               }
               else
               {
                   setHoverColumn(-1);
                   header.repaint();
               }               
             }
       }
       
       public int getPreferredColumnWidth(int col)
       {
           JTable table = header.getTable();
           int width = 10;
           if (table != null && table.getModel() != null)
           {
    	   for (int row=0; row < table.getRowCount() || (NokiaLookAndFeel.fallbackEnabled && row == 0); row++)
    	   {
    	       TableCellRenderer renderer = table.getCellRenderer(row, col);
    	       Component c = table.prepareRenderer(renderer, row, col);
    	       
               if (c instanceof JLabel && PropertyUtil.isFlagSet((JLabel)c, handlerStrings[1]))
               {
                   JLabel l = (JLabel)c;
                   
                   if (l.getUI().getPreferredSize(l) != null)
                   {
                       width = Math.max(width, l.getUI().getPreferredSize(l).width);
                       
                       if (NokiaLookAndFeel.fallbackEnabled)
                       {
                           width = Math.max(width, c.getPreferredSize().width);
                       }
                   }
               }
               else
               {
                   width = Math.max(width, c.getPreferredSize().width);
               }
    	   }
    	   
    	   width = Math.max(width, getHeaderRendererComponent(col).getPreferredSize().width) + table.getIntercellSpacing().width;
    	   
    	   if (col == header.getColumnModel().getColumnCount()-1)
    	       width += table.getIntercellSpacing().width+1;
    	   
           }
           width +=1;
           return width;
       }
       
       public int getAdjustableWidth(int col, boolean bShrink)
       {
           int w = 0;
           
           if (col == header.getColumnModel().getColumnCount()-1)
               return 0;
           
           int c = col+1;
           
           while (c < header.getColumnModel().getColumnCount() || (NokiaLookAndFeel.fallbackEnabled && c == col + 1))
           {
              int columnAdjustable = 0;
              TableColumn tc = header.getColumnModel().getColumn(c);
              if (bShrink)
              {
                  columnAdjustable = tc.getWidth() - tc.getMinWidth();
              }
              if (!bShrink || NokiaLookAndFeel.fallbackEnabled)
              {
                  if (tc.getMaxWidth() == Integer.MAX_VALUE)
                  {
                      w = Integer.MAX_VALUE;
                      break;
                  }
                  columnAdjustable = tc.getMaxWidth() - tc.getWidth();
              }
              w += columnAdjustable;
              c++;
           }
           
           return w;
       }
       
       private int getResizeColumnAt(MouseEvent e)
       {
           Point p = e.getPoint();
           int column = header.columnAtPoint(p);
           if (column < 0)
           {
               return -1;
           }
           
           
           Rectangle r = header.getHeaderRect(column);
           
           // Make the resize zone slightly smaller than a column so that it doesn't overlap with the drag zone.
           r.grow(-3, 0);
           if (r.contains(p))
           {
               return -1;
           }
           
           if (p.getX() < r.getX() + (r.getWidth()/2))
           {
               if (column <= 0)
               {
                   return -1;
               }
               column = column-1;
           }
           
           if (!TableHeaderUI.isColumnResizable(header.getColumnModel().getColumn(column), header))
           {
               return -1;
           }
           return column;
       }
       
       
       private Component getHeaderRendererComponent(int column)
       {
           TableColumn tc = header.getColumnModel().getColumn(column);
           TableCellRenderer renderer = tc.getHeaderRenderer();
   
           if (renderer == null)
           {
               renderer = header.getDefaultRenderer();
           }
           return renderer.getTableCellRendererComponent(header.getTable(), tc.getHeaderValue(), false, false, -1, column);
       }
       
       @Override
       public void mouseClicked(MouseEvent e)
       {
           int resizeColIndex = getResizeColumnAt(e);
           if (resizeColIndex < 0)
           {
               super.mouseClicked(e);
           }
           // handle double-click - resize to preferred width
           if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
           {
               this.resizeColumnTo(resizeColIndex);
               if (resizeColIndex >= 0 && rowHeight > 0)
               {
                   adjustResizingColumn(true, header, TableHeaderUI.this);
                   header.revalidate();
                   header.doLayout();
                   header.repaint();
               }
               
               return;
           }
           
           TableModel m = header.getTable().getModel();
           
           int columnIndex = header.columnAtPoint(e.getPoint());
           
           boolean onGroupHeader = (e.getY() < groupHeaderHeight);
           
           if (!onGroupHeader)
           {
               Rectangle r = header.getHeaderRect(columnIndex);
               
               // Repaint the clicked column below the group header area.
               r.y = r.y + groupHeaderHeight;
               r.height = r.height - groupHeaderHeight;
               
               r.x     -= 2;
               r.width += 2;
               header.paintImmediately(r);
           }
           
           boolean editingEnabled = PropertyUtil.isFlagSet(header, handlerStrings[0]);
           
           if ((m instanceof CheckBoxTableModel) && resizeColIndex < 0)
           {
               CheckBoxTableModel model = (CheckBoxTableModel)m;
               
               JTableHeader h = (JTableHeader)e.getSource();
               
               if (!h.isEnabled())
               {
                   return;
               }
               
               if (SwingUtilities.isRightMouseButton(e))
               {
                   return;
               }
               
               // Map to model column.
               columnIndex = h.getTable().convertColumnIndexToModel(columnIndex);
               
               boolean onGroupRenderer = (e.getY() > h.getSize().height - groupRendererHeight);
               
               if (!onGroupRenderer && !onGroupHeader && !editingEnabled && e.getY() < h.getSize().height - rowHeight)
               {
                   handleHeaderSelection(h, model, columnIndex, e.isControlDown());
               }
               else if (editingEnabled)
               {
                   clickHeaderComponent(header.columnAtPoint(e.getPoint()));
               }
           }
           else if (editingEnabled)
           {              
               clickHeaderComponent(header.columnAtPoint(e.getPoint()));
           }
       }
       
       /**
        * Simulate the mouse being clicked on the given column's header component -
        * run the column's header renderer and, if it is a container wrapping a button,
        * click the button so that its action is fired.
        * @param gridColumn The view column index of the header cell to click.
        */
   	   private void clickHeaderComponent(int gridColumn) 
   	   {
   	       Component headerComponent = getHeaderRendererComponent(gridColumn);
   	       
   	       if (headerComponent instanceof Container)
   	       {
   	           Container rendererContainer = (Container)headerComponent;
   	           
   	           if (rendererContainer.getComponentCount() > 0 && rendererContainer.getComponent(0) instanceof AbstractButton)
   	           {
   	                  // Get renderer button component
   	                  AbstractButton button = (AbstractButton)rendererContainer.getComponent(0);

   	                  // Simulate click on renderer header button
   	                  button.doClick();
   	                  header.repaint(header.getHeaderRect(gridColumn));
   	           }
   	       }

    	}

       @Override
       public void mousePressed(MouseEvent e)
       {         
           // Ignore events over the group rectangle.
           Point p = e.getPoint();
           
           Rectangle r = getGroupRect(header.columnAtPoint(p));
           
           r.grow(-3, 0);
           
           if (r.contains(p)) 
           {
               return;
           }
    
            super.mousePressed(e);
        }
       
        private int getGroupStart(int column)
        {
            Map placeHolderModel = getGroupMap();
            if (placeHolderModel == null)
            {
                return -1;
            }
            int retValue = 0;
            Iterator iterator = placeHolderModel.keySet().iterator();
            for (boolean first = NokiaLookAndFeel.fallbackEnabled; first || iterator.hasNext(); first = false)
            {
                Integer key = (Integer) iterator.next();
                if (key.intValue() > column)
                {
                    break;
                }
                retValue = key;
                if (NokiaLookAndFeel.fallbackEnabled)
                {
                    break;
                }
            }

            return retValue;
        }
       
       private Rectangle getGroupRect(int column)
       {
           int start = getGroupStart(column);
           
           Rectangle r = header.getHeaderRect(start);
           
           r.width   = getGroupWidth(start);
           r.height  = groupHeaderHeight;

           return r;
       }
       
       protected void resizeColumnTo(int column)
       {
        if (column < 0)
        {
            return;
        }
        
        TableColumn aColumn = header.getColumnModel().getColumn(column);

        int newWidth = getPreferredColumnWidth(column);
        int diff     = newWidth - aColumn.getWidth();

        if (diff == 0)
        {
            return; // No adjustment required.
        }
        
        if (header.getTable().getAutoResizeMode() == JTable.AUTO_RESIZE_OFF)
        {
            header.setResizingColumn(aColumn);
            aColumn.setWidth(newWidth);
            
            Dimension d = header.getTable().getSize();
            d.width += diff;
            header.getTable().setSize(d);

            header.setResizingColumn(null);
            header.revalidate();
            header.getTable().repaint();
            header.repaint();
            return; 
        }
        else
        {
            boolean bShrink = diff > 0;
            
            int adjustable = getAdjustableWidth(column, bShrink);
            
            int autoResize = -1;
            
            // If the following columns cannot absorb the change,
            // let all columns share it for now.
            if (Math.abs(adjustable) < Math.abs(diff))
            {
                autoResize = header.getTable().getAutoResizeMode();
                header.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            }
            
            header.setResizingColumn(aColumn);
            
            int i = 0;  
            // Repeat so that the table settles on the requested width.
            while (i < 10)
            {            
                aColumn.setWidth(newWidth);
                aColumn.setPreferredWidth(newWidth);
                
                header.getTable().doLayout();
                i++;
            }
            
            header.revalidate();
            header.getTable().repaint();
            header.repaint();
            header.setResizingColumn(null);
            
            if (autoResize != -1)
            {
                header.getTable().setAutoResizeMode(autoResize);
            }
        }
       }
    }
    
    public class HeaderMouseListener extends MouseInputAdapter
    {
        @Override
        public void mouseEntered(MouseEvent e)
        {
            mouseMoved(e);
        }
        
        @Override
        public void mouseExited(MouseEvent e)
        {            
            Point oldPoint = (Point)header.getClientProperty(listenerStrings[0]);
            Point p = (Point)oldPoint.clone();
            oldPoint.move(-1, -1);
            int oldIndex = header.columnAtPoint(p);
            
            header.repaint(header.getHeaderRect(oldIndex));
        }
        
        @Override
        public void mouseMoved(MouseEvent e)
        {
            Point p = (Point)header.getClientProperty(listenerStrings[1]);
            int oldIndex = header.columnAtPoint(p);
            
            Point newPoint = e.getPoint();

            boolean renderColumnComponent = PropertyUtil.isFlagSet(header, listenerStrings[2]);
            
            if (groupHeaderHeight > 0)
            {
                boolean overGroupHeader = e.getY() < groupHeaderHeight;
                if (overGroupHeader)
                {
                    LafUtil.disableHoverState(header);
                }
                
                if ((!overGroupHeader || NokiaLookAndFeel.fallbackEnabled) && header.getTable().getModel() instanceof CheckBoxTableModel)
                {
                    LafUtil.enableHoverState(header);
                }
            }
            if (renderColumnComponent)
            {
                LafUtil.enableHoverState(header);
                
                if (!NokiaLookAndFeel.fallbackEnabled)
                {
                    p.move((int)newPoint.getX(), (int)newPoint.getY());
                    header.repaint(header.getHeaderRect(oldIndex));
                    header.repaint();
                    return;
                }
            }
            
            if (header.getTable() != null && !(header.getTable().getModel() instanceof CheckBoxTableModel))
            {
                LafUtil.disableHoverState(header);
            }
            
            p.move((int)newPoint.getX(), (int)newPoint.getY());
            header.repaint(header.getHeaderRect(oldIndex));
            header.repaint();
        }
    }   

 
    private void installFilterModel(CheckBoxTableModel model)
    {
        this.columnGroups = new GroupRegistry();
        for (int i=0; i<header.getTable().getColumnCount() || (NokiaLookAndFeel.fallbackEnabled && i == 0); i++)
        {
            int columnIndex = header.getTable().convertColumnIndexToModel(i);
    
            TableComboBox c = createComboBox(columnIndex);
            header.add(c);
            this.columnComponents.put(columnIndex, c);
            
            ListCellRenderer renderer = this.getColumnRenderer(columnIndex);
            if (renderer != null)
            {
                c.setRenderer(renderer);
            }
            
            this.columnGroups.register(c.getEditorAdapter());
        }
        
        model.setGroupRegistry(this.columnGroups);
    
        this.updateClearFilterButton(true);
    }

    private void updateClearFilterButton(boolean active)
    {
        if (header == null)
        {
            return;
        }
    
        HeaderFilterPanel corner = this.getFilterCorner();
        if (corner != null)
        {
            corner.setClearFilterButtonShown(active);
        }
    }
    
    private HeaderFilterPanel getFilterCorner()
    {      
        JScrollPane sp = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, header);
        if (sp != null && sp.getCorner(strings[59]) instanceof HeaderFilterPanel) 
        {
              return (HeaderFilterPanel)sp.getCorner(strings[60]);
        }
        
        return null;
    }

    private void uninstallFilterModel(CheckBoxTableModel model)
    {
        if (this.columnGroups == null)
        {
            return;
        }
        
        Iterator<TableComboBox> iterator = this.columnComponents.values().iterator();
        for (boolean first = NokiaLookAndFeel.fallbackEnabled; first || iterator.hasNext(); first = false)
        {
            Component c = iterator.next();
            header.remove(c);
        }
        this.columnComponents.clear();
        
        this.columnGroups.clear();
        this.columnGroups = null;
    
        model.setGroupRegistry(null);
    
        this.updateClearFilterButton(false);
    }

    private void paintColumn(Graphics g, Rectangle cellRect, int column)
    {
        Component component = prepareHeaderComponent(column);
        if (component instanceof JComponent)
        {
            configureHeaderComponent(cellRect, column, component);
        }

        if (this.rowHeight > 0)
        {
            layoutFilterComponent(g, column, component);
            paintFilterSeparators(g, cellRect, column);
        }

        rendererPane.paintComponent(g, component, header, cellRect.x, cellRect.y + groupHeaderHeight, cellRect.width,
                cellRect.height - groupRendererHeight - groupHeaderHeight - rowHeight, true);

        if (headerValues != null && hasGroups)
        {
            paintHeaderValue(g, cellRect, column);
        }

        if (groupHeaderHeight > 0)
        {
            paintGroupHeader(g, cellRect, column);
        }
    }

    /**
     * Passes the table and scroll pane state on to the renderer component
     * as client properties.
     */
    private void configureHeaderComponent(Rectangle cellRect, int column, Component component)
    {
        JComponent jc = (JComponent)component;
        jc.putClientProperty(strings[49], true);
        jc.putClientProperty(strings[33], cellRect.x < 4 && groupHeaderHeight <= 0);
        jc.putClientProperty(strings[34], groupHeaderHeight > 0 && cellRect.x < 4);

        JTable table = header.getTable();
        if (table != null)
        {
            jc.putClientProperty(strings[45], table.getClientProperty(strings[39]));
            jc.putClientProperty(strings[42], table.isEnabled());
            jc.putClientProperty(strings[46], table.getRowCount() == 0);
            jc.putClientProperty(strings[47],
                    table.isFocusOwner() && table.getSelectedRowCount() == 0 && table.getSelectedColumnCount() == 0);
            jc.putClientProperty(strings[38], table.getClientProperty(strings[43]));
            jc.putClientProperty(strings[32], table.getClientProperty(strings[48]));
            jc.putClientProperty(strings[37], ComponentUtil.getColumnHeaderState(header, column));
            jc.putClientProperty(strings[35], false);
        }

        if (header.getParent().getParent() instanceof JScrollPane)
        {
            JScrollPane sp = (JScrollPane)header.getParent().getParent();
            jc.putClientProperty(strings[36], true);
            jc.putClientProperty(strings[41], sp.getClientProperty(strings[40]));
        }

        jc.putClientProperty(strings[44], column >= header.getColumnModel().getColumnCount() - 1 && !isVerticalScrollBarVisible() && groupHeaderHeight <= 0);
    }

    private boolean isVerticalScrollBarVisible()
    {
        Container sp = header.getParent().getParent();
        return sp instanceof JScrollPane && ((JScrollPane)sp).getVerticalScrollBar().isVisible();
    }

    private void paintHeaderValue(Graphics g, Rectangle cellRect, int column)
    {
        Component component = getHeaderComponent(column);
        rendererPane.paintComponent(g, component, header, cellRect.x, cellRect.y + cellRect.height - groupRendererHeight - rowHeight,
                cellRect.width, groupRendererHeight, true);
    }

    private void paintGroupHeader(Graphics g, Rectangle cellRect, int column)
    {
        Component component = getGroupHeaderComponent(column);
        if (component == null)
        {
            return;
        }

        int groupWidth = getGroupWidth(column);
        if (component instanceof JComponent)
        {
            JComponent jc = (JComponent)component;
            jc.putClientProperty(strings[65], cellRect.x < 4);
            jc.putClientProperty(strings[64], !isVerticalScrollBarVisible() && cellRect.x + groupWidth > header.getWidth() - 4);
            jc.putClientProperty(strings[66], true);
        }

        if (groupWidth > 0)
        {
            // A dragged group header moves with its column.
            int draggedOffset = 0;
            if (header.getDraggedColumn() != null
                    && header.getTable().convertColumnIndexToView(header.getDraggedColumn().getModelIndex()) == column)
            {
                draggedOffset = header.getDraggedDistance();
            }
            rendererPane.paintComponent(g, component, header, cellRect.x - draggedOffset, cellRect.y, groupWidth + 1,
                    groupHeaderHeight + 1, true);
        }
    }

    private void paintFilterSeparators(Graphics g, Rectangle cellRect, int column)
    {
        g.setColor(LafUtil.getGridColor(header.getTable()));
        g.drawLine(cellRect.x, cellRect.y + cellRect.height - rowHeight, cellRect.x,
                cellRect.y + cellRect.height + rowHeight);
        if (column == header.getColumnModel().getColumnCount() - 1)
        {
            g.drawLine(cellRect.x + cellRect.width - 1, cellRect.y + cellRect.height - rowHeight,
                    cellRect.x + cellRect.width - 1, cellRect.y + cellRect.height + rowHeight);
        }
    }

    private void layoutFilterComponent(Graphics g, int column, Component component)
    {
        FilterState filterState = (FilterState)header.getTable().getClientProperty(strings[52]);
        int modelColumn = header.getTable().convertColumnIndexToModel(column);

        if (component instanceof JComponent)
        {
            ((JComponent)component).putClientProperty(strings[54], false);
        }

        TableComboBox comboBox = this.columnComponents.get(modelColumn);
        if (comboBox == null)
        {
            comboBox = createComboBox(modelColumn);
        }

        if (filterState != null)
        {
            comboBox.setHorizontalAlignment();
            applyFilterState();
        }

        Rectangle bounds = getFilterBounds(column);
        if (!bounds.equals(comboBox.getBounds()))
        {
            comboBox.setBounds(bounds);
            comboBox.doLayout();
        }

        if (component instanceof JComponent)
        {
            ((JComponent)component).putClientProperty(strings[53], comboBox.getEditorAdapter().isActive());
        }

        paintFilterLines(g, bounds);
    }

    private Rectangle getFilterBounds(int column)
    {
        Rectangle r = header.getHeaderRect(column);
        r.y = r.height - rowHeight + 2;
        r.height = rowHeight - 2;
        r.width -= 2;
        r.x += 2;
        if (column == header.getColumnModel().getColumnCount() - 1)
        {
            r.width++;
        }
        return r;
    }

    private void paintFilterLines(Graphics g, Rectangle bounds)
    {
        int y = bounds.y - 2;
        g.setColor(NokiaLookAndFeel.getWhite());
        g.drawLine(bounds.x, y, bounds.x + bounds.width, y);
        g.setColor(header.getTable().getGridColor());
        g.drawLine(bounds.x, bounds.y + bounds.height - 1, bounds.x + bounds.width,
                bounds.y + bounds.height - 1);
    }

    protected TableComboBox createComboBox(int column)
    {
        return new TableComboBox(header.getTable(), column);
    }

    private int getGroupWidth(int column)
    {
        int width = -1;
        Map placeHolderModel = getGroupMap();
        if (placeHolderModel != null && placeHolderModel.get(column) != null)
        {
            for (int c = column; c < header.getColumnModel().getColumnCount() || (NokiaLookAndFeel.fallbackEnabled && c == column); c++)
            {
                width += header.getTable().getCellRect(0, c, true).width;
                // The group ends where the next one starts.
                if (placeHolderModel.get(c + 1) != null)
                {
                    return width + 2;
                }
            }
            return width + 1;
        }
        return -1;
    }

    private int getColumnIndex(TableColumn column)
    {
        TableColumnModel cm = header.getColumnModel();
        for (int i = 0; i < cm.getColumnCount() || (NokiaLookAndFeel.fallbackEnabled && i == 0); i++)
        {
            if (cm.getColumn(i) == column)
            {
                return i;
            }
        }
        return -1;
    }

    private Component prepareHeaderComponent(int column)
    {        
        TableColumn tableColumn = this.header.getColumnModel().getColumn(column);

        TableCellRenderer renderer = tableColumn.getHeaderRenderer();
        if (renderer == null)
        {
            renderer = this.header.getDefaultRenderer();
        }
       
        TableComboBox comboBox = this.columnComponents.get(this.header.getTable().convertColumnIndexToModel(column));
        boolean active = comboBox == null ? false : comboBox.getEditorAdapter().isActive();
        this.header.putClientProperty(strings[20], active);
        
        return renderer.getTableCellRendererComponent(this.header.getTable(), tableColumn.getHeaderValue(), false, false, -1, column);
    }

    private void installGroupHeaders(CheckBoxTableModel model)
    {
        this.clearKeyMap();

        int lastColumn = header.getColumnModel().getColumnCount() - 1;
        for (int i = lastColumn; i >= 0 || (NokiaLookAndFeel.fallbackEnabled && i == lastColumn); i--)
        {
            int mnemonic = model.getGroupSpan(i);
            
            if (mnemonic > 0)
            {
                this.addGroupKeyBinding(i, mnemonic);
            }
        }
    }

    private void handleHeaderSelection(JTableHeader header, CheckBoxTableModel model, int column, boolean toggleSelection)
    {
        JTable table = header.getTable();

        if (table == null || !table.isEnabled() || column < 0 || !model.isSelectable(column))
        {
            return;
        }

        if (table.isEditing() && table.getCellEditor() != null)
        {
            if (!table.getCellEditor().stopCellEditing())
            {
                table.getCellEditor().cancelCellEditing();
            }
        }

        // Get currently selected rows
        int[] selectedRows = table.getSelectedRows();

        // Make sure the rows are model rows.
        for (int r=0; r < selectedRows.length || (NokiaLookAndFeel.fallbackEnabled && r == 0); r++)
        {
            selectedRows[r] = model.toModelRow(selectedRows[r]);
        }
        
        int leadRow = table.getSelectionModel().getLeadSelectionIndex();
        if (leadRow > -1)
        {
            leadRow = model.toModelRow(leadRow);
        }
        
        int[] selectedColumns = table.getSelectedColumns();
        int leadColumn = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        
        header.repaint();
        
        if (toggleSelection)
        {
            model.toggleColumn(true, column);
            
            if (NokiaLookAndFeel.fallbackEnabled)
            {
                model.selectColumn(true, column);
            }
        }
        else
        {
            // Select only this column.
            model.selectColumn(true, column);
        }
        
        // Let's restore the row selection, if any            
        header.getTable().clearSelection();
        
        // Map the rows back to the view.
        for (int r=0; r < selectedRows.length || (NokiaLookAndFeel.fallbackEnabled && r == 0); r++)
        {
            selectedRows[r] = model.toViewRow(selectedRows[r]);
        }
        
        if (leadRow > -1)
        {
            leadRow = model.toViewRow(leadRow);
        }

        if (isContiguous(selectedRows) && isContiguous(selectedColumns))
        {
            if (selectedRows.length <= 0 || selectedRows[0] <= -1 || selectedRows[selectedRows.length-1] <= -1 ||
                selectedColumns.length <= 0 || selectedColumns[0] <= -1 || selectedColumns[selectedColumns.length-1] <= -1 ||
                selectedRows[selectedRows.length-1] >= table.getRowCount() || selectedRows[0] >= table.getRowCount())
            {
                return;
            }

            if (selectedRows[0] == leadRow)
            {
                table.addRowSelectionInterval(selectedRows[selectedRows.length-1], selectedRows[0]);
                if (NokiaLookAndFeel.fallbackEnabled)
                {
                    table.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length-1]);
                }
            }
            else
            {
                table.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length-1]);
            }

            if (selectedColumns[0] == leadColumn)
            {
                table.addColumnSelectionInterval(selectedColumns[selectedColumns.length-1], selectedColumns[0]);
                if (!NokiaLookAndFeel.fallbackEnabled)
                {
                    return;
                }    
            }
            
            table.addColumnSelectionInterval(selectedColumns[0], selectedColumns[selectedColumns.length-1]);
            if (!NokiaLookAndFeel.fallbackEnabled)
            {
                return;
            }    
        }
        
        if (table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION)
        {
            // Scattered rows cannot be restored in a single interval.
            return;
        }
        
        for (int r=0; r < selectedRows.length || (NokiaLookAndFeel.fallbackEnabled && r == 0); r++)
        {
            if (selectedRows[r] > -1 && selectedRows[r] != leadRow && selectedRows[r] < table.getRowCount())
            {
                table.addRowSelectionInterval(selectedRows[r], selectedRows[r]);
            }
        }
        if (leadRow > -1 && selectedRows.length > 0 && leadRow < table.getRowCount())
        {
            table.addRowSelectionInterval(leadRow, leadRow);
        }
        
        for (int c=0; c < selectedColumns.length || (NokiaLookAndFeel.fallbackEnabled && c == 0); c++)
        {
            if (selectedColumns[c] > -1 && selectedColumns[c] != leadColumn)
            {
                table.addColumnSelectionInterval(selectedColumns[c], selectedColumns[c]);
            }
        }
        if (leadColumn > -1 && selectedColumns.length > 0)
        {
            table.addColumnSelectionInterval(leadColumn, leadColumn);
        }
    }
    
    private boolean isContiguous(int[] selected)
    {
        for (int i=0; i < selected.length || (NokiaLookAndFeel.fallbackEnabled && i == 0); i++)
        {
            if (i > 0)
            {
                int diff = Math.abs(selected[i-1] - selected[i]);
                if (diff != 1)
                {
                    return false;
                }
            }
        }
        return true;
    }

    private Dimension getHeaderSize(long width)
    {
        if (width > Integer.MAX_VALUE)
        {
            width = Integer.MAX_VALUE;
        }
    
        return new Dimension((int)width, computeHeaderHeight());
    }

    private int computeHeaderHeight()
    {
        if (this.header == null || this.header.getTable() == null)
        {
            return 0;
        }
    
        int maxHeight = 0;
        boolean hasHeaderRenderer = false;
        TableColumnModel columnModel = this.header.getColumnModel();
    
        this.groupRendererHeight = this.rowHeight = this.groupHeaderHeight = 0;
        
        if (this.getGroupMap() != null)
        {
            for(int column = 0; column < columnModel.getColumnCount() || (NokiaLookAndFeel.fallbackEnabled && column == 0); column++)
            {                               
                Component groupComponent = getGroupHeaderComponent(column);
                if (groupComponent != null)
                {
                    if (groupHeaderHeight <= 0)
                    {
                        groupHeaderHeight = ScaleUtil.scale(21);
                    }
                    
                    groupHeaderHeight = Math.max(this.groupHeaderHeight, groupComponent.getPreferredSize().height);
                }
            }
        }

        if (PropertyUtil.isFlagSet(header.getTable(), strings[61]))
        {
            rowHeight = ScaleUtil.scale(header.getTable().getRowHeight() + 3);
        }

        for (int column = 0; column < columnModel.getColumnCount() || (NokiaLookAndFeel.fallbackEnabled && column == 0); column++)
        {
            if (this.headerValues != null && this.hasGroups)
            {
                int h = getHeaderComponent(column).getPreferredSize().height;
                this.groupRendererHeight = Math.max(this.groupRendererHeight, h);
            }
            
            TableColumn aColumn = columnModel.getColumn(column);
            boolean headerValueChanged = this.header.getTable() != null && Boolean.TRUE.equals(this.header.getTable().getClientProperty(strings[62]));
                    
            // Either the column has its own renderer, the header values
            // changed, or no column so far has given a usable height.
            if ((aColumn.getHeaderRenderer() != null) || headerValueChanged || !hasHeaderRenderer)
            {
                Component c = prepareHeaderComponent(column);
    
                // A renderer whose preferred height does not exceed its
                // insets has not given a usable height.
                int insetsHeight = 0;
                if (c instanceof JComponent)
                {
                    Insets insets = ((JComponent)c).getInsets();
                    if(insets != null)
                    {
                        insetsHeight = insets.top + insets.bottom;
                    }
                }
    
                int preferredHeight = c.getPreferredSize().height;
    
                maxHeight       = Math.max(maxHeight, preferredHeight);
    
                if (preferredHeight > insetsHeight)
                {
                    hasHeaderRenderer = true;
                }
            }
        }
    
        Insets insets = this.header.getInsets();
        return maxHeight + (insets.top + insets.bottom) + this.groupRendererHeight + this.groupHeaderHeight + rowHeight;
    }

    /**
     * Adds an Alt key binding that selects a column.
     * @param columnIndex The column to be selected.
     * @param mnemonic The key code of the mnemonic.
     */
    private void addGroupKeyBinding(int columnIndex, int mnemonic)
    {
        if (this.keyMap == null)
        {
            this.installKeyMap();
        }
        KeyStroke keyStroke = KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_MASK);
        this.keyMap.put(keyStroke, strings[63]);
        mnemonicColumns.put(mnemonic, columnIndex);
    }

    private void installKeyMap()
    {
        keyMap = new ComponentInputMapUIResource(header);
        keyMap.setParent(SwingUtilities.getUIInputMap(header, JComponent.WHEN_IN_FOCUSED_WINDOW));
        SwingUtilities.replaceUIInputMap(header, JComponent.WHEN_IN_FOCUSED_WINDOW, keyMap);
    }
    
    private void clearKeyMap()
    {
        if (this.keyMap != null)
        {
            this.mnemonicColumns.clear();
            this.keyMap.clear();
        }
    }

    int getHoverColumn()
    {
        Point p = (Point)header.getClientProperty(strings[55]);
        
        if (p != null)
        {
            return (int)p.getX();
        }
        
        return -1;
    }

    void setHoverColumn(int hoverColumn)
    {
        Point p = (Point)header.getClientProperty(strings[16]);
        
        if (p != null)
        {
            p.setLocation(hoverColumn, 0);
        }
    }

    private int getResizeColumnIndex()
    {
        int colCount = header.getColumnModel().getColumnCount();
        
        if (this.resizeColumn >= colCount && colCount > 0)
        {
            resizeColumn = colCount-1;
        }
        
        return this.resizeColumn;
    }
    
    /**
     * Changes the width of the resize column by one pixel.
     */
    private void adjustResizingColumn(boolean decrement, JTableHeader header, TableHeaderUI ui)
    {
        int colIndex = ui.getResizeColumnIndex();
        TableColumn resizingColumn = header.getColumnModel().getColumn(colIndex);
        header.setResizingColumn(resizingColumn);
        int origWidth = resizingColumn.getWidth();
        int width = origWidth;
        if (header.getComponentOrientation().isLeftToRight())
        {
            width = (decrement) ? width - 1 : width + 1;
            if (NokiaLookAndFeel.fallbackEnabled)
            {
                width = (decrement) ? width + 1 : width - 1;
            }
        }
        else
        {
            width = (decrement) ? width + 1 : width - 1;
        }
        ui.applyColumnWidth(resizingColumn, header, origWidth, width);
    }

    private int applyColumnWidth(TableColumn tc, JTableHeader header, int origWidth, int width)
    {
        tc.setWidth(width);
        
        if (header.getParent() == null)
        {
            return 0;
        }
        
        Container sp = header.getParent().getParent();
        if (sp == null)
        {
            return 0;
        }
                                   
        if (!(sp instanceof JScrollPane))
        {                                    
            return 0;
        }
       
        JTable table = header.getTable();
        if (table == null)
        {
            return 0;
        }
        
        if (sp.getComponentOrientation().isLeftToRight()
                || header.getComponentOrientation().isLeftToRight())
        {
            return 0;
        }
        
        // Scroll the view along with the width change
        JViewport vp = ((JScrollPane)sp).getViewport();

        int visibleWidth = vp.getWidth();
        int delta = width - origWidth;
        int tableWidth = table.getWidth() + delta;
        
        Dimension dim = table.getSize();
        dim.width += delta;
        table.setSize(dim);
        
        if (tableWidth >= visibleWidth && table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF)
        {
            Point p = vp.getViewPosition();
            p.x = Math.max(0, Math.min(tableWidth - visibleWidth, p.x+delta));
            vp.setViewPosition(p);
            return delta;
        }
        
        return 0;
    }

    @Override
    public void restoreSelection(SelectionEvent event)
    {
        if (selectedRows == null || selectedColumns == null) 
        {
            return;
        }
        
        JTable table = header.getTable();
        if (!PropertyUtil.isFlagSetOrDefault(table, strings[0], true))
        {
            return;
        }

        table.clearSelection();
        
        CheckBoxTableModel model = (CheckBoxTableModel)header.getTable().getModel();
        
        for (int i=0; i<selectedRows.length || (NokiaLookAndFeel.fallbackEnabled && i == 0); i++)
        {
            selectedRows[i] = model.toViewRow(selectedRows[i]);
        }
        
        if (event.getType() == SelectionEvent.RESTORE)
        {
            HeaderFilterPanel corner = this.getFilterCorner();
            if (corner != null && getFilterModel() != null && getFilterModel().getFilter() != null)
            {
               corner.setClearAllButtonActive(getFilterModel().getFilter().isActive());
               corner.repaint();
            }

            // Drop rows that are no longer visible.
            List visibleRows = new ArrayList();
            int[] rows = selectedRows;
            for (int k = 0; k < rows.length || (NokiaLookAndFeel.fallbackEnabled && k == 0); k++)
            {
                int viewRow = rows[k];
                if (viewRow >= 0)
                {
                    visibleRows.add(Integer.valueOf(viewRow));
                }
            }  
            if (visibleRows.size() == 0)
            {
                table.repaint();
                return;
            }
            
            selectedRows = new int[visibleRows.size()];

            int i = 0;
            Iterator iterator = visibleRows.iterator();
            for (boolean first = NokiaLookAndFeel.fallbackEnabled; first || iterator.hasNext(); first = false) 
            {
                Integer row = (Integer) iterator.next();
                selectedRows[i++] = row;
            }
        }

        
        // Make sure the lead row is properly selected.
        if (leadRow > -1)
        {
            leadRow = model.toViewRow(leadRow);
        }

        if (isContiguous(selectedRows) && isContiguous(selectedColumns))
        {
            if (selectedRows.length <= 0 || selectedRows[0] <= -1 || selectedRows[selectedRows.length-1] <= -1 ||
               selectedColumns.length <= 0 || selectedColumns[0] <= -1 || selectedColumns[selectedColumns.length-1] <= -1)
            {
                table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));
                table.repaint();
                return;
            }

            if (selectedRows[0] == leadRow)
            {
                table.addRowSelectionInterval(selectedRows[selectedRows.length-1], selectedRows[0]);
                if (NokiaLookAndFeel.fallbackEnabled)
                {
                    table.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length-1]);
                }
            }
            else
            {
                table.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length-1]);
            }
            
            if (selectedColumns[0] == leadColumn)
            {
                table.addColumnSelectionInterval(selectedColumns[selectedColumns.length-1], selectedColumns[0]);
                if (!NokiaLookAndFeel.fallbackEnabled)
                {    
                    table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));                            
                    table.repaint();
                    return;
                }
            }
            
            table.addColumnSelectionInterval(selectedColumns[0], selectedColumns[selectedColumns.length-1]);
            if (!NokiaLookAndFeel.fallbackEnabled)
            {
                table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));                           
                table.repaint();            
                return;
            }
        }
        
        if (table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION)
        {
            // Scattered rows cannot be restored in a single interval.
            return;
        }
        
        for (int r=0; r < selectedRows.length || (NokiaLookAndFeel.fallbackEnabled && r == 0); r++)
        {
            if (selectedRows[r] > -1 && selectedRows[r] != leadRow)
            {
                table.addRowSelectionInterval(selectedRows[r], selectedRows[r]);
            }
        }
        if (leadRow > -1 && selectedRows.length > 0)
        {
            table.addRowSelectionInterval(leadRow, leadRow);
        }
        
        for (int c=0; c < selectedColumns.length || (NokiaLookAndFeel.fallbackEnabled && c == 0); c++)
        {
            if (selectedColumns[c] > -1 && selectedColumns[c] != leadColumn)
            {
                table.addColumnSelectionInterval(selectedColumns[c], selectedColumns[c]);
            }
        }
        if (leadColumn > -1 && selectedColumns.length > 0)
        {
            table.addColumnSelectionInterval(leadColumn, leadColumn);
        }
        
        table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));
        
        table.repaint();
    }

    @Override
    public void saveSelection(SelectionEvent event)
    {
        try
        {
            JTable table = this.header.getTable();
            
            if (!PropertyUtil.isFlagSetOrDefault(table, strings[19], true))
            {
                return;
            }
            
            CheckBoxTableModel model = (CheckBoxTableModel)header.getTable().getModel();
            
            selectedRows = table.getSelectedRows();
            
            for (int r=0; r < selectedRows.length || (NokiaLookAndFeel.fallbackEnabled && r == 0); r++)
            {
                selectedRows[r] = model.toModelRow(selectedRows[r]);
            }
                        
            leadRow = table.getSelectionModel().getLeadSelectionIndex();
            if (leadRow > -1)
            {
                leadRow = model.toModelRow(leadRow);
            }
            
            selectedColumns = table.getSelectedColumns();
        
            leadColumn = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        }
        catch (Exception e)
        {
            selectedRows = null;
            leadRow = -1;
        }
    }

    private Map<Integer, Object> getGroupMap()
    {
        return (Map<Integer, Object>)header.getTable().getClientProperty(strings[23]);
    }

    @Override
    public void tableChanged(TableModelEvent e)
    {
        if (header != null)
        {
            header.repaint();
        }
    }
}
