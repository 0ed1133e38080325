package com.nokia.widgets.navigation;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.BasePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NavigationPanel {
	public static final String keyName;
	protected BasePanel contentPanel;
	protected Map componentStates;
	protected String selectedKey;
	protected PropertyChangeSupport changeSupport;

	static {
		// Decodes the XOR-obfuscated constant.
		final char[] cs = "|zXu){zP[/v".toCharArray();
		int j = 0;
		do {
			int key;
			switch (j % 5) {
			case 0:
				key = 15;
				break;
			case 1:
				key = 31;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 16;
				break;
			default:
				key = 74;
				break;
			}
			cs[j] = (char) (cs[j] ^ key);
			j++;
		} while (j < cs.length);
		keyName = new String(cs).intern();
	}

	public NavigationPanel()
	{
		this.contentPanel = new BasePanel(new BorderLayout());
		
		this.contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		this.componentStates = new WeakHashMap();
		this.changeSupport = new PropertyChangeSupport(this);
		NokiaLookAndFeel.addChangeListener(new PropertyChangeListener(){
			private static final String propertyName;

			static {
				// Decodes the XOR-obfuscated constant.
				final char[] cs = "\u000byzeu\u0004lq]C\u001bsx".toCharArray();
				int j = 0;
				do {
					int key;
					switch (j % 5) {
					case 0:
						key = 109;
						break;
					case 1:
						key = 22;
						break;
					case 2:
						key = 20;
						break;
					case 3:
						key = 17;
						break;
					default:
						key = 38;
						break;
					}
					cs[j] = (char) (cs[j] ^ key);
					j++;
				} while (j < cs.length);
				propertyName = new String(cs).intern();
			}
			
			public void propertyChange(PropertyChangeEvent evt) {
				int flag = ScrollNavigationPanel.branchFlag;
				if(propertyName.equals(evt.getPropertyName()))
				{
					// With branchFlag set the first entry is taken before hasNext() is checked.
					boolean skipCheck = flag != 0;
					for (Iterator iter = componentStates.keySet().iterator(); skipCheck
							|| iter.hasNext(); skipCheck = false) {
						componentStates.put(iter.next(), Boolean.FALSE);
					}
				}
			}});
	}

	public void addChangeListener(PropertyChangeListener propertyChangeListener) {
		this.changeSupport.addPropertyChangeListener(propertyChangeListener);
	}

	public void removeChangeListener(
			PropertyChangeListener propertyChangeListener) {
		this.changeSupport.removePropertyChangeListener(propertyChangeListener);
	}

	public String getSelectedKey() {
		return this.selectedKey;
	}

	public JPanel getContentPanel() {
		return this.contentPanel;
	}

	public Action createComponentAction(Component component,
			String name) {
		return createAction(new ComponentWrapper(this, component), name);
	}

	public Action createAction(final ComponentProvider provider, String name) {
		return new SwitchAction(this, name, provider);
	}
}
