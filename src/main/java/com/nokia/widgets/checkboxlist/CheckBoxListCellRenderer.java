package com.nokia.widgets.checkboxlist;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.list.IndexMappingListModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

public class CheckBoxListCellRenderer extends JPanel implements ListCellRenderer, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The nested CheckBox.
	 */
	protected JCheckBox checkBox = null;

	/**
	 * The nested Text label.
	 */
	protected LabelFactory label;

	/**
	 * The default border of this component, used when the cell has no focus.
	 */
	protected static Border defaultBorder;

	private static boolean borderLoaded = false;

	/**
	 * A Flag that forces legacy painting.
	 */
	public static boolean forceLegacyPaint = false;

	/***************************************************************************
	 * Constructors
	 **************************************************************************/

	/**
	 * Build and initialize the renderer.
	 */
	public CheckBoxListCellRenderer() {
		super();

		if (!borderLoaded) {
			defaultBorder = UIManager.getBorder(lookupStrings[7]);
			borderLoaded = true;
		}

		// Setup the checkbox.
		this.checkBox = new JCheckBox();
		this.checkBox.setPreferredSize(new Dimension(20,20));
		this.checkBox.putClientProperty(lookupStrings[3], lookupStrings[4]);
		this.checkBox.setOpaque(false);
		this.checkBox.setBackground(null);
		this.checkBox.setForeground(null);
		this.checkBox.setBorder(BorderFactory.createEmptyBorder());

		// Setup the label.
		this.label = LabelFactory.createLabel();
		this.label.setOpaque(false);
		this.label.setBackground(null);

		// Store the indent amount.
		this.putClientProperty(lookupStrings[8], this.checkBox.getPreferredSize().width);

		// Add the label and checkbox to this container.
		this.setLayout(new BorderLayout(0, 0));
		this.add(this.checkBox, lookupStrings[6]);
		this.add(this.label, lookupStrings[5]);

		// Invert the LafUtil paint flag when legacy painting is forced.
		if (forceLegacyPaint) {
			LafUtil.legacyPaintFlag = !LafUtil.legacyPaintFlag;
		}
	}

	/***************************************************************************
	 * ListCellRenderer Implementation
	 **************************************************************************/

	/**
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList,
	 *      java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		// Make sure the component orientation of the renderer is the same as the list.
        applyComponentOrientation(list.getComponentOrientation());
        this.updateCheckBox(list, index);
        this.updateLabel(list, value, isSelected);
        this.updateBorder(isSelected, cellHasFocus);
        this.updateColors(list, isSelected);
        return this;
	}

	/**
	 * Update the foreground and background colours of nested text and check box
	 * based on the selection state of the multi-line list.
	 *
	 * @param list
	 *            The multi line list containing this cell.
	 * @param isSelected
	 *            Is the multi-line list cell selected.
	 */
	private void updateColors(JList list, boolean isSelected) {
		if (isSelected && list.isEnabled()) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			if (!forceLegacyPaint) {
				return;
			}
		}
		setBackground(list.getBackground());
		setForeground(list.getForeground());
	}

	/**
	 * Update the border of the nested text and check box based on the selection
	 * state of the multi-line list.
	 *
	 * @param isSelected
	 *            Is the multi-line list cell selected.
	 * @param cellHasFocus
	 *            Does the multi-line list cell have focus.
	 */
	private void updateBorder(boolean isSelected, boolean cellHasFocus) {
		Border border = null;
		if (cellHasFocus) {
			if (isSelected) {
				border = UIManager.getBorder(lookupStrings[1]);
			}
			if (border == null) {
				border = UIManager.getBorder(lookupStrings[0]);
			}
		} else {
			border = defaultBorder;
		}
		this.setBorder(border);
	}

	/**
	 * Update the nested text label based on the selection state and properties of
	 * the multi-line list.
	 *
	 * @param list
	 *            The multi line list containing this cell.
	 * @param value
	 *            The value of the multi-line list cell.
	 * @param isSelected
	 *            Is the multi-line list cell selected.
	 */
	private void updateLabel(JList list, Object value, boolean isSelected) {
		this.label.setEnabled(list.isEnabled());
		this.label.setFont(list.getFont());
		if (value instanceof Icon) {
			this.label.setIcon((Icon) value);
			this.label.setText("");
			if (!forceLegacyPaint) {
				return;
			}
		}
		this.label.setIcon(null);
		this.label.setText(((value == null) || "".equals(value)) ? " " : value.toString());
		this.label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
	}

	/**
	 * Update the nested check box based on the selection state and properties of the
	 * multi-line list.
	 *
	 * @param list
	 *            The multi line list containing this cell.
	 * @param index
	 *            The index of the multi-line list cell.
	 */
	private void updateCheckBox(JList list, int index) {
		DefaultListSelectionModel selectionModel = ((CheckBoxJList) list).getCheckBoxSelectionModel();
		if (selectionModel != null) {

			// Set the enabled state of the check box.
			boolean checkBoxEnabled = list.isEnabled()
					&& ((CheckBoxJList) list).isCheckingEnabled()
					&& ((CheckBoxJList) list).isCheckBoxEnabled(index);
			this.checkBox.setEnabled(checkBoxEnabled);

			// Set the selected state of the check box.
			this.checkBox.getModel().setArmed(false);
			int modelIndex = this.toModelIndex(list, index);
			this.checkBox.setSelected(selectionModel.isSelectedIndex(modelIndex));

			// Set the rollover state of the check box.
			if (this.isMouseOverCell(list, index)) {
				this.checkBox.getModel().setRollover(true);
				if (!forceLegacyPaint) {
					return;
				}
			}
			this.checkBox.getModel().setRollover(false);
		}
	}

	/**
	 * Get the model index for a given view index from the supplied jlist.
	 *
	 * @param list
	 *            the CheckBoxJList that contains this CheckBoxListCellRenderer
	 * @param index
	 *            the view item index
	 * @return the model item index (is the same as view index for a plain
	 *         ListModel)
	 */
	private int toModelIndex(JList list, int index) {
		if ((list.getModel() instanceof IndexMappingListModel)) {
			return ((IndexMappingListModel) list.getModel()).getModelIndex(index);
		}
		return index;
	}

	/**
	 * Check if the given index is under the mouse point in the supplied JList.
	 *
	 * @param list
	 *            a CheckBoxJList that contains this CheckBoxListCellRenderer
	 * @param index
	 *            the view item index
	 * @return if the corresponding model item of the view item is the model item
	 *         under the mouse point
	 */
	private boolean isMouseOverCell(JList list, int index) {
		Point mousePoint = (Point) list.getClientProperty(lookupStrings[2]);
		if ((mousePoint != null) && (mousePoint.getX() != -1)
				&& (mousePoint.getY() != -1)) {
			int indexUnderMouse = list.locationToIndex(mousePoint);
			indexUnderMouse = this.toModelIndex(list, indexUnderMouse);
			Rectangle cellRect = list.getCellBounds(index, index);
			if (index == indexUnderMouse) {
				return cellRect.contains(mousePoint);
			}
		}
		return false;
	}


	/***************************************************************************
	 * Inner classes
	 **************************************************************************/

	/**
	 * A simple class that extends CheckBoxListCellRenderer to implement the
	 * UIResource interface.
	 */
	public static class CheckBoxListUIResource extends CheckBoxListCellRenderer
			implements UIResource {
	}

	/**
	 * Lookup strings, decoded once when the class is loaded.
	 */
	private static final String[] lookupStrings;
	static {
		String[] strings = new String[9];
		String string = ":=P\u000bY\u0010;@\n\u000451O\u0013?\u001f3K\u0013\u001e\u0011<W=\u0018\u00040F\r";
		String[] stringTarget = strings;
		int index = 0;
		int stringsIndex = -1;
		decode: while (true) {
			int encodeKey = stringsIndex;
			char[] array = string.toCharArray();
			int offsetIndex = 0;
			int offsetCount = array.length;

			do {
				array[offsetIndex] = (char)((int)(array[offsetIndex] ^ ((char)(offsetIndex % 5 == 0 ? 118 : (offsetIndex % 5 == 1 ? 84 : (offsetIndex % 5 == 2 ? 35 : (offsetIndex % 5 == 3 ? 127 : 119)))))));
				offsetIndex++;
			} while (offsetIndex < offsetCount);

			String stringResult = new String(array).intern();
			switch (encodeKey) {
			case 0:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 2;
				string = "<\u0017L\u0012\u0007\u0019:F\u0011\u0003X9L\n\u0004\u0013\u0004L\u0016\u0019\u0002";
				stringsIndex = 1;
				break;
			case 1:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 3;
				string = "<\u0017L\u0012\u0007\u0019:F\u0011\u0003X'J\u0005\u0012 5Q\u0016\u0016\u0018 ";
				stringsIndex = 2;
				break;
			case 2:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 4;
				string = "\u00059B\u0013\u001b";
				stringsIndex = 3;
				break;
			case 3:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 5;
				string = "51M\u000b\u0012\u0004";
				stringsIndex = 4;
				break;
			case 4:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 6;
				string = "41E\u0010\u0005\u0013";
				stringsIndex = 5;
				break;
			case 5:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 7;
				string = ":=P\u000bY\u00151O\u00139\u0019\u0012L\u001c\u0002\u0005\u0016L\r\u0013\u0013&";
				stringsIndex = 6;
				break;
			case 6:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 8;
				string = "5<F\u001c\u001c4;[3\u001e\u0005 \r\u001c\u001f\u00137H=\u0018\u000e\u0003J\u001b\u0003\u001e";
				stringsIndex = 7;
				break;
			case 7:
				stringTarget[index] = stringResult;
				lookupStrings = strings;
				break decode;
			default:
				stringTarget[index] = stringResult;
				stringTarget = strings;
				index = 1;
				string = ":=P\u000bY\u0010;@\n\u0004%1O\u001a\u0014\u00021G<\u0012\u001a8k\u0016\u0010\u001e8J\u0018\u001f\u0002\u0016L\r\u0013\u0013&";
				stringsIndex = 0;
				break;
			}
		}
	}
}
