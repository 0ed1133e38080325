package com.nokia.laf.table;

import com.nokia.laf.NokiaComboBoxUI;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.PickerBase;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.ColumnComboRenderer;
import com.nokia.widgets.table.ColumnFilter;
import com.nokia.widgets.table.RowGroup;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.BackgroundTask;
import com.nokia.widgets.util.PropertyUtil;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * 
 * ComboBox for column filters. This shows a list of unique entries found in
 * the column and lets the user filter the lists rows by the string typed in. An
 * empty filter - "" - is a valid value and will filter the rows so that it
 * displays just those that contain an empty string value for the column in
 * question.
 * 
 */
@SuppressWarnings("nls")
public class TableComboBox extends PickerBase implements DocumentListener, PopupMenuListener, TableModelListener {
	public static final Object EMPTY_ITEM = new EmptyValue();

	final JTable table;
	ColumnFilter filter = null;
	int column = - 1;
	private javax.swing.Timer delayTimer;
	boolean valid = false;
	boolean updating = false;
	private boolean suppressSearch = false;
	private BackgroundTask<List<Object>> pendingLoad;
	private static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 3, 2, 4);
	public static int instanceCount = 0;
	private final RowGroup editorAdapter = new EditorAdapter(this);

	// Obfuscated string constants, decoded at class load.
	private static final String[] STRINGS = {
		decode("s\u000b\u000e\u001d1V\n\u000e\u0008}X:\u0013\u001f${=\u0015\u0004<W\u0000\u0008\u00147\\&", 57, 72, 97, 112, 83),
		decode("T'\u0005\u0015?", 57, 72, 97, 112, 83),
		decode("m)\u0003\u001c6z'\u000c\u0012<{'\u0019^?V)\u0005\u0019=^", 57, 72, 97, 112, 83),
		decode("m)\u0003\u001c6z'\u000c\u0012<{'\u0019^0\\$\r22Z#\u0006\u0002<L&\u0005", 57, 72, 97, 112, 83),
		decode("s\u000b\u000e\u001d1V\n\u000e\u0008}P;5\u00111U-\"\u0015?U\r\u0005\u0019'V:", 57, 72, 97, 112, 83),
		decode("T'\u0005\u0015?", 57, 72, 97, 112, 83),
		decode("J%\u0000\u001c?", 57, 72, 97, 112, 83),
		decode("J%\u0000\u001c?", 57, 72, 97, 112, 83),
		decode("s\u001c\u0004\u0008'\u007f!\u0004\u001c7\u0017.\u0008\u001c'\\:'\u00196U,", 57, 72, 97, 112, 83),
		decode("m)\u0003\u001c6z'\u000c\u0012<{'\u0019^#K'\u000c\u0000'", 57, 72, 97, 112, 83),
	};

	/**
	 * Decodes a string by XOR-ing each character with the key value chosen by
	 * its position modulo five.
	 */
	static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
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
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public TableComboBox(JTable table, int column) {
		super();
		this.table = table;
		setSizeVariant(STRINGS[6]);
		setUI(new GridCellUI());
		filter = new ColumnFilter(null, column);
		this.column = column;
		setEditable(true);
		delayTimer = new javax.swing.Timer(400, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String text = ((JTextComponent)getEditorField()).getText();
				if (text != null && "".equals(text)) {
					filter.setText(null);
					if (instanceCount != 0) {
						filter.setText(text);
					}
				} else {
					filter.setText(text);
				}
				repaintHeader();
			}
		});
		delayTimer.setRepeats(false);
		ToolTipManager.sharedInstance().registerComponent(this);
		putClientProperty(STRINGS[4], Boolean.TRUE);
		DefaultComboBoxModel model = new FilteredComboModel();
		model.addElement(EMPTY_ITEM);
		setModel(model);
		setSelectedItem(EMPTY_ITEM);
		setMaximumRowCount(16);
		addPopupMenuListener(this);
		table.getModel().addTableModelListener(this);
		table.addPropertyChangeListener(STRINGS[5], this);
		setPackPopupWidth(true);
		setRenderer(new ColumnComboRenderer(this, table, column));
		configureEditorField();
		setHorizontalAlignment();
		putClientProperty(STRINGS[3], Palette.getCellBackground());
		if (LafUtil.trackInstances) {
			instanceCount++;
		}
	}

	public void updateUI() {
		setUI(new GridCellUI());
	}

	private class FilteredComboModel extends DefaultComboBoxModel {
		@SuppressWarnings("boxing")
		@Override
		public void setSelectedItem(Object anObject) {
			if (EMPTY_ITEM.equals(anObject) || anObject == null || anObject instanceof String || "".equals(anObject)) {
				super.setSelectedItem(anObject);
			} else {
				int columnView = table.convertColumnIndexToView(column);
				Class<?> cls = table.getColumnClass(columnView);
				if (cls != null && ! cls.isInstance(anObject)) {
					// Numbers are stored as doubles.
					if (cls == Double.class && anObject instanceof Number) {
						anObject = ((Number)anObject).doubleValue();
						if (instanceCount != 0) {
							return;
						}
					} else {
						return; // Can't convert column value back to number.
					}
				}

				CheckBoxTableModel model = (CheckBoxTableModel)table.getModel();
				int row = model.findRow(anObject, column);
				if (row < 0) {
					super.setSelectedItem("");
					if (instanceCount == 0) {
						return;
					}
				}
				super.setSelectedItem(model.getDisplayValue(model.toModelRow(row), column));
			}
		}
	}

	public void reset() {
		PTextField pf = (PTextField)getEditorField();
		setSelectedItem(EMPTY_ITEM);
		pf.setText("");
	}

	@Override
	public void setEditor(ComboBoxEditor anEditor) {
		PTextField c = getEditor() == null ? null : (PTextField)getEditorField();
		if (c != null) {
			c.removeDocumentListener(this);
		}
		super.setEditor(new CellEditor());
		if (anEditor != null) {
			configureEditorField();
		}
	}

	private class GridCellUI extends NokiaComboBoxUI {
		private static final String colorKey = decode("Rw2v%Ns1~%t86s,rs\"X!e}7h/sx4", 6, 22, 80, 26, 64);

		@Override
		public void update(Graphics g, JComponent c) {
			g.setColor(UIManager.getColor(colorKey));
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
			g.setColor(table.getGridColor());
			g.drawLine(0, c.getHeight()-1, c.getWidth(), c.getHeight()-1);
			paint(g, c);
		}
	}

	private void configureEditorField() {
		PTextField pf = (PTextField)getEditorField();
		pf.setClearable(true);
		pf.setPrompt(ResourceStrings.get(STRINGS[9]));
		pf.putClientProperty(STRINGS[8], true);
		pf.addDocumentListener(this);
		pf.setSizeVariant(STRINGS[7]);
	}

	private static class EmptyValue {
		public String toString() {
			return ""; //$NON-NLS-1$
		}
		public Object resolve(String text) {
			return this;
		}
	}

	public boolean hasFilter() {
		return filter.isActive();
	}

	public RowGroup getEditorAdapter() {
		return editorAdapter;
	}

	public void setComboBoxButtonVisible(boolean visible) {
		putClientProperty(STRINGS[0], ! visible);
	}

	public void setHorizontalAlignment() {
		Class<?> dataType = table.getModel().getColumnClass(column);
		if (dataType != null) {
			if (Number.class.isAssignableFrom(dataType)) {
				this.setHorizontalAlignment(JLabel.RIGHT);
				if (instanceCount == 0) {
					return;
				}
			}
			if (Boolean.class.isAssignableFrom(dataType)) {
				this.setHorizontalAlignment(JLabel.CENTER);
				if (instanceCount == 0) {
					return;
				}
			}
			this.setHorizontalAlignment(JLabel.LEADING);
		}
	}

	public int getColumn() {
		return column;
	}

	public class CellEditor extends BasicComboBoxEditor implements javax.swing.plaf.UIResource {
		private boolean userFocus = false;

		// Obfuscated string constants, decoded at class load.
		private static final String[] STRINGS = {
			decode("~;\u000ec=C;\u001asUB7\u0018c-C-\u001fu\u0017O", 42, 94, 118, 23, 123),
			decode("~;\u000ec=C;\u001asUB7\u0018c-C-\u001fu\u0017O", 42, 94, 118, 23, 123),
			decode("~?\u0014{\u001ei1\u001bu\u0014h1\u000e9\u001eG.\u0002n-K2\u0003r", 42, 94, 118, 23, 123),
			decode("z7\u0015|\u001eX\u001c\u0017d\u001e\u00046\u0019e\u0012P1\u0018c\u001aF\u001f\u001a~\u001cD3\u0013y\u000f", 42, 94, 118, 23, 123),
			decode("`\n\u0013o\u000fl7\u0013{\u001f\u00048\u001f{\u000fO,0~\u001eF:", 42, 94, 118, 23, 123),
			decode("~?\u0014{\u001e\u00048\u001f{\u000fO,3s\u0012^1\u0004U\u0014X:\u0013e", 42, 94, 118, 23, 123),
		};

		public CellEditor() {
			editor = new PTextField("", 9) {
				public void setText(String text) {
					if (getText().equals(text)) {
						return;
					}
					String shownText = text;
					if (shownText != null && shownText.length() > 0) {
						shownText = "\"" + shownText + "\""; //$NON-NLS-1$ //$NON-NLS-2$
					}
					super.setText(shownText);
				}

				protected void processKeyEvent(KeyEvent e) {
					if (pendingLoad != null && e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN) {
						pendingLoad.cancel(true);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								((NokiaComboBoxUI)TableComboBox.this.getUI()).getCustomPopup().hide();
							}
						});
					}
					super.processKeyEvent(e);
				}

				protected void processFocusEvent(FocusEvent e) {
					userFocus = ! e.isTemporary();
					super.processFocusEvent(e);
					userFocus = false;
				}
			};
			editor.setMargin(new java.awt.Insets(0, 0, 1, 1));
			editor.putClientProperty(STRINGS[4], true);
			editor.setBorder(UIManager.getBorder(STRINGS[5]));
		}

		public void setItem(Object anObject) {
			if (userFocus) { return; }

			PTextField textField = (PTextField)getEditorComponent();
			if (updating) {
				return;
			}
			if (delayTimer != null) {
				delayTimer.stop();
			}
			// Suppress search when updating combo box.
			suppressSearch = true;
			super.setItem(anObject);
			suppressSearch = false;
			textField.putClientProperty(STRINGS[0], Boolean.FALSE);

			boolean emptySelected = getSelectedItem() == EMPTY_ITEM;
			if (emptySelected) {
				filter.setText(null);
			}

			if (! emptySelected || instanceCount != 0) {
				String filterText = editor.getText();
				filter.setText(filterText);
				if ("".equals(filterText)) { //$NON-NLS-1$
					textField.putClientProperty(STRINGS[1], Boolean.TRUE);
					textField.setPrompt(ResourceStrings.get(STRINGS[2]));
				}
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					repaintHeader();
				}
			});
		}

		@SuppressWarnings("boxing")
		public java.awt.Component getEditorComponent() {
			Integer alignment = PropertyUtil.findProperty(TableComboBox.this, STRINGS[3]);
			if (alignment != null && ! LabelDefaults.DEFAULT_ALIGNMENT.equals(alignment)) {
				editor.setHorizontalAlignment(alignment);
			}
			return super.getEditorComponent();
		}

	}

	// DocumentListener implementation

	public void changedUpdate(DocumentEvent e) {
		insertUpdate(e);
	}

	public void insertUpdate(DocumentEvent e) {
		if (updating) {
			return;
		}
		if (!suppressSearch) {
			valid = false;
			delayTimer.restart();
		}
	}

	public void removeUpdate(DocumentEvent e) {
		insertUpdate(e);
	}

	// PopupMenuListener implementation

	public void popupMenuCanceled(PopupMenuEvent e) {
		if (pendingLoad != null) {
			pendingLoad.cancel(true);
			((CheckBoxTableModel)table.getModel()).refresh();
		}
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if (pendingLoad != null) {
			if (! updating) {
				pendingLoad.cancel(true);
			}
		}
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		if (valid) {
			return;
		}
		pendingLoad = createItemLoader();
		((NokiaComboBoxUI)getUI()).getCustomPopup().setComponent(createPlaceholderLabel());
		pendingLoad.start();
	}

	private JLabel createPlaceholderLabel() {
		JLabel label = LabelFactory.createLabel(ResourceStrings.get(STRINGS[2]));
		label.setBorder(emptyBorder);
		label.setBackground(Color.WHITE);
		label.setOpaque(true);
		return label;
	}

	private BackgroundTask<List<Object>> createItemLoader() {
		return new ItemLoader(this);
	}

	/**
	 * Repaints the part of the header where the combo editor filter is.
	 * 
	 */
	private void repaintHeader() {
		((CheckBoxTableModel)table.getModel()).refresh();
		JTableHeader header = table.getTableHeader();
		header.repaint(header.getHeaderRect(table.convertColumnIndexToView(column)));		
	}

	// TableModelListener implementation

	public void tableChanged(TableModelEvent e) {
		valid = false;
	}

	// PropertyChangeListener implementation

	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if (STRINGS[1].equals(evt.getPropertyName()) && evt.getSource() == table) {
			((TableModel)evt.getOldValue()).removeTableModelListener(this);
			((TableModel)evt.getNewValue()).addTableModelListener(this);
			valid = false;
		}
	}
}
