package com.nokia.laf.tabbedpane;

import com.nokia.widgets.TabCloseListener;
import com.nokia.widgets.TabEvent;

import java.util.Iterator;
import java.util.Set;

import javax.swing.JTabbedPane;

public class TabRemover
{
  private JTabbedPane tabbedPane;

  private static final String closeListenersKey;

  static
  {
    // Decodes the client property key
    char[] chars = " \u000bHR(\u000f;yQ$\u000fq]Q()3FC/&6ZD/\u0004:[C".toCharArray();
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 106;
        break;
      case 1:
        key = 95;
        break;
      case 2:
        key = 41;
        break;
      case 3:
        key = 48;
        break;
      default:
        key = 74;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }
    while (index < chars.length);

    closeListenersKey = new String(chars).intern();
  }

  public TabRemover(JTabbedPane pane)
  {
    tabbedPane = pane;
  }

  public void removeTab(int index)
  {
    if (canRemoveTab(index))
    {
      tabbedPane.remove(index);

      fireTabRemoved(index);
    }
  }

  private boolean canRemoveTab(int index)
  {
    boolean TABBED_BUTTONS_ON_LEFT = TabOverflowPopup.reversed;

    Set closeListeners = getCloseListeners();

    if (closeListeners == null)
    {
      return true;
    }

    TabEvent event = new TabEvent(tabbedPane, index);
    Iterator tabbedPaneListenerIterator = closeListeners.iterator();
    int m = 0;
    if (!TABBED_BUTTONS_ON_LEFT)
      m = 1;

    while (true)
    {
      if (m != 0)
      {
        if (!tabbedPaneListenerIterator.hasNext())
        {
          return true;
        }

        m = 0;
      } else {
        TabCloseListener listener = (TabCloseListener)tabbedPaneListenerIterator.next();

        if (!listener.canCloseTab(event))
        {
          return false;
        }
        m = 1;
      }
    }
  }

  private void fireTabRemoved(int index)
  {
    boolean TABBED_BUTTONS_ON_LEFT = TabOverflowPopup.reversed;

    Set closeListeners = getCloseListeners();

    if (closeListeners == null)
    {
      return;
    }

    TabEvent event = new TabEvent(tabbedPane, index);
    Iterator tabbedPaneListenerIterator = closeListeners.iterator();
    int m = 0;
    if (!TABBED_BUTTONS_ON_LEFT)
    m = 1;

    while (true)
    {
      if (m != 0)
      {
        if (!tabbedPaneListenerIterator.hasNext())
        {
          break;
        }

        m = 0;
      } else {
        TabCloseListener listener = (TabCloseListener)tabbedPaneListenerIterator.next();

        listener.tabClosed(event);
        m = 1;
      }
    }
  }

  private Set<TabCloseListener> getCloseListeners()
  {
    return (Set)tabbedPane.getClientProperty(closeListenersKey);
  }
}
