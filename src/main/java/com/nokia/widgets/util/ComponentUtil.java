package com.nokia.widgets.util;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Point;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Answers questions about the state of components, mostly from their client
 * properties.
 */
public final class ComponentUtil {

	/** Boolean: the component shows its value but cannot be changed. */
	private static final String READ_ONLY = "JComponent.readOnly";
	/** String: "regular", "small" or "mini"; the two last are compact. */
	private static final String SIZE_VARIANT = "JComponent.sizeVariant";
	private static final String SMALL = "small";
	private static final String MINI = "mini";
	/** Boolean: the content failed validation (error highlight and arrow). */
	private static final String INVALID_CONTENT = "JComponent.invalidContent";
	/** Boolean: the focus traversal policy skips the component. */
	private static final String EXCLUDED_FROM_FOCUS = "JComponent.excludedFromFocus";
	/** Point: last mouse position over a table or header, (-1,-1) outside. */
	private static final String MOUSE_POINT = "JComponent.mousePoint";
	/** Point whose x is the header column under the mouse, -1 for none. */
	private static final String HOVER_COLUMN = "JTableHeader.hoverColumn";
	/** Boolean: a table without striping, hover colours or side lines. */
	private static final String PLAIN_TABLE = "JTable.plain";
	/** Boolean: a table drawn with a frame around it. */
	private static final String FRAMED_TABLE = "JTable.framed";
	/** Boolean, default true: alternate rows are striped. */
	private static final String STRIPED_TABLE = "JTable.striped";
	/** Swing's own flag for a combo box used as a table cell editor. */
	private static final String TABLE_CELL_EDITOR = "JComboBox.isTableCellEditor";
	/** Boolean: the combo box paints a decoration in its arrow area. */
	private static final String DECORATION = "JComboBox.decoration";

	private ComponentUtil() {
	}

	public static boolean isReadOnly(Component c) {
		return c instanceof JComponent && PropertyUtil.isTrue((JComponent) c, READ_ONLY);
	}

	public static boolean isReadOnlyComponent(Component c) {
		return isReadOnly(c);
	}

	public static boolean isLocked(Component c) {
		return isReadOnly(c);
	}

	public static boolean isInactive(JComponent c) {
		return isReadOnly(c);
	}

	public static boolean isCustomRendered(AbstractButton b) {
		return isReadOnly(b);
	}

	public static boolean isCustomSlider(JSlider slider) {
		return isReadOnly(slider);
	}

	public static boolean isCompact(Component c) {
		if (!(c instanceof JComponent)) {
			return false;
		}
		Object variant = ((JComponent) c).getClientProperty(SIZE_VARIANT);
		return SMALL.equals(variant) || MINI.equals(variant);
	}

	public static boolean needsMargin(JComponent c) {
		return !isCompact(c);
	}

	public static boolean isLeftToRight(Component c) {
		return c.getComponentOrientation().isLeftToRight();
	}

	public static boolean isRightToLeft(Component c) {
		return !isLeftToRight(c);
	}

	/** Tells whether the component runs against the orientation of the locale. */
	public static boolean needsFlipping(Component c) {
		return ComponentOrientation.getOrientation(Locale.getDefault()).isLeftToRight() != isLeftToRight(c);
	}

	public static boolean isArrowVisible(JComponent c) {
		return PropertyUtil.isTrue(c, INVALID_CONTENT);
	}

	public static boolean isHighlighted(JComponent c) {
		return isArrowVisible(c);
	}

	public static boolean isExcludedFromFocus(JComponent c) {
		return PropertyUtil.isTrue(c, EXCLUDED_FROM_FOCUS);
	}

	public static boolean isFramed(JComponent c) {
		return PropertyUtil.isTrue(c, FRAMED_TABLE);
	}

	public static boolean hasListener(Component c, Class<? extends EventListener> type, EventListener listener) {
		return Arrays.asList(c.getListeners(type)).contains(listener);
	}

	public static boolean isTableCombo(JComboBox combo) {
		return PropertyUtil.isTrue(combo, TABLE_CELL_EDITOR);
	}

	public static boolean hasDecoration(JComboBox combo) {
		return PropertyUtil.isTrue(combo, DECORATION);
	}

	public static boolean isPlainTable(JTable table) {
		return PropertyUtil.isTrue(table, PLAIN_TABLE);
	}

	public static boolean isSideLinesHidden(JTable table) {
		return isPlainTable(table);
	}

	/** Tells whether the row is painted with the stripe colour (odd rows). */
	public static boolean isStriped(JTable table, int row) {
		return row % 2 == 1 && PropertyUtil.getBoolean(table, STRIPED_TABLE, true);
	}

	public static boolean isRolloverCell(JTable table, int row, int column) {
		Point p = (Point) table.getClientProperty(MOUSE_POINT);
		return p != null && table.contains(p) && table.rowAtPoint(p) == row && table.columnAtPoint(p) == column;
	}

	public static boolean isRolloverRow(JTable table, int row) {
		Point p = (Point) table.getClientProperty(MOUSE_POINT);
		return p != null && table.contains(p) && table.rowAtPoint(p) == row;
	}

	public static boolean isColumnRolledOver(JTableHeader header, int column) {
		Point p = (Point) header.getClientProperty(HOVER_COLUMN);
		return p != null && p.x == column;
	}

	/** Tells whether the mouse is on the column, so a click there is meant for it. */
	public static boolean isColumnPressed(JTableHeader header, int column) {
		Point p = (Point) header.getClientProperty(MOUSE_POINT);
		return p != null && header.columnAtPoint(p) == column;
	}

	/** The state handed to a header renderer: Boolean.TRUE while the mouse is on the column. */
	public static Object getColumnHeaderState(JTableHeader header, int column) {
		return Boolean.valueOf(isColumnPressed(header, column));
	}
}
