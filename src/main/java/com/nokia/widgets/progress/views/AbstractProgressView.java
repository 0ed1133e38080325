package com.nokia.widgets.progress.views;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.nokia.widgets.icons.CloseIcon;
import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.icons.SpinnerIcon;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.models.ProgressModel;
import com.nokia.widgets.util.ResourceStrings;

/**
 * The base of the progress views. It observes the model of its controller: a notification whose
 * argument is one of the {@link #propertyKeys} rebuilds the view, any other schedules an update of
 * its components. Its buttons send their commands ("pause", "stop", "cancel") to the action
 * handlers, the controller first; after a new layout it asks for a "layout" of its window.
 * <p>
 * Bar views place the pause and stop buttons with their labels and the cancel button as the
 * trailing component; step lists show two caption and value rows with the cancel button at the side.
 */
public abstract class AbstractProgressView extends JPanel implements ActionListener, Observer {

    static final String PAUSE = "pause";
    static final String STOP = "stop";
    static final String CANCEL = "cancel";
    static final String LAYOUT = "layout";

    static final boolean EARLY_EXIT = false;
    protected static boolean flowFlag;

    protected ProgressController controller;
    /** Notification arguments that rebuild the view. */
    protected Collection propertyKeys = new ArrayList();

    protected JLabel iconLabel;
    protected Icon enabledIcon;
    protected Icon disabledIcon;
    protected JButton firstButton;
    protected JButton secondButton;
    protected JLabel firstLabel;
    protected JLabel secondLabel;
    protected JComponent trailingComponent;

    protected JLabel firstCaption;
    protected JLabel firstValue;
    protected JLabel secondCaption;
    protected JLabel secondValue;
    protected JComponent sideComponent;

    private final List handlers = new ArrayList();
    private ProgressModel observed;

    public AbstractProgressView(ProgressController controller) {
        this.controller = controller;
        setOpaque(false);
    }

    /**
     * Observes the model and builds the view for it.
     */
    public void setModel(ProgressModel model) {
        if (observed != null) {
            observed.deleteObserver(this);
        }
        observed = model;
        model.addObserver(this);
        buildView();
    }

    /**
     * Builds the view for the controller's model.
     */
    protected void setupView() {
        setModel(controller.getModel());
    }

    /**
     * Stops observing the model.
     */
    public void release() {
        observed.deleteObserver(this);
    }

    @Override
    public void update(Observable model, Object arg) {
        if (propertyKeys.contains(arg)) {
            EventQueue.invokeLater(this::buildView);
        } else {
            scheduleUpdate();
        }
    }

    protected void buildView() {
        initPanels();
        buildLayout();
    }

    /**
     * Creates the components the views place.
     */
    protected void initPanels() {
        enabledIcon = new SpinnerIcon();
        disabledIcon = new ImageIcon(GrayFilter.createDisabledImage(IconFactory.createIcon(this, enabledIcon).getImage()));
        firstButton = createButton(PAUSE, IconFactory.getWaitingIcon());
        firstLabel = LabelFactory.createLabel(ResourceStrings.getString("AbstractProgressView.pause"));
        firstLabel.setLabelFor(firstButton);
        secondButton = createButton(STOP, IconFactory.getStoppedIcon());
        secondLabel = LabelFactory.createLabel(ResourceStrings.getString("AbstractProgressView.stop"));
        secondLabel.setLabelFor(secondButton);
        CloseIcon cancelIcon = new CloseIcon();
        JButton cancelButton = createButton(CANCEL, cancelIcon);
        cancelButton.setToolTipText(ResourceStrings.getString("AbstractProgressView.cancel"));
        trailingComponent = cancelButton;
        sideComponent = cancelButton;
        firstCaption = LabelFactory.createLabel(ResourceStrings.getString("AbstractProgressView.status"));
        firstValue = LabelFactory.createValueLabel();
        secondCaption = LabelFactory.createLabel(ResourceStrings.getString("AbstractProgressView.completed"));
        secondValue = LabelFactory.createValueLabel();
    }

    private JButton createButton(String command, Icon icon) {
        JButton button = new JButton(icon);
        button.setActionCommand(command);
        button.addActionListener(this);
        button.putClientProperty("JButton.toolButton", Boolean.TRUE);
        button.setFocusPainted(false);
        return button;
    }

    protected void buildLayout() {
        removeAll();
    }

    protected void initIconLabel() {
        iconLabel = new JLabel(isEnabled() ? enabledIcon : disabledIcon);
    }

    protected void installTrailingComponent() {
        trailingComponent.setEnabled(controller.getModel().isCancelEnabled());
    }

    /**
     * Asks the window to lay out the view again.
     */
    protected void completeLayout() {
        fireAction(new ProgressActionEvent(LAYOUT));
    }

    /**
     * Updates the components from the model.
     */
    protected void refreshState() {
        ProgressModel model = controller.getModel();
        trailingComponent.setEnabled(model.isCancelEnabled());
        firstValue.setText(model.getText());
        secondValue.setText(model.getProgressText());
    }

    protected void updateDisplay() {
        refreshState();
    }

    /**
     * Schedules an update of the components on the event dispatch thread.
     */
    protected void scheduleRefresh() {
        EventQueue.invokeLater(this::refreshState);
    }

    protected void scheduleUpdate() {
        scheduleRefresh();
    }

    public void addActionHandler(ProgressActionHandler handler) {
        handlers.add(handler);
    }

    public void removeActionHandler(ProgressActionHandler handler) {
        handlers.remove(handler);
    }

    protected void fireAction(ProgressActionEvent evt) {
        Object[] current = handlers.toArray();
        for (int i = 0; i < current.length; i++) {
            ((ProgressActionHandler) current[i]).handleAction(evt);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        fireAction(new ProgressActionEvent(e.getActionCommand()));
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleBaseProgressView();
        }
        return accessibleContext;
    }

    /**
     * The accessible context of a progress view: a progress monitor.
     */
    protected class AccessibleBaseProgressView extends AccessibleJPanel {

        protected AccessibleBaseProgressView() {
        }

        @Override
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.PROGRESS_MONITOR;
        }
    }
}
