package com.nokia.laf.table;

import com.nokia.laf.NokiaComboBoxUI;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.BackgroundTask;
import com.nokia.widgets.util.ResourceStrings;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

@SuppressWarnings("nls")
class ItemLoader extends BackgroundTask<List<Object>> {

	// Obfuscated string constants, decoded at class load.
	private static final String[] STRINGS = {
		TableComboBox.decode("\nA4.\u0010\u001dO; \u001a\u001cO.l\u00103P\";#?L#'", 94, 32, 86, 66, 117),
		TableComboBox.decode("\nA4.\u0010\u001dO; \u001a\u001cO.l\u0005,O;2\u0001", 94, 32, 86, 66, 117),
	};

	final TableComboBox combo;

	ItemLoader(TableComboBox combo) {
		super();
		this.combo = combo;
	}

	protected List<Object> compute() throws Exception {
		return ((CheckBoxTableModel)combo.table.getModel()).getDistinctValues(combo.column);
	}

	@SuppressWarnings("boxing")
	protected void finished() {
		try {
			combo.updating = true;
			List<Object> values = get();
			DefaultComboBoxModel model = (DefaultComboBoxModel)combo.getModel();
			String text = ((PTextField)combo.getEditorField()).getText();
			if (text != null && text.length() > 0 && ! TableComboBox.EMPTY_ITEM.equals(combo.getSelectedItem())) {
				model.setSelectedItem(text);
			}
			model.removeAllElements();
			model.addElement(TableComboBox.EMPTY_ITEM);
			for (Object value : values) {
				model.addElement(value);
			}
			PTextField editor = (PTextField)combo.getEditorField();
			if (editor.getText() == null || "".equals(editor.getText())) {
				editor.setPrompt(
					TableComboBox.EMPTY_ITEM.equals(combo.getSelectedItem()) ?
						ResourceStrings.get(STRINGS[1]) :
							ResourceStrings.get(STRINGS[0]));
			}
			((NokiaComboBoxUI)combo.getUI()).getCustomPopup().refreshContent();
			combo.updating = false;
			combo.valid = true;
		} catch (Exception e) {
			combo.updating = false;
			combo.valid = false;
			((CheckBoxTableModel)combo.table.getModel()).refresh();
			((NokiaComboBoxUI)combo.getUI()).getCustomPopup().hide();
		}
	}
}
