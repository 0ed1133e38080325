package com.nokia.widgets.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A text field cell editor; subclasses put {@link #editorBorder} around the field
 * while it edits.
 */
public class TableCellEditorBase extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;

    /** The border of the field while it edits a cell. */
    protected Border editorBorder = UIManager.getBorder("Table.focusCellHighlightBorder");

    public TableCellEditorBase(JTextField textField) {
        super(textField);
    }
}
