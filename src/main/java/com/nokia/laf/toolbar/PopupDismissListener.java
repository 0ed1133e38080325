/*
 * Hides a container, such as a toolbar popup, when user input or window changes happen outside it.
 * attach registers the object as a global AWT event listener through a privileged action, as a
 * component and window listener and as a menu selection listener. Mouse presses, drags, wheel
 * turns and some keys are then checked against the container's hierarchy. dismiss removes those
 * listeners and hides the container, so at most one dismissal follows each attach. activePopup
 * records a menu opened from inside the container, so that Escape and releases inside that menu
 * are handled apart.
 */
package com.nokia.laf.toolbar;

import com.nokia.widgets.util.PropertyUtil;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.security.AccessController;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class PopupDismissListener implements AWTEventListener,
		ComponentListener, WindowListener, ChangeListener {
	/**
	 * Set by stateChanged to the innermost JPopupMenu on the current selection path whose invoker
	 * lies inside the container, otherwise null.
	 */
	private JComponent activePopup = null;
	private Window window;
	private Container container;

	public PopupDismissListener(Container container) {
		this.container = container;
	}

	public void eventDispatched(AWTEvent event) {
		final boolean isDebug = DebugFlags.TRACE;

		// Events that arrive while the container is hidden are ignored.
		if (!container.isVisible()) {
			return;
		}

		Component target = (Component) event.getSource();
		// when the flag is set, each case continues into the next one
		switch (event.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			if (isInside(target)) {
				return;
			}
			dismiss();

			if (!isDebug) {
				return;
			}

		case MouseEvent.MOUSE_RELEASED:
			// A release over a menu opened from inside the container also closes the container.
			if (activePopup instanceof JPopupMenu) {
				Component invoker = ((JPopupMenu) activePopup).getInvoker();
				if (isInside(invoker)
						&& SwingUtilities.isDescendingFrom(target, activePopup)) {
					dismiss();

					if (!isDebug) {
						return;
					}
				}
			}

			// Components that carry the client property named by key act as close controls: a
			// release on one inside the container dismisses it, unless the release is a popup
			// trigger.
			boolean closesPopup = false;
			if (target instanceof JComponent) {
				JComponent comp = (JComponent) target;
				closesPopup = PropertyUtil.hasProperty(comp, key);
			}

			if (!closesPopup || !isInside(target) || ((MouseEvent) event).isPopupTrigger()) {
				return;
			}
			dismiss();

			if (!isDebug) {
				return;
			}

		case MouseEvent.MOUSE_DRAGGED:
			if (isInside(target)) {
				return;
			}
			dismiss();

			if (!isDebug) {
				return;
			}

		case MouseEvent.MOUSE_WHEEL:
			dismiss();

			if (!isDebug) {
				return;
			}

		case KeyEvent.KEY_PRESSED:
			KeyEvent ke = (KeyEvent) event;
			// Escape dismisses only while no nested menu is open, so an open menu can handle the
			// key itself.
			if (activePopup == null && ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
				dismiss();

				if (!isDebug) {
					return;
				}
			}

			// Enter in a text component inside the container dismisses it only if that component
			// has ActionListeners registered.
			if (ke.getKeyCode() == KeyEvent.VK_ENTER && isInside(target)
					&& target instanceof JTextComponent
					&& target.getListeners(ActionListener.class).length > 0) {
				dismiss();
			}
			break;

		default:
			return;
		}
	}

	/**
	 * The global listener is always added; window, root pane and menu selection listeners are
	 * added only when the window argument is not null.
	 */
	public void attach(Window w) {
		AccessController.doPrivileged(new AddListenersAction(this));
		window = w;

		if (window != null) {
			if (window instanceof RootPaneContainer) {
				((RootPaneContainer) window).getRootPane().addComponentListener(this);
			}
			window.addComponentListener(this);
			window.addWindowListener(this);
			MenuSelectionManager.defaultManager().addChangeListener(this);
		}
	}

	public void stateChanged(ChangeEvent e) {
		final boolean isDebug = DebugFlags.TRACE;

		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		// A missing or empty selection path means no menu is open.
		if (path == null || path.length <= 0) {
			activePopup = null;
			return;
		}

		JPopupMenu popup = findPopup(path);
		if (popup != null && isInside(popup.getInvoker())) {
			activePopup = popup;
			if (isDebug) {
			} else {
				return;
			}
		}
		activePopup = null;
	}

	public void detach() {
		MenuSelectionManager.defaultManager().removeChangeListener(this);
		AccessController.doPrivileged(new RemoveListenersAction(this));

		if (window != null) {
			if (window instanceof RootPaneContainer) {
				((RootPaneContainer) window).getRootPane().removeComponentListener(this);
			}
			window.removeComponentListener(this);
			window.removeWindowListener(this);
		}
	}

	/**
	 * Closing, closed, deactivation and iconifying dismiss; activation, opening and deiconifying
	 * are ignored.
	 */
	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
		dismiss();
	}

	public void windowClosing(WindowEvent e) {
		dismiss();
	}

	public void windowDeactivated(WindowEvent e) {
		dismiss();
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
		dismiss();
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Any hide, move, resize or show of the window or its root pane dismisses.
	 */
	public void componentHidden(ComponentEvent e) {
		dismiss();
	}

	public void componentMoved(ComponentEvent e) {
		dismiss();
	}

	public void componentResized(ComponentEvent e) {
		dismiss();
	}

	public void componentShown(ComponentEvent e) {
		dismiss();
	}

	void dismiss() {
		// Listeners are removed before hiding, so no later events reach this object.
		detach();
		container.setVisible(false);
	}

	/**
	 * Scans from the end, so the popup nearest the selected leaf wins: for [menuBar, menu, popup,
	 * item] it returns the popup at index 2.
	 */
	private JPopupMenu findPopup(Object[] path) {
		final boolean isDebug = DebugFlags.TRACE;

		int i = path.length - 1;
		// the flag skips only the first bounds check
		if (isDebug || i >= 0) {
			do {
				if (path[i] instanceof JPopupMenu) {
					return (JPopupMenu) path[i];
				}
				i--;
			} while (i >= 0);
		}

		return null;
	}

	/**
	 * Walks the parent chain; true when the child is the container itself or any of its
	 * descendants.
	 */
	private boolean isInside(Component child) {
		final boolean isDebug = DebugFlags.TRACE;

		Component comp = child;
		// the flag skips only the first null check
		if (isDebug || comp != null) {
			do {
				if (comp == container) {
					return true;
				}
				comp = comp.getParent();
			} while (comp != null);
		}
		return false;
	}

	/**
	 * Client property name looked up on mouse release to find close controls.
	 */
	private static final String key;

    // decode the obfuscated client property key
    static {
        char[] arr = "Q\ttM(t$~N,5)wO+~9KO(n:".toCharArray();
        for (int i = 0, x = arr.length - 1; i <= x; ++i) {
            switch (i % 5) {
                case 0:
                    arr[i] ^= 27; break;
                case 1:
                    arr[i] ^= 74; break;
                case 2:
                    arr[i] ^= 27; break;
                case 3:
                    arr[i] ^= 32; break;
                default:
                    arr[i] ^= 88; break;
            }
        }
        key = new String(arr).intern();
    }

}
