package com.nokia.widgets.table;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.TableModel;

import com.nokia.widgets.util.ResourceStrings;

public class PopupCopyTable extends JTable 
{
	private static final String[] labels = new String[] {decode("\u001bZ*^I\u0008Z*Rm*W6N\u0017(Z*R"),
															decode("\u001bZ*^I\u0008Z*Rm*W6N\u0017(Z*R")};
	
	public PopupCopyTable() 
	{
		super();
	}
	
	public PopupCopyTable(TableModel model) {
		super(model);
	}
	
	public PopupCopyTable(Object[][] data, String[] columnNames) {
		super(data, columnNames);
	}
	
	protected void initializeLocalVars() 
	{
		super.initializeLocalVars();
		initPopupMenu();
	}
	
	protected void initPopupMenu()
	{
		JPopupMenu popup = new JPopupMenu();
		JMenuItem item = new JMenuItem(ResourceStrings.getString(labels[0]));
		popup.add(item);
		item.addActionListener(new CopyActionListener(this));
		setComponentPopupMenu(popup);
		TransferHandler handler = new CopyTransferHandler();
		setTransferHandler(handler);
		this.addMouseListener(new PopupMouseListener());
		addKeyListener(new CopyKeyListener());
	}
	
	/**
	 * When the popup is opened without a mouse event, places it over the
	 * currently selected cell.
	 */
	@Override
	public Point getPopupLocation(MouseEvent event) 
	{
		if(event == null) {
			final Rectangle boundingRect = this.getCellRect(this.getSelectedRow(), this.getSelectedColumn(), false);
			final int x = (int)(boundingRect.getX() + (boundingRect.width/4));
			final int y = (int)(boundingRect.getY() + (boundingRect.height/2));
			return new Point(x, y);
		}
		else {
			return super.getPopupLocation(event);
		}

	}
	
    private class PopupMouseListener extends MouseAdapter 
    {
        public void mousePressed(MouseEvent e) 
        {
           handlePopupTrigger(e);
        }

        public void mouseReleased(MouseEvent e) 
        {
           handlePopupTrigger(e);
        }
        
        private void handlePopupTrigger(MouseEvent e)
        {
    		if(e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
    			requestFocusInWindow();
    			final int rowAtPoint = rowAtPoint(e.getPoint());
    	        final int columnAtPoint = columnAtPoint(e.getPoint());
    			if((Arrays.binarySearch(getSelectedRows(), rowAtPoint) < 0) && (rowAtPoint > -1) && (columnAtPoint > -1)) {
    				changeSelection(rowAtPoint, columnAtPoint, false, false);
    				if(! TableFlags.disabled) return;
    			}
                changeSelection(rowAtPoint, columnAtPoint, true, true);
    		}
        }
    }

	/**
     * Copies the selection to the system clipboard when the event is a copy request
     * from the popup menu or the keyboard.
     */
    final void copyIfRequested(AWTEvent event) 
    {
		try {
			if(isCopyAction(event)||isCopyKey(event)) {
				try {
					final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();  
					TransferHandler handler = getTransferHandler();
					handler.exportToClipboard(PopupCopyTable.this, clipboard, TransferHandler.COPY);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
		catch (Exception e) {
			throw e;
		}		
    }
    
    protected boolean isCopyKey(AWTEvent event) {
		return event instanceof KeyEvent &&
						((KeyEvent) event).isControlDown() &&
							KeyEvent.VK_C == ((KeyEvent)event).getKeyCode();
    }
    
    protected boolean isCopyAction(AWTEvent event) {
    	return (event instanceof ActionEvent)  &&
    	        ((ActionEvent)event).getActionCommand().equals(ResourceStrings.getString(labels[1])) ? true: false;
    	
    }
    
    private class CopyKeyListener extends KeyAdapter
    {
    	public void keyPressed(KeyEvent e) 
		{
			copyIfRequested(e);
		}
    }

	// Restores a string constant that is stored XOR-scrambled
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 75;
				break;
			case 1:
				mask = 53;
				break;
			case 2:
				mask = 90;
				break;
			case 3:
				mask = 43;
				break;
			default:
				mask = 57;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
