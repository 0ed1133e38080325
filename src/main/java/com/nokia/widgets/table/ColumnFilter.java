package com.nokia.widgets.table;

import java.util.Locale;

/**
 * Accepts the rows whose text in one column matches a filter text. Without a text
 * (null) the filter is inactive. An empty text accepts the rows whose cell is empty,
 * a text in double quotes the rows whose cell is exactly that text, any other text
 * the rows whose cell contains it; case is ignored.
 */
public class ColumnFilter implements RowGroup {

    private final int column;

    private String text;

    /**
     * @param owner the owner of the filter, not used for matching
     * @param column the model column filtered
     */
    public ColumnFilter(Object owner, int column) {
        this.column = column;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isActive() {
        return text != null;
    }

    public boolean accept(CheckBoxTableModel model, int row) {
        if (text == null) {
            return true;
        }
        String cell = model.getCellText(row, column).toLowerCase(Locale.ROOT);
        String wanted = text.toLowerCase(Locale.ROOT);
        if (wanted.length() > 1 && wanted.startsWith("\"") && wanted.endsWith("\"")) {
            return cell.equals(wanted.substring(1, wanted.length() - 1));
        }
        if (wanted.length() == 0) {
            return cell.length() == 0;
        }
        return cell.contains(wanted);
    }
}
