package com.nokia.laf.table;

import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.RowGroup;

/**
 * The row group of a column filter combo: the rows whose cell matches the text typed in the combo.
 */
class EditorAdapter implements RowGroup {
	private final TableComboBox combo;

	EditorAdapter(TableComboBox combo) {
		this.combo = combo;
	}

	public boolean isActive() {
		return combo.hasFilter();
	}

	public boolean accept(CheckBoxTableModel model, int row) {
		return combo.filter.accept(model, row);
	}
}
