package com.nokia.widgets.slidingpanel;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BasePanel;
import com.nokia.widgets.util.ImageUtils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * A Panel that expands and collapses in an animated, accelerating and decelerating motion.
 */
public class SlidingPanel extends BasePanel implements ActionListener {

    protected static final int TIMER_DELAY = 33;
    protected static final float MIN_SCALE = 1f;
    protected static final float MAX_SCALE = 6f;
    protected static final float SCALE_STEP = 0.5f;
    protected static final float SCALE_THRESHOLD = 36f;
    /**
     * This timer makes steps through animation.
     */
    protected Timer timer;
    /**
     * States: 
     * 0 = Completely collapsed. 
     * 1 = Completely expanded;
     * 2 = Collapsing out of view 
     * 3 = Expanding into view
     */
    protected int state = 0;
    /**
     * Preallocated in order to avoid "new" operator calls from animator thread.
     */
    protected Dimension currentSize = new Dimension();
    /**
     * Full preferred size of the panel, captured when the panel is reset.
     */
    protected Dimension expandedSize = new Dimension();
    /**
     * Current scale factor for expansion/collapsing.
     */
    protected float scale = MIN_SCALE;
    protected final List<PanelListener> listeners = new ArrayList<PanelListener>();
    /**
     * Cached snapshot image of the panel. It is used for painting the panel
     * while it is expanding or collapsing. A new image is stored into the soft
     * reference when expansion or collapsing starts.
     */
    private SoftReference<BufferedImage> cachedImage;
    /**
     * Flag that determines if cached image is used for painting while the panel
     * is expanding or collapsing. It is turned off by default.
     */
    private boolean optimizedPainting = false;
    private boolean preferredSizeSet = false;

    /**
     * Creates an empty SlidingPanel.
     */
    public SlidingPanel() {
        super();
        final boolean f = reversed;
        timer = new Timer(TIMER_DELAY, this);
        timer.setCoalesce(false);
        if (f) LafUtil.flag = !LafUtil.flag;
    }

    /**
     * Sets the animation Timer update delay.
     * @param delay
     */
    public void setTimerDelay(final int delay) {
        timer.setDelay(delay);
    }

    /**
     * If enabled cached image (BufferedImage) is used to paint the panel while
     * expanding and collapsing. Using the this feature saves valuable
     * processing power at the expense of heap space.
     * @param enabled
     */
    public void setOptimizedPainting(final boolean enabled) {
        this.optimizedPainting = enabled;
    }

    /**
     * Starts the panel expansion.
     */
    public void expand() {
        final boolean f = reversed;
        setVisible(true);
        if (optimizedPainting && state != 1
                && getHeight() > 0 && getWidth() > 0) {
            updateCachedImage();
            BufferedImage image = cachedImage.get();
            if (image != null) {
                Graphics2D imgGraphics = image.createGraphics();
                Dimension size = getSize();
                // Original size has to be restored before painting to capture the uncollapsed panel.
                setSize(expandedSize);
                doLayout();
                super.paint(imgGraphics);
                setSize(size);
                imgGraphics.dispose();
            }
        }
        setState(3);
        timer.start();
        if (LafUtil.flag) {
            reversed = !f;
        }
    }

    /**
     * Starts the panel collapse.
     */
    public void collapse() {

        if (optimizedPainting && state != 0
                && getHeight() > 0 && getWidth() > 0) {

            updateCachedImage();
            BufferedImage image = cachedImage.get();
            if (image != null) {
                Graphics2D imgGraphics = image.createGraphics();
                super.paint(imgGraphics);
                imgGraphics.dispose();
            }
        }

        setState(2);
        timer.start();
    }

    /**
     * Returns true if panel is in the completely collapsed state (state 0).
     * @return true if panel is in the completely collapsed state.
     */
    public boolean isCollapsed() {
        if (state == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true if panel is in the completely expanded state (state 1).
     * @return true if panel is in the completely expanded state.
     */
    public boolean isExpanded() {
        return state == 1;
    }

    /**
     * Adds a PanelListener to listen for PanelEvents.
     * @param listener The listener
     */
    public synchronized void addListener(final PanelListener listener) {
        if (listener == null) {
            return;
        } else if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a PanelListener.
     * @param listener The listener
     */
    public synchronized void removeListener(final PanelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends PanelEvent to listeners.
     * @param e PanelEvent
     */
    public void fireEvent(final PanelEvent e) {

        final boolean f = reversed;

        if (e == null || listeners.isEmpty()) {
            return;
        }

        int i = 0;
        boolean x = f;
        while ((x) || (i < listeners.size())) {
            try {
                listeners.get(i).panelStateChanged(e);
            } catch (final Exception ex) {
            } finally {
                x = false;
            }
            i++;
        }
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        final boolean f = reversed;
        switch (state) {
            case 0:
                timer.stop();
                setVisible(false);
                scale = MIN_SCALE;
                if (!f) break;
                // fall through
            case 3:
                growStep();
                if (!f) break;
                // fall through
            case 2:
                shrinkStep();
                if (!f) break;
                timer.stop();
                scale = MIN_SCALE;
                break;
            case 1:
                timer.stop();
                scale = MIN_SCALE;
                break;
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        reset();
    }

    /**
     * Unless the panel is completely expanded, captures its full preferred size
     * and collapses it to zero height without animation, notifying panel
     * listeners of the changed state.
     */
    protected void reset() {

        if (isExpanded()) {
            return;
        }

        preferredSizeSet = isPreferredSizeSet();
        if (!preferredSizeSet) {
            setPreferredSize(null);
        }
        expandedSize = getPreferredSize();
        setState(0);
        currentSize.width = expandedSize.width;
        currentSize.height = 0;
        setSize(currentSize);
        setPreferredSize(currentSize);
        setMinimumSize(currentSize);
        setMaximumSize(currentSize);
        setVisible(false);
        revalidate();
    }

    @Override
    public void removeNotify() {

        if (isExpanded()) {
            super.removeNotify();
            return;
        }

        setVisible(false);
        setState(0);
        super.removeNotify();
        setSize(expandedSize);
        setMinimumSize(expandedSize);
        setPreferredSize(preferredSizeSet ? expandedSize : null);
        setMaximumSize(expandedSize);
    }
    public static boolean reversed = false;

    private void shrinkStep() {
        final boolean g = reversed;

        currentSize = getSize(currentSize);

        if (currentSize.height == 0) {
            setState(0);
            return;
        }

        int newHeight = currentSize.height - (int) scale;

        adjust: {
            if (newHeight <= 0) {
                newHeight = 0;
                if (!g) break adjust;
            }
            if (newHeight >= (expandedSize.height - SCALE_THRESHOLD)) {
                scale += SCALE_STEP;
                scale = Math.min(scale, MAX_SCALE);
                if (!g) break adjust;
            }
            if (newHeight <= SCALE_THRESHOLD) {
                scale -= SCALE_STEP;
                scale = Math.max(scale, MIN_SCALE);
            }
        }

        currentSize.height = newHeight;
        setSize(currentSize);
        setPreferredSize(currentSize);
        setMaximumSize(currentSize);
        revalidate();
    }

    @Override
    public void paint(final Graphics g) {

        if (optimizedPainting && cachedImage != null
                && (state == 2 || state == 3)) {
            g.drawImage(cachedImage.get(), 0, 0, null);
        } else {
            super.paint(g);
        }
    }

    private void growStep() {
        final boolean f = reversed;
        currentSize = getSize(currentSize);

        if (currentSize.height >= expandedSize.height) {
            setState(1);
            if (!preferredSizeSet) {
                setPreferredSize(null);
            }
            return;
        }

        int newHeight = currentSize.height + (int) scale;

        adjust: {
            if (newHeight > expandedSize.height) {
                newHeight = expandedSize.height;
                if (!f) break adjust;
            }
            if (newHeight <= SCALE_THRESHOLD) {
                scale += SCALE_STEP;
                scale = Math.min(scale, MAX_SCALE);
                if (!f) break adjust;
            }
            if (newHeight >= (expandedSize.height - SCALE_THRESHOLD)) {
                scale -= SCALE_STEP;
                scale = Math.max(scale, MIN_SCALE);
            }
        }

        currentSize.height = newHeight;
        setSize(currentSize);
        setPreferredSize(currentSize);
        setMaximumSize(currentSize);
        revalidate();
    }

    /**
     * Sets current state and notifies listeners of the change.
     * @param state
     */
    private void setState(final int state) {

        if (this.state != state) {
            this.state = state;
            fireEvent(new PanelEvent(this, this.state));
        }
    }

    /**
     * Creates a new cached image if the current one is missing or does not
     * match the panel size.
     */
    private void updateCachedImage() {

        if (needsNewImage()) {
            cachedImage = new SoftReference<BufferedImage>(ImageUtils.createCompatibleImage(getWidth(), getHeight()));
        }        
    }

    /**
     * Returns true if a new cached image is needed.
     * @return true if a new cached image is needed.
     */
    private boolean needsNewImage() {

        if (cachedImage == null) {
            return true;
        } else {
            BufferedImage image = cachedImage.get();
            if (image == null) {
                return true;
            } else if (image.getWidth() != getWidth()
                    || image.getHeight() != getHeight()) {
                return true;
            }
        }
        return false;
    }
}
