/*
 * Action that swaps a NavigationPanel's content to the component its provider supplies. It writes
 * directly into the panel's shared fields (content panel, component-state map, selected key and
 * change support).
 */
package com.nokia.widgets.navigation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;

class SwitchAction extends AbstractAction
{
  
  final NavigationPanel navigationPanel;
  private final ComponentProvider provider;
  private static final String[] keys;
  
  /**
   * Builds the four keys once per class load by XOR-ing each char with a key that cycles every
   * five positions.
   */
  static
  {
    // Decodes the XOR-obfuscated constants.
    String[] values = new String[4];
    String[] encoded = { ",5'#`+5/\rf&", "\u00111&#", "\u001c5%2f-", "\u00111&#" };
    for (int n = 0; n < encoded.length; n++)
    {
      char[] chars = encoded[n].toCharArray();
      int j = 0;
      do
      {
        int key;
        switch (j % 5)
        {
        case 0: 
          key = 95;
          break;
        case 1: 
          key = 80;
          break;
        case 2: 
          key = 75;
          break;
        case 3: 
          key = 70;
          break;
        default: 
          key = 3;
          break;
        }
        chars[j] = (char)(chars[j] ^ key);
        j++;
      } while (j < chars.length);
      values[n] = new String(chars).intern();
    }
    keys = values;
  }
  
  SwitchAction(NavigationPanel navigationPanel, String name, ComponentProvider provider)
  {
    super(name);
    this.navigationPanel = navigationPanel;
    this.provider = provider;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    Component component = this.provider.getComponent();
    // Clearing first leaves only the new component, so switches replace instead of stacking.
    this.navigationPanel.contentPanel.removeAll();
    this.navigationPanel.contentPanel.add(component, keys[2]);
    
    // NavigationPanel's look-and-feel listener later resets each entry here to FALSE.
    this.navigationPanel.componentStates.put(component, Boolean.TRUE);
    // Fired before selectedKey is overwritten below, so the old value is still the previous key;
    // PropertyChangeSupport drops events whose non-null old and new values are equal.
    this.navigationPanel.changeSupport.firePropertyChange(new PropertyChangeEvent(this, keys[0], this.navigationPanel.selectedKey, getValue(keys[1])));
    
    this.navigationPanel.selectedKey = (String)getValue(keys[3]);
    
    this.navigationPanel.contentPanel.revalidate();
    this.navigationPanel.contentPanel.repaint();
  }
}
