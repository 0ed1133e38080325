package com.nokia.widgets.progress.views;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

import com.nokia.widgets.ButtonBarPanel;
import com.nokia.widgets.progress.ProgressPresenter;
import com.nokia.widgets.progress.models.ProgressOptions;
import com.nokia.widgets.util.ResourceStrings;

/**
 * The window of a progress presenter: the presenter's view above a bar with a close button. The
 * close button and the window's own close send "close" to the action handlers; the close button
 * is enabled while the options allow closing.
 */
public abstract class ProgressWindow extends JDialog implements Observer {

    static final String CLOSE = "close";

    private final List handlers = new ArrayList();
    private final JButton closeButton;
    private ProgressOptions options;

    protected ProgressWindow(Window owner, ProgressPresenter presenter, String title) {
        super(owner, title);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        closeButton = new JButton(ResourceStrings.getString("ProgressWindow.close"));
        closeButton.addActionListener(e -> fireClose());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                fireClose();
            }
        });
        JComponent view = presenter.getControllerView();
        view.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        getContentPane().add(view, BorderLayout.CENTER);
        getContentPane().add(new ButtonBarPanel(null, null, new AbstractButton[] { closeButton }), BorderLayout.SOUTH);
        setMinimumSize(new Dimension(320, 0));
        pack();
        setDefaultLocation();
    }

    /**
     * Follows the options: the modality and whether the window may be closed.
     */
    public void setModel(ProgressOptions options) {
        if (this.options != null) {
            this.options.deleteObserver(this);
        }
        this.options = options;
        options.addObserver(this);
        setModal(options.isModal());
        update(options, null);
    }

    @Override
    public void update(Observable o, Object arg) {
        closeButton.setEnabled(options.isCloseEnabled());
    }

    /**
     * Stops following the options.
     */
    public void release() {
        options.deleteObserver(this);
    }

    /**
     * Centres the window on its owner.
     */
    public void setDefaultLocation() {
        setLocationRelativeTo(getOwner());
    }

    public void addActionHandler(ProgressActionHandler handler) {
        handlers.add(handler);
    }

    public void removeActionHandler(ProgressActionHandler handler) {
        handlers.remove(handler);
    }

    private void fireClose() {
        Object[] current = handlers.toArray();
        for (int i = 0; i < current.length; i++) {
            ((ProgressActionHandler) current[i]).handleAction(new ProgressActionEvent(CLOSE));
        }
    }
}
