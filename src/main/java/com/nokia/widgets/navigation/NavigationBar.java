package com.nokia.widgets.navigation;

import com.nokia.widgets.BasePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;

public class NavigationBar extends BasePanel {
	private ScrollNavigationPanel strip;

	private List<NavigationButton2> items;
	private ButtonGroup buttonGroup;
	private JPopupMenu popupMenu;
	private transient MouseListener popupListener;
	private boolean showText;
	private Image backgroundImage;
	private int preferredWidth;
	private static final String[] keys;

	static {
		// Decodes the XOR-obfuscated constants.
		String[] values = new String[2];
		String[] encoded = { "w-\u001dW3{+,M=w4\u000cG", "[9\u0004F" };
		for (int n = 0; n < encoded.length; n++) {
			final char[] cs = encoded[n].toCharArray();
			int j = 0;
			do {
				int key;
				switch (j % 5) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 35;
					break;
				default:
					key = 92;
					break;
				}
				cs[j] = (char) (cs[j] ^ key);
				j++;
			} while (j < cs.length);
			values[n] = new String(cs).intern();
		}
		keys = values;
	}

	public void refresh() {
		strip.updateButtonVisibility();
	}

	public NavigationBar() {
		this.showText = true;
		this.backgroundImage = null;
		this.preferredWidth = 113;
		this.items = new ArrayList();
		this.buttonGroup = new ButtonGroup();

		setLayout(new BorderLayout(6, 0));
		setBackground(Color.white);
		setOpaque(false);

		this.strip = new ScrollNavigationPanel();
		strip.setInterComponentSpace(0);
		add(strip);
		this.popupListener = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				showPopup(event);
			}

			@Override
			public void mouseReleased(MouseEvent event) {
				showPopup(event);
			}

			private void showPopup(MouseEvent event) {
				if ((event.isPopupTrigger())
						&& (NavigationBar.this.popupMenu != null)) {
					NavigationBar.this.popupMenu.show(
							event.getComponent(),
							event.getX(),
							event.getY());
				}
			}
		};
		addMouseListener(this.popupListener);
	}

	public void setShowText2(boolean showText) {
		int i = ScrollNavigationPanel.branchFlag;
		this.showText = showText;
		int j = 0;
		for (;;) {
			// With branchFlag set the first pass runs before the bounds check.
			boolean flag2 = (i != 0 && j == 0) || j < this.items.size();
			if (!flag2) {
				break;
			}
			NavigationButton2 button = this.items.get(j);
			button.setShowText(this.showText);
			j++;
		}
		this.strip.setComponentList(this.items);
		this.strip.revalidate();
	}

	public boolean isShowText() {
		return this.showText;
	}

	public void addPopupComponent(Component c) {
		if (this.popupMenu == null)
			this.popupMenu = new JPopupMenu();
		this.popupMenu.add(c);
	}

	public void removePopupComponent(Component c) {
		this.popupMenu.remove(c);
	}

	public int addAction(Action action) {
		return addAction(action, false);
	}

	public int addAction(Action action, boolean select) {
		return addAction(action, select, -1);
	}

	public int addAction(Action action, int index) {
		return addAction(action, false, index);
	}

	public int addAction(Action action, boolean select, int index) {
		return addItem(new NavigationButton2(action), select, index);
	}

	public int addItem(NavigationButton2 button, boolean select,
			int index) {
		button.addMouseListener(this.popupListener);
		button.setShowText(this.showText);
		this.buttonGroup.add(button);

		if (index != -1) {
			this.items.add(index, button);
			if (ScrollNavigationPanel.branchFlag != 0)
				this.items.add(button);
		} else {
			this.items.add(button);
		}
		this.strip.setComponentList(this.items);

		if (select) {
			button.doClick();
		}
		return this.items.indexOf(button);
	}

	public int addItem(NavigationButton2 button) {
		return addItem(button, false, -1);
	}

	public NavigationButton2 getItem(int index) {
		if (index < this.items.size())
			return this.items.get(index);
		return null;
	}

	public List<NavigationButton2> getItems() {
		List list = null;
		if (this.items != null)
			list = new ArrayList(this.items);
		return list;
	}

	public NavigationButton2 findItem(String name) {
		int i = ScrollNavigationPanel.branchFlag;
		int j = 0;

		for (;;) {
			boolean flag = (i != 0 && j == 0) || j < this.items.size();
			if (!flag) {
				break;
			}
			Object item = this.items.get(j);
			if ((item instanceof AbstractButton)) {
				boolean matches = name
						.equals(((AbstractButton) item).getName())
						|| name.equals(((AbstractButton) item)
								.getAction().getValue(keys[1]));
				if (matches)
					return (NavigationButton2) item;
			}
			j++;
		}
		return null;
	}

	public Action getActionAt(int index) {
		if (index < this.items.size())
			return getItem(index).getAction();
		return null;
	}

	public void setPreferredWidth(int width) {
		this.preferredWidth = width;
	}

	public int getPreferredWidth() {
		return this.preferredWidth;
	}

	public void setSelected(String name, boolean selected) {
		NavigationButton2 button = findItem(name);
		if (button != null)
			this.buttonGroup.setSelected(button.getModel(),
					selected);
	}

	public void removeItemByName(String name) {
		removeItem(findItem(name));
	}

	public void removeItem(NavigationButton2 button) {
		if (button != null) {
			button.removeMouseListener(this.popupListener);
			this.items.remove(button);
			this.buttonGroup.remove(button);
			this.strip.setComponentList(this.items);
		}
	}

	public Image getBackgroundImage() {
		return this.backgroundImage;
	}

	public void setBackgroundImage(Image image) {
		this.backgroundImage = image;
		repaint();
	}

	@Override
	public void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		if (this.backgroundImage != null)
			graphics.drawImage(this.backgroundImage, getWidth()
					- this.backgroundImage.getWidth(null), getHeight()
					- this.backgroundImage.getHeight(null), this);
	}

	public void setButtonsEnabled(boolean enabled) {
		int i = ScrollNavigationPanel.branchFlag;
		int j = 0;
		boolean changed = false;
		for (;;) {
			boolean bool2 = (i != 0 && j == 0) || j < this.items.size();
			if (!bool2) {
				break;
			}
			if (getItem(j).isEnabled() != enabled) {
				changed = true;
			}
			getItem(j).setEnabled(enabled);
			j++;
		}

		if (changed) {
			firePropertyChange(keys[0], !enabled, enabled);
		}
	}

	public boolean isAllEnabled() {
		int i = ScrollNavigationPanel.branchFlag;
		int j = 0;
		boolean allEnabled = true;
		for (;;) {
			boolean bool2 = (i != 0 && j == 0) || j < this.items.size();
			if (!bool2) {
				break;
			}
			allEnabled = (allEnabled) && (getItem(j).isEnabled());
			j++;
		}
		return allEnabled;
	}

	public int getItemCount() {
		return this.items.size();
	}

	public void clearItems() {
		int i = ScrollNavigationPanel.branchFlag;
		boolean first = true;
		for (;;) {
			boolean flag = (i != 0 && first) || this.items.size() > 0;
			if (!flag) {
				break;
			}
			first = false;
			NavigationButton2 button = this.items.get(0);
			this.buttonGroup.remove(button);
			this.items.get(0)
					.removeMouseListener(this.popupListener);
			this.items.remove(0);
		}
		this.strip.setComponentList(this.items);
	}
}
