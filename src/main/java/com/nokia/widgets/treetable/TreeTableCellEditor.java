/*
 * Edits the tree column of a tree table. isCellEditable forwards table mouse events to the tree
 * renderer so it can react to them, and lets only triple clicks start editing, when enabled.
 * getTableCellEditorComponent works out where the node's label starts from the tree's row bounds
 * and the default renderer's icons, and OffsetTextField keeps the editor's left edge at that
 * point. A CheckBoxTableModel has table rows in a different order from tree rows, so rows and y
 * positions are mapped to tree order first.
 */
package com.nokia.widgets.treetable;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import com.nokia.widgets.table.CheckBoxTableModel;

/**
 * Cell editor for the tree column of a tree table.
 */
public class TreeTableCellEditor extends DefaultCellEditor
{

    /**
     * Text field that keeps its left edge to the right of the node's icon.
     */
    private static class OffsetTextField extends JTextField
    {
        /**
         * The parent x below which the field never starts; it stays 0 until an offset is set.
         */
        private int offset;

        /**
         * Sets the x coordinate at which the editable area starts.
         * 
         * @param editableAreaOffset
         */
        public void setEditableAreaOffset( int editableAreaOffset )
        {
            offset = editableAreaOffset;
        }

        /**
         * @see java.awt.Component#setBounds(int, int, int, int)
         */
        @Override
        public void setBounds( int x, int y, int width, int height )
        {
            // The left edge moves right to offset and the width shrinks by the same amount, so the
            // right edge stays put; for x 0, width 200 and offset 36 the bounds become x 36, width
            // 164.
            int newX = Math.max( x, offset );
            super.setBounds( newX, y, width - ( newX - x ), height );
        }

    }

    private TreeTableCellRenderer tree;
    private JTable table;
    /**
     * False by default, so mouse clicks never start editing until it is set.
     */
    private boolean tripleClickEdit;

    public TreeTableCellEditor( TreeTableCellRenderer tree, JTable table )
    {
        // getTableCellEditorComponent casts getComponent() back to OffsetTextField, so the
        // component must be of that type.
        super( new OffsetTextField() );
        this.tree = tree;
        this.table = table;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.DefaultCellEditor#isCellEditable(java.util.EventObject)
     */
    @Override
    public boolean isCellEditable( EventObject event )
    {
        boolean b = TreeTable.debug;
        if( event instanceof MouseEvent )
        {
            MouseEvent mouseEvent = (MouseEvent)event;
            int column = 0;
            // forwards the event to the tree column; the first bound check is skipped while the debug flag is set
            if( b || column < table.getColumnCount() )
            {
                do
                {
                    if( table.getColumnClass( column ) == TreeTableModel.class )
                    {
                        int y = mouseEvent.getY();
                        // Makes x relative to the left edge of the tree column, which is the
                        // tree's own coordinate space; y stays in table coordinates.
                        int x = mouseEvent.getX() - table.getCellRect( 0, column, true ).x;

                        if( table.getModel() instanceof CheckBoxTableModel )
                        {
                            CheckBoxTableModel model = (CheckBoxTableModel)table.getModel();
                            // The y shifts by the gap between the table row and its tree row, so
                            // the event lands on the same node: a row at y 40 whose tree row is at
                            // y 100 gets y += 60.
                            int row = tree.getClosestRowForLocation( x, y );
                            Rectangle rect = tree.getRowBounds( row );
                            int treeRow = model.getTreeRow( row );
                            y += tree.getRowBounds( treeRow ).y - rect.y;
                        }

                        MouseEvent newEvent =
                            new MouseEvent( tree, mouseEvent.getID(), mouseEvent.getWhen(), mouseEvent.getModifiers(), x, y,
                                mouseEvent.getClickCount(), mouseEvent.isPopupTrigger() );
                        tree.dispatchEvent( newEvent );
                        if( !b )
                            break;
                    }
                    ++column;
                }
                while( column < table.getColumnCount() );
            }
            // Three or more clicks return tripleClickEdit; fewer clicks go on to the last line,
            // which returns false for any mouse event.
            if( mouseEvent.getClickCount() >= 3 )
            {
                return tripleClickEdit;
            }
        }
        // Apart from triple clicks, only a null event returns true, so key events never start
        // editing.
        return event == null;
    }

    @Override
    public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row,
        int column )
    {
        boolean b = TreeTable.debug;
        // the tree shows the row in the order of the tree, the table in its sorted order
        if( table.getModel() instanceof CheckBoxTableModel )
            row = ( (CheckBoxTableModel)table.getModel() ).getTreeRow( row );
        // Starts from the node's x, which already includes its indentation for depth.
        int offset = tree.getRowBounds( row ).x;
        TreeCellRenderer rend = tree.getCellRenderer();
        // Icon widths are added only for a DefaultTreeCellRenderer; with any other renderer the
        // offset is just the row's x.
        if( rend instanceof DefaultTreeCellRenderer )
        {
            Object node = tree.getPathForRow( row ).getLastPathComponent();
            boolean leaf = tree.getModel().isLeaf( node );
            if( leaf )
            {
                offset += ( (DefaultTreeCellRenderer)rend ).getLeafIcon().getIconWidth();
            }
            if( !leaf || b )
            {
                if( tree.isExpanded( row ) )
                {
                    offset += ( (DefaultTreeCellRenderer)rend ).getOpenIcon().getIconWidth();
                    if( b )
                        offset += ( (DefaultTreeCellRenderer)rend ).getClosedIcon().getIconWidth();
                }
                else
                {
                    offset += ( (DefaultTreeCellRenderer)rend ).getClosedIcon().getIconWidth();
                }
            }
            // For row x 40, a closed icon 16 wide and a gap of 4, the offset is 60.
            offset += ( (DefaultTreeCellRenderer)rend ).getIconTextGap();
        }

        ( (OffsetTextField)getComponent() ).setEditableAreaOffset( offset );

        return super.getTableCellEditorComponent( table, value, isSelected, row, column );
    }

    /**
     * 
     * @param tripleClickEdit whether a triple click starts editing
     */
    public void setTripleClickEdit( boolean tripleClickEdit )
    {
        this.tripleClickEdit = tripleClickEdit;
    }

    /**
     * 
     * @return whether a triple click starts editing
     */
    public boolean isTripleClickEdit()
    {
        return tripleClickEdit;
    }

}
