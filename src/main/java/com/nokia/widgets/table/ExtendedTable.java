package com.nokia.widgets.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ExtendedTable extends JTable
{
	public static final int TOOLTIP_Y_OFFSET = 20;
	public static final int UNSET = -2;
	private boolean columnsAutoSized = false;
	private Point lastToolTipCell = new Point(-1, -1);
	/** When set, the sizing loops run their first pass without checking the bound. */
	public static boolean uncheckedFirstPass;
	/** Steers rendering branches of the header renderers that stay unused; it is never set. */
	public static boolean disabled;

	public ExtendedTable()
	{
	}

	public ExtendedTable(TableModel model)
	{
		super(model);
	}

	public ExtendedTable(TableModel model, TableColumnModel columnModel)
	{
		super(model, columnModel);
	}

	public ExtendedTable(int numRows, int numColumns)
	{
		super(numRows, numColumns);
	}

	public ExtendedTable(Vector<? extends Vector> rowData, Vector<?> columnNames)
	{
		super(rowData, columnNames);
	}

	public ExtendedTable(Object[][] rowData, Object[] columnNames)
	{
		super(rowData, columnNames);
	}

	public ExtendedTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel)
	{
		super(model, columnModel, selectionModel);
	}

	/**
	 * Conversion helpers
	 *
	 * @param row int
	 * @return int
	 */
	public int toModelRow(int row)
	{
		if (row < 0)
		{
			return row;
		}
		else if (getModel() instanceof CheckBoxTableModel)
		{
			return ((CheckBoxTableModel) getModel()).toModelRow(row);
		}
		return row;
	}

	public int toViewRow(int row)
	{
		if (row < 0)
		{
			return row;
		}

		else if (getModel() instanceof CheckBoxTableModel)
		{
			return ((CheckBoxTableModel) getModel()).toViewRow(row);
		}
		return row;
	}

	public void setAlternate(boolean alternate)
	{
		this.putClientProperty(keys[14], alternate);
	}

	@Override
	public void doLayout()
	{
		putClientProperty(keys[17], true);
		super.doLayout();
		putClientProperty(keys[16], false);
	}

	@Override
	protected void configureEnclosingScrollPane()
	{
		super.configureEnclosingScrollPane();
		// "ancestor" fired before the scroll pane held the header and its corner: tell the header again
		firePropertyChange(keys[28], null, getParent());
	}

	@Override
	public Rectangle getCellRect(int row, int column, boolean includeSpacing)
	{
		Rectangle rect = super.getCellRect(row, column, includeSpacing);
		rect.x += this.getInsets().left;
		if (column == this.getColumnCount() - 1 && this.getParent() instanceof JViewport)
		{
			rect.width++;
		}
		return rect;
	}

	@Override
	public int getWidth()
	{
		int result = super.getWidth();
		if (com.nokia.widgets.util.PropertyUtil.isClientPropertyTrue(this, keys[12]))
		{
			Insets insets = this.getInsets();
			result -= (insets.left + insets.right);
		}
		return result;
	}

	public boolean isFilterable()
	{
		if (getClientProperty(keys[25]) == null)
		{
			return true;
		}
		return Boolean.TRUE.equals(getClientProperty(keys[24]));
	}

	public void setSimpleFilteringEnabled(boolean filtering)
	{
		this.putClientProperty(keys[26], filtering);
	}

	public boolean isEditingDisabled()
	{
		return Boolean.TRUE.equals(getClientProperty(keys[4]));
	}

	/**
	 * For simple filtering only.
	 *
	 * @param column int
	 * @param enabled boolean
	 */
	public void setFilteringEnabled(int column, boolean enabled)
	{
		FilterState fs = getFilterState();
		if (fs.setFilteringEnabled(column, enabled))
		{
			firePropertyChange(keys[9], null, fs);
		}
	}

	/**
	 * For simple filtering only.
	 *
	 * @param column int
	 * @param visible boolean
	 */
	public void setFilterComboBoxVisible(int column, boolean visible)
	{
		FilterState fs = getFilterState();
		if (fs.setFilterComboBoxVisible(column, visible))
		{
			firePropertyChange(keys[23], null, fs);
		}
	}

	/**
	 * For simple filtering only.
	 *
	 * @param column int
	 * @param r ListCellRenderer
	 */
	public void setSimpleFilterRenderer(int column, ListCellRenderer r)
	{
		FilterState fs = getFilterState();
		if (fs.setSimpleFilterRenderer(column, r))
		{
			firePropertyChange(keys[8], null, fs);
		}
	}

	/**
	 * Set header group for a table column.
	 *
	 * @param columnIndex int - view column index
	 * @param groupId Object - a group identifier
	 */
	public void setHeaderGroup(int columnIndex, Object groupId)
	{
		Map<Integer, Object> headerGroups = (Map<Integer, Object>) this.getClientProperty(keys[20]);
		if (headerGroups == null)
		{
			headerGroups = new TreeMap<Integer, Object>();
			this.putClientProperty(keys[21], headerGroups);
		}
		headerGroups.put(columnIndex, groupId);
		if (this.getTableHeader() != null)
		{
			getTableHeader().revalidate();
			getTableHeader().repaint();
		}
	}

	/**
	 * Set the font for a group title line.
	 *
	 * @param font Font
	 */
	public void setHeaderGroupFont(final Font font)
	{
		this.putClientProperty(keys[6], font);
	}

	public void removeHeaderGroup(int columnIndex)
	{
		Map<Integer, Object> headerGroups = (Map<Integer, Object>) this.getClientProperty(keys[0]);
		if (headerGroups != null)
		{
			if (headerGroups.remove(columnIndex) != null)
			{
				if (this.getTableHeader() != null)
				{
					getTableHeader().revalidate();
					getTableHeader().repaint();
				}
			}
		}
	}

	public void clearErrorState()
	{
		if (getClientProperty(keys[1]) != null)
		{
			this.putClientProperty(keys[2], null);
			if (this.getTableHeader() != null)
			{
				getTableHeader().revalidate();
				getTableHeader().repaint();
			}
		}
	}

	public void setReadOnly(boolean readOnly)
	{
		this.putClientProperty(keys[11], readOnly);
	}

	public boolean isHeaderVisible()
	{
		return com.nokia.widgets.util.PropertyUtil.isClientPropertyTrue(this, keys[5]);
	}

	public void setEmptyText(Object emptyText)
	{
		putClientProperty(keys[22], emptyText);
	}

	public Object getClientValue()
	{
		return getClientProperty(keys[13]);
	}

	public void setCalculateHeaderHeightFromRendererHeights(boolean calculate)
	{
		putClientProperty(keys[15], calculate);
	}

	public boolean isCellEditingDisabledHeader()
	{
		return Boolean.TRUE.equals(getClientProperty(keys[10]));
	}

	/**
	 * scale column's width to show its content
	 *
	 * @param padPixels left+right pad
	 */
	public void fitColumnsToContent(int padPixels)
	{
		boolean unchecked = uncheckedFirstPass;
		columnsAutoSized = true;
		TableColumnModel columnModel = getColumnModel();
		for (int colIndex = 0; (unchecked && colIndex == 0) || colIndex < getColumnCount(); ++colIndex)
		{
			TableColumn column = columnModel.getColumn(colIndex);
			int width = getHeaderPreferredWidth(column);
			for (int row = 0; (unchecked && row == 0) || row < getRowCount(); ++row)
			{
				TableCellRenderer renderer = getCellRenderer(row, colIndex);
				Component comp = renderer.getTableCellRendererComponent(this,
				                                                        getValueAt(row, colIndex),
				                                                        false,
				                                                        false,
				                                                        row,
				                                                        colIndex);
				width = Math.max(width, comp.getPreferredSize().width);
			}
			column.setPreferredWidth(
					width + (columnModel.getColumnMargin() + padPixels));
		}
	}

	public void autoFitColumns()
	{
		fitColumnsToContent(0);
	}

	public void fitRowsToContent()
	{
		boolean unchecked = uncheckedFirstPass;
		for (int row = 0; (unchecked && row == 0) || row < getRowCount(); ++row)
		{
			int rowHeight = 0;
			for (int col = 0; (unchecked && col == 0) || col < getColumnCount(); ++col)
			{
				TableCellRenderer renderer = getCellRenderer(row, col);
				Component comp = renderer
						.getTableCellRendererComponent(this, getValueAt(row, col), false, false, row, col);
				rowHeight = Math.max(rowHeight, comp.getPreferredSize().height);
			}
			rowHeight += getRowMargin();
			if (getRowHeight(row) < rowHeight)
			{
				setRowHeight(row, rowHeight);
			}
		}
	}

	public void autoFitColumnsAndRows()
	{
		fitColumnsAndRows(0);
	}

	public void fitColumnsAndRows(int padPixels)
	{
		boolean unchecked = uncheckedFirstPass;
		columnsAutoSized = true;
		TableColumnModel columnModel = getColumnModel();
		int[] rowHeights = new int[getRowCount()];
		for (int colIndex = 0; (unchecked && colIndex == 0) || colIndex < getColumnCount(); ++colIndex)
		{
			TableColumn column = columnModel.getColumn(colIndex);
			int width = getHeaderPreferredWidth(column);
			for (int row = 0; (unchecked && row == 0) || row < getRowCount(); ++row)
			{
				TableCellRenderer renderer = getCellRenderer(row, colIndex);
				Component comp = renderer.getTableCellRendererComponent(this,
				                                                        getValueAt(row, colIndex),
				                                                        false,
				                                                        false,
				                                                        row,
				                                                        colIndex);
				width = Math.max(width, comp.getPreferredSize().width);
				rowHeights[row] = Math.max(rowHeights[row], comp.getPreferredSize().height);
			}
			column.setPreferredWidth(
					width + (columnModel.getColumnMargin() + padPixels));
		}
		int rowMargin = this.getRowMargin();
		for (int row = 0; (unchecked && row == 0) || row < getRowCount(); ++row)
		{
			if (getRowHeight(row) < rowHeights[row] + rowMargin)
			{
				setRowHeight(row, rowHeights[row] + rowMargin);
			}
		}
	}

	/**
	 * Returns the preferred size of the viewport for this table. Once the columns have been sized by this table, the
	 * width is the table's preferred width.
	 *
	 * @return a Dimension object containing the preferred size of the viewport
	 */
	@Override
	public Dimension getPreferredScrollableViewportSize()
	{
		Dimension size = super.getPreferredScrollableViewportSize();
		if (columnsAutoSized)
		{
			size.width = this.getPreferredSize().width;
		}
		return size;
	}

	/**
	 * set each column's width to its header width plus the column margin and some pixels
	 *
	 * @param padPixels widen by this number of pixels
	 */
	public void addColumnPadding(int padPixels)
	{
		boolean unchecked = uncheckedFirstPass;
		columnsAutoSized = true;
		TableColumnModel columnModel = getColumnModel();
		for (int colIndex = 0; (unchecked && colIndex == 0) || colIndex < getColumnCount(); ++colIndex)
		{
			TableColumn column = columnModel.getColumn(colIndex);
			int headerSize = getHeaderPreferredWidth(column);
			column.setPreferredWidth(headerSize + (columnModel.getColumnMargin() + padPixels));
		}
	}

	public void addDefaultColumnPadding()
	{
		addColumnPadding(0);
	}

	public void setCaption(String caption)
	{
		putClientProperty(keys[7], caption);
		this.repaint();
	}

	/**
	 * measure table column header
	 *
	 * @param column TableColumn
	 * @return int width (pixels)
	 */
	private int getHeaderPreferredWidth(TableColumn column)
	{
		TableCellRenderer renderer = column.getHeaderRenderer();
		if (renderer == null)
		{
			if (getTableHeader() != null)
			{
				renderer = getTableHeader().getDefaultRenderer();
			}
		}
		if (renderer != null)
		{
			Component comp = renderer.getTableCellRendererComponent(this,
			                                                        column.getHeaderValue(),
			                                                        false,
			                                                        false,
			                                                        -1,
			                                                        column.getModelIndex());
			return comp.getPreferredSize().width;
		}
		return 0;
	}

	public void setTableColumnArray(TableColumn[] columns)
	{
		boolean unchecked = uncheckedFirstPass;
		int count = this.getColumnCount();
		for (int i = 0; (unchecked && i == 0) || i < count; ++i)
		{
			removeColumn(getColumnModel()
						         .getColumn(this.getColumnCount() - 1));
		}
		for (int i = 0; (unchecked && i == 0) || i < columns.length; ++i)
		{
			addColumn(columns[i]);
		}
	}

	/**
	 * Returns false if the table is locked, otherwise the default result.
	 *
	 * @param row int
	 * @param column int
	 * @return boolean
	 */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		if (com.nokia.widgets.util.ComponentUtil.isLocked(this))
		{
			return false;
		}
		return super.isCellEditable(row, column);
	}

	/**
	 * Overrides editCellAt(int, int, EventObject) to check whether the table is locked.
	 *
	 * @param row int
	 * @param column int
	 * @param e EventObject
	 * @return boolean
	 */
	@Override
	public boolean editCellAt(int row, int column, EventObject e)
	{
		if (com.nokia.widgets.util.ComponentUtil.isLocked(this))
		{
			return false;
		}
		return super.editCellAt(row, column, e);
	}

	/**
	 * Overridden so that navigation keys are always handled, while Alt/Ctrl combinations, F1 and Escape outside of
	 * editing are not.
	 *
	 * @param ks KeyStroke
	 * @param e KeyEvent
	 * @param condition int
	 * @param pressed boolean
	 * @return boolean
	 */
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
	{
		boolean isNavigationKey =
				ks.getKeyCode() == KeyEvent.VK_LEFT || ks.getKeyCode() == KeyEvent.VK_RIGHT
				|| ks.getKeyCode() == KeyEvent.VK_UP || ks.getKeyCode() == KeyEvent.VK_DOWN
				|| ks.getKeyCode() == KeyEvent.VK_SPACE || ks.getKeyCode() == KeyEvent.VK_HOME
				|| ks.getKeyCode() == KeyEvent.VK_END;
		if (isNavigationKey)
		{
			return super.processKeyBinding(ks, e, condition, pressed);
		}
		if (e.isAltDown() || e.isControlDown())
		{
			return false;
		}

		if (ks.getKeyCode() == KeyEvent.VK_F1)
		{
			return false;
		}

		if (e.getKeyChar() == '\u001B' && !isEditing())
		{
			return false;
		}

		return super.processKeyBinding(ks, e, condition, pressed);
	}

	private FilterState getFilterState()
	{
		Object state = getClientProperty(keys[19]);
		if (state != null)
		{
			return (FilterState) state;
		}
		FilterState fs = new FilterState();
		putClientProperty(keys[18], fs);
		return fs;
	}

	public void refreshHeaderUI()
	{
		JTableHeader header = this.getTableHeader();
		if (header.getUI() instanceof com.nokia.laf.TableHeaderUI)
		{
			((com.nokia.laf.TableHeaderUI) header.getUI()).disposeColumnComponents();
			repaint();
		}
	}

	public void setErrorCountsVisibleInHeader(boolean visible)
	{
		putClientProperty(keys[27], visible);
	}

	public void setStandalone(boolean standalone)
	{
		putClientProperty(keys[3], standalone);
	}

	/**
	 * Places the tooltip below the mouse position when it enters a new cell that has tooltip text.
	 *
	 * @return the tooltip location
	 */
	@Override
	public Point getToolTipLocation(MouseEvent event)
	{
		Point pos = event.getPoint();
		int row = rowAtPoint(pos);
		int col = columnAtPoint(pos);
		String toolTip = getToolTipText(event);
		boolean isNewCell = (row != lastToolTipCell.x || col != lastToolTipCell.y);
		if (toolTip != null && !toolTip.isEmpty() && isNewCell)
		{
			lastToolTipCell.setLocation(row, col);
			return new Point(pos.x, pos.y + TOOLTIP_Y_OFFSET);
		}
		else
		{
			return super.getToolTipLocation(event);
		}
	}

	private static final String[] keys;

	static
	{
		String[] decoded = new String[29];
		decoded[0] = decode(" 3m\t\u000b\u000fId\u000e\u0006\u000e\u0002~,\u0015\u0005\u0012|\u0018");
		decoded[1] = decode(" 3m\t\u000b\u000fIi\u0019\u0015\u0005\u0015_\u001f\u0006\u001e\u0002");
		decoded[2] = decode(" 3m\t\u000b\u000fIi\u0019\u0015\u0005\u0015_\u001f\u0006\u001e\u0002");
		decoded[3] = decode(" 3m\t\u000b\u000fI\u007f\u001f\u0006\u0004\u0003m\u0007\u0008\u0004\u0002");
		decoded[4] = decode(" 3m\t\u000b\u000fIi\u000f\u000e\u001e\u000eb\u000c#\u0003\u0014m\t\u000b\u000f\u0003");
		decoded[5] = decode(" 3m\t\u000b\u000fId\u000e\u0006\u000e\u0002~=\u000e\u0019\u000en\u0007\u0002");
		decoded[6] = decode(" 3m\t\u000b\u000fId\u000e\u0006\u000e\u0002~,\u0015\u0005\u0012|-\u0008\u0004\u0013");
		decoded[7] = decode(" 3m\t\u000b\u000fIo\n\u0017\u001e\u000ec\u0005");
		decoded[8] = decode(" 3m\t\u000b\u000fIj\u0002\u000b\u001e\u0002~8\u0013\u000b\u0013i");
		decoded[9] = decode(" 3m\t\u000b\u000fIj\u0002\u000b\u001e\u0002~8\u0013\u000b\u0013i");
		decoded[10] = decode(" 3m\t\u000b\u000fId\u000e\u0006\u000e\u0002~.\u0003\u0003\u0013e\u0005\u0000.\u000e\u007f\n\u0005\u0006\u0002h");
		decoded[11] = decode(" $c\u0006\u0017\u0005\ti\u0005\u0013D\u0015i\n\u0003%\t`\u0012");
		decoded[12] = decode(" 3m\t\u000b\u000fIe\u0005\u0014\u000f\u0013\u007f.\u001f\t\u000by\u000f\u0002\u000e");
		decoded[13] = decode(" 3m\t\u000b\u000fIo\u0007\u000e\u000f\tx=\u0006\u0006\u0012i");
		decoded[14] = decode(" 3m\t\u000b\u000fI\u007f\u001f\u0015\u0003\u0017i\u000f");
		decoded[15] = decode(" 3m\t\u000b\u000fId\u000e\u0006\u000e\u0002~#\u0002\u0003\u0000d\u001f!\u0018\u0008a9\u0002\u0004\u0003i\u0019\u0002\u0018\u0014");
		decoded[16] = decode(" 3m\t\u000b\u000fI`\n\u001e\u0003\tk$\u0012\u001e");
		decoded[17] = decode(" 3m\t\u000b\u000fI`\n\u001e\u0003\tk$\u0012\u001e");
		decoded[18] = decode(" 3m\t\u000b\u000fIj\u0002\u000b\u001e\u0002~8\u0013\u000b\u0013i");
		decoded[19] = decode(" 3m\t\u000b\u000fIj\u0002\u000b\u001e\u0002~8\u0013\u000b\u0013i");
		decoded[20] = decode(" 3m\t\u000b\u000fId\u000e\u0006\u000e\u0002~,\u0015\u0005\u0012|\u0018");
		decoded[21] = decode(" 3m\t\u000b\u000fId\u000e\u0006\u000e\u0002~,\u0015\u0005\u0012|\u0018");
		decoded[22] = decode(" 3m\t\u000b\u000fIi\u0006\u0017\u001e\u001eX\u000e\u001f\u001e");
		decoded[23] = decode(" 3m\t\u000b\u000fIj\u0002\u000b\u001e\u0002~8\u0013\u000b\u0013i");
		decoded[24] = decode(" 3m\t\u000b\u000fIj\u0002\u000b\u001e\u0002~\n\u0005\u0006\u0002");
		decoded[25] = decode(" 3m\t\u000b\u000fIj\u0002\u000b\u001e\u0002~\n\u0005\u0006\u0002");
		decoded[26] = decode(" 3m\t\u000b\u000fI\u007f\u0002\n\u001a\u000bi-\u000e\u0006\u0013i\u0019\u000e\u0004\u0000");
		decoded[27] = decode(" 3m\t\u000b\u000fIi\u0019\u0015\u0005\u0015O\u0004\u0012\u0004\u0013\u007f=\u000e\u0019\u000en\u0007\u0002");
		decoded[28] = decode("\u000b\to\u000e\u0014\u001e\u0008~");
		keys = decoded;
	}

	/**
	 * Reverses the XOR encoding of a key string. The first character is processed before the length is checked.
	 */
	private static String decode(String base)
	{
		char[] cc = base.toCharArray();
		int p0 = 0;
		do
		{
			int p2;
			switch (p0 % 5)
			{
				case 0:
					p2 = 106;
					break;
				case 1:
					p2 = 103;
					break;
				case 2:
					p2 = 12;
					break;
				case 3:
					p2 = 107;
					break;
				default:
					p2 = 103;
					break;
			}
			cc[p0] = (char) (cc[p0] ^ p2);
			p0++;
		}
		while (p0 < cc.length);
		return new String(cc).intern();
	}
}
