package com.nokia.widgets.notification;

import com.nokia.laf.InternalFrameUIBase;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.hyperlink.Hyperlink;
import com.nokia.widgets.icons.CloseIcon;
import com.nokia.widgets.infotip.InfotipBorder;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.layout.GridConstraints;
import com.nokia.widgets.util.ImageUtils;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A small semi-transparent popup window for notifications. Each notification
 * is displayed in a small popup placed in the bottom right corner of the
 * owner's window. The popup fades in when shown and, unless the cursor hovers
 * over it, fades out and is closed after a dismiss delay.
 * 
 */
@SuppressWarnings("serial")
public class NotificationPopup extends JInternalFrame {

	public static final int KIND_PLAIN = 0;
	public static final int KIND_WARNING = 1;
	public static final int KIND_ERROR = 2;

	private int kind;
	private String title;
	private String message;
	private Component owner;
	private Timer fadeInTimer;
	private Timer fadeOutTimer;
	private Timer dismissTimer;
	private Action action;

	private float alpha = 1.0f;
	private BufferedImage buffer;
	private boolean dragging = false;
	private ComponentListener parentListener;

	private static final int MARGIN = 16;
	public static final int DISMISS_DELAY = 9000;
	public static boolean toggled;

	private static final String[] strings;

	static {
		strings = new String[] { decode("\u0019oFXy<C\u001dXb<AqYy'B]"), decode("\u001dBGEk:NRXd<C\u001dK\u007f2IZIc'"), decode("7D@Ad ^wIa2T") };
	}

	// strings are stored XOR-encoded and decoded once on class load
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 83;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 51;
				break;
			case 3:
				key = 44;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Create a notification popup for a given notification title and message.
	 * 
	 * @param owner
	 *            The component over which the popup should be displayed.
	 * @param title
	 *            The notification title
	 * @param message
	 *            The notification text.
	 */
	public NotificationPopup(Component owner, String title, String message) {
		this(owner, title, message, KIND_PLAIN, null);
	}

	/**
	 * Create a notification popup for a given notification title and message.
	 * 
	 * @param owner
	 *            The component over which the popup should be displayed.
	 * @param title
	 *            The notification title
	 * @param message
	 *            The notification text.
	 * @param kind
	 *            The kind of message, one of {@link #KIND_PLAIN},
	 *            {@link #KIND_WARNING}, or {@link #KIND_ERROR}
	 */
	public NotificationPopup(Component owner, String title, String message,
			int kind) {
		this(owner, title, message, kind, null);
	}

	/**
	 * Creates a notification popup for a given notification title and
	 * message.
	 * 
	 * @param owner
	 *            The component over which the popup should be displayed.
	 * @param title
	 *            The notification title
	 * @param message
	 *            The notification text.
	 * @param kind
	 *            The kind of message, one of {@link #KIND_PLAIN},
	 *            {@link #KIND_WARNING}, or {@link #KIND_ERROR}
	 * @param action
	 *            An optional action associated with the message, shown as a
	 *            hyperlink below it
	 */
	public NotificationPopup(Component owner, String title, String message,
			int kind, Action action) {
		super();
		boolean flag = toggled;
		this.title = title;
		this.message = message;
		this.kind = kind;
		this.owner = owner;
		this.action = action;
		fadeInTimer = new Timer(90, new FadeListener(false));
		fadeOutTimer = new Timer(90, new FadeListener(true));
		parentListener = new ParentResizeListener();

		setDismissDelay(DISMISS_DELAY);
		setOpaque(false);
		setClosable(false);
		setBorder(new InfotipBorder());
		DragListener dragListener = new DragListener();
		addMouseListener(dragListener);
		addMouseMotionListener(dragListener);
		buildContents();
		if (LafUtil.flag)
			toggled = !flag;
	}

	public int getKind() {
		return kind;
	}

	public String getNotificationTitle() {
		return title;
	}

	public String getNotificationMessage() {
		return message;
	}

	/**
	 * Returns null as popup is not focusable
	 */
	@Override
	public Component getMostRecentFocusOwner() {
		return null;
	}

	/**
	 * Does nothing, as popup is not focusable.
	 */
	@Override
	public void restoreSubcomponentFocus() {
		// do nothing
	}

	/**
	 * Returns null as popup is not focusable.
	 */
	@Override
	public Component getFocusOwner() {
		return null;
	}

	/**
	 * Returns false as the popup is never selected.
	 */
	@Override
	public boolean isSelected() {
		return false;
	}

	/**
	 * Displays or hides the popup. When displaying the popup, the popup is
	 * placed in the bottom right corner of the owner's layered pane. The
	 * parent layered pane is equipped with a {@link ParentResizeListener} when
	 * attaching the popup.
	 */
	@Override
	public void setVisible(boolean visible) {
		if (visible != isVisible()) {
			if (visible) {
				pack();
				RootPaneContainer container = null;

				// find root pane
				if (owner instanceof RootPaneContainer)
					container = (RootPaneContainer) owner;
				else
					container = (RootPaneContainer) SwingUtilities
							.getAncestorOfClass(RootPaneContainer.class, owner);

				// abort if no root pane is available
				if (container == null) {
					super.setVisible(visible);
					return;
				}

				JLayeredPane pane = container.getLayeredPane();

				// place popup in the bottom right corner of the layered pane
				setLocation(pane.getWidth() - getWidth() - MARGIN, pane
						.getHeight()
						- getHeight() - MARGIN);

				pane.add(this);
				pane.addComponentListener(parentListener);
				toFront();
				// start fading in and start the timer for automatic hiding
				alpha = 0.0f;
				fadeInTimer.start();
				dismissTimer.start();
				if (!toggled) {
					super.setVisible(visible);
					return;
				}
			}
			Container parent = getParent();
			if (parent != null) {
				// detach the popup when hiding it
				parent.remove(this);
				((JComponent) parent).revalidate();
				((JComponent) parent).repaint();
				parent.removeComponentListener(parentListener);
			}
		}
		super.setVisible(visible);
	}

	/**
	 * Sets a delay after which the popup starts fading out when the mouse
	 * cursor does not hover over the popup.
	 * 
	 * @param millisec
	 *            number of milliseconds after which the popup fades out when
	 *            the mouse cursor does not hover the popup.
	 */
	public void setDismissDelay(int millisec) {
		int oldDelay = -1;
		if (dismissTimer == null) {
			dismissTimer = new Timer(millisec, new DismissAction());
			dismissTimer.setRepeats(false);
			if (toggled) {
				oldDelay = dismissTimer.getInitialDelay();
				dismissTimer.setInitialDelay(millisec);
			}
		} else {
			oldDelay = dismissTimer.getInitialDelay();
			dismissTimer.setInitialDelay(millisec);
		}
		firePropertyChange(strings[2], oldDelay, millisec);

	}

	/**
	 * Installs a {@link NotificationUI}.
	 */
	public void updateUI() {
		setUI(new NotificationUI(this));
	}

	/**
	 * Keeps the off-screen buffer matched to the popup size, clamps the alpha
	 * value to [0, 1] and paints the popup.
	 */
	public void paint(Graphics g) {
		if (buffer == null || buffer.getWidth() != getWidth()
				|| buffer.getHeight() != getHeight()) {
			if (buffer != null)
				buffer.flush();
			buffer = ImageUtils.createImage(getWidth(), getHeight());
		}
		Graphics2D g2 = buffer.createGraphics();

		if (alpha > 1.0f)
			alpha = 1.0f;
		if (alpha < 0.0f)
			alpha = 0.0f;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC,
				alpha));

		super.paint(g2);
		g2.dispose();
		g.drawImage(buffer, 0, 0, null);
	}

	/**
	 * Fills the panel with a gradient.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		Insets insets = getInsets();
		RectangularShape rs = LafUtil.createShape(this);
		rs.setFrame(insets.left, insets.top, rs.getWidth()
				- (insets.left + insets.right) + 1,
				rs.getHeight() - (insets.top + insets.bottom) + 1);
		GradientPainter.fillShapeVerticalGradientByKey(this, g, strings[1], rs);
	}

	protected void buildContents() {
		boolean flag = toggled;
		GridConstraints gc = new GridConstraints();
		gc.insets = new Insets(11, 15, 0, 5);
		Container pane = getContentPane();
		((JComponent) pane).setOpaque(false);
		pane.setLayout(new GridBagLayout());
		pane.add(LabelFactory.create(title), gc);

		gc.nextColumn();

		JButton closeButton = new JButton(new CloseAction());
		closeButton.setContentAreaFilled(false);
		CloseIcon closeIcon = new CloseIcon();
		closeIcon.setAntialiased(true);
		closeIcon.setIconSize(16);
		closeIcon.setInset(5);
		closeIcon.setStrokeWidth(2);
		closeButton.setIcon(closeIcon);
		closeButton.setRolloverIcon(closeIcon);
		closeButton.setMargin(new Insets(0, 0, 0, 2));
		closeButton.putClientProperty(strings[0], Boolean.TRUE);
		closeButton.setFocusable(false);
		closeButton.setContentAreaFilled(false);
		closeButton.setBorderPainted(false);
		pane.add(closeButton, gc);

		gc.nextRow();
		LabelFactory label = LabelFactory.create(message);
		gc.setTopInset(10);
		gc.setBottomInset(4);

		pane.add(label, gc);
		if (action != null) {
			gc.nextLine();
			pane.add(new Hyperlink(action), gc);
		}
		if (flag)
			LafUtil.flag = !LafUtil.flag;
	}

	private final class FadeListener implements ActionListener {
		private boolean fadeOut = false;
		private static final float FADE_STEP = 0.07f;

		public FadeListener(boolean fadeOut) {
			this.fadeOut = fadeOut;
		}

		public void actionPerformed(ActionEvent e) {
			boolean flag = toggled;
			if (fadeOut) {

				if (alpha > 0.05) {
					alpha -= FADE_STEP;
					if (!flag) {
						repaint();
						return;
					}
				}
				alpha = 0.0f;
				fadeInTimer.stop();
				fadeOutTimer.stop();
				setVisible(false);
				if (!flag) {
					repaint();
					return;
				}
			}
			if (alpha < 0.95f) {
				alpha += FADE_STEP;
				if (flag) {
					alpha = 1.0f;
					fadeInTimer.stop();
				}
			} else {
				alpha = 1.0f;
				fadeInTimer.stop();
			}
			repaint();
		}
	}

	/**
	 * While the cursor hovers over the popup, fading and the dismiss timer are
	 * stopped and the popup is shown fully opaque. When the cursor leaves the
	 * popup, the dismiss timer is restarted unless the popup has been dragged.
	 * The popup can be dragged with the mouse.
	 * 
	 */
	private class DragListener extends MouseAdapter implements
			MouseMotionListener {
		private Point dragStart;

		@Override
		public void mouseEntered(MouseEvent e) {
			// when the mouse is inside, stop all timers and show opaque
			// completely
			fadeOutTimer.stop();
			dismissTimer.stop();
			alpha = 1.0f;
			NotificationPopup.this.repaint();
		}

		@Override
		public void mouseExited(MouseEvent e) {
			// once the mouse leaves the popup, restart the dismiss timer
			if (dragging)
				return;
			dismissTimer.restart();
			NotificationPopup.this.repaint();
		}

		public void mouseReleased(MouseEvent e) {
			dragStart = null;
		}

		public void mousePressed(MouseEvent e) {
			dragStart = e.getPoint();
		}

		public void mouseDragged(MouseEvent e) {
			// move the popup along with the mouse
			dragging = true;
			fadeOutTimer.stop();
			int x = (int) (e.getX() - dragStart.getX() + getX());
			int y = (int) (e.getY() - dragStart.getY() + getY());
			setLocation(x, y);
			NotificationPopup.this.repaint();
		}

		public void mouseMoved(MouseEvent e) {

		}
	}

	/**
	 * Starts fading out the popup when the dismiss timer fires.
	 * 
	 */
	private class DismissAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// the dismiss timer is single shot; the fade out timer performs
			// the real work (it is stopped while the cursor hovers over the
			// popup).
			fadeInTimer.stop();
			fadeOutTimer.restart();
		}
	}

	/**
	 * Responds to clicks on the close button making the popup disappear.
	 */
	private class CloseAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
		}
	}

	private static class NotificationUI extends InternalFrameUIBase {
		public NotificationUI(JInternalFrame iframe) {
			super(iframe);
		}

		@Override
		protected JComponent createNorthPane(JInternalFrame w) {
			return null;
		}
	}

	/**
	 * Make sure that the location of the message popup is updated whenever the
	 * parent window is resized.
	 */
	private class ParentResizeListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			RootPaneContainer c = NotificationPopup.this.owner instanceof RootPaneContainer
					? (RootPaneContainer) NotificationPopup.this.owner
					: (RootPaneContainer) SwingUtilities.getAncestorOfClass(
							RootPaneContainer.class, NotificationPopup.this.owner);
			if (c != null) {
				JLayeredPane pane = c.getLayeredPane();
				setLocation(pane.getWidth() - getWidth() - MARGIN, pane
						.getHeight()
						- getHeight() - MARGIN);
				NotificationPopup.this.repaint();
			}
		}
	}
}
