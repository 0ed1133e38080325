package com.nokia.widgets.progress.views;

import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.FlowSpacingLayout;
import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.models.ProgressConfig;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionListener;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * {@link ProgressView} class is an implementation of the view in a MVC model to display a {@link JProgressBar}.
 * <p>
 * It creates and lays out the progress bar together with its status label, buttons and labels, either as a
 * bar layout or as a text layout, depending on the model. As a View it is constructed by the associated
 * controller which manages the model.
 */
public class ProgressView extends AbstractProgressView implements ActionListener {

    //Components
    protected JProgressBar progressBar;
    protected JLabel statusLabel;

    //MODEL attached to this view
    protected ProgressConfig model;

    public ProgressView(final ProgressController controller) {
        super(controller);
        propertyKeys.add(strings[2]);
    }

    /**
     * Build the layout of the view using a given model.
     */
    @Override
    protected void buildView() {
        Object progressStyle = Boolean.TRUE;
        if (progressBar != null) {
            //save property
            progressStyle = progressBar.getClientProperty(strings[4]);
        }
        super.buildView();

        model = (ProgressConfig) controller.getModel();
        setLayout(new BorderLayout());

        layout:
        {
            if (model.isTextLayout()) {
                initIconLabel();

                layoutTextPanel();

                if (!EARLY_EXIT) {
                    break layout;
                }
            }
            layoutBar();

            //restore property
            if (progressBar != null) {
                progressBar.putClientProperty(strings[5], progressStyle);
            }
        }

        if (progressBar != null) {
            //set accessible
            applyAccessibleNames();
        }

        completeLayout();

        //update the components from the model
        scheduleUpdate();
        revalidate();
    }

    /**
     * Sets whether the progress bar draws the progress string over the progress track.
     *
     * @param stringPaintedOnTrack <code>true</code> if the progress string should be drawn over the
     *                             progress track; <code>false</code> otherwise.
     */
    public void setStringPaintedOnTrack(boolean stringPaintedOnTrack) {
        progressBar.putClientProperty(strings[7], stringPaintedOnTrack);
    }

    /**
     * Enable this view.
     *
     * @param b the enabled state to set, <code>true</code> if the view is enabled,
     *          <code>false</code> otherwise.
     */
    @Override
    public void setEnabled(final boolean b) {

        if (super.isEnabled() == b) {
            return;
        }
        super.setEnabled(b);
        if (progressBar != null) {
            progressBar.setEnabled(b);
        }
        if (secondButton != null) {
            secondButton.setEnabled(b);
        }
        if (secondLabel != null) {
            secondLabel.setEnabled(b);
        }
        if (firstButton != null) {
            firstButton.setEnabled(b);
        }
        if (firstLabel != null) {
            firstLabel.setEnabled(b);
        }
        if (model.isTextLayout()) {
            if (!b) {
                iconLabel.setIcon(disabledIcon);
                if (!EARLY_EXIT) {
                    return;
                }
            }
            iconLabel.setIcon(enabledIcon);
        }
    }

    protected void layoutBar() {
        final Box progressPanel = Box.createHorizontalBox();
        progressBar = new JProgressBar();
        progressPanel.add(progressBar);
        if (model.hasTrailingComponent()) {
            progressPanel.add(Box.createHorizontalStrut(12));
            progressPanel.add(trailingComponent);

            installTrailingComponent();
        }

        final Box buttons = Box.createVerticalBox();
        final Box labels = Box.createVerticalBox();
        final Box buttonsWithLabels = Box.createHorizontalBox();
        if (model.hasFirstAction()) {
            buttons.add(firstButton);
            labels.add(firstLabel);
        }
        if (model.hasSecondAction()) {
            if (model.hasFirstAction()) {
                buttons.add(Box.createRigidArea(new Dimension(0, 6)));
                labels.add(Box.createRigidArea(new Dimension(0, 6)));
            }
            buttons.add(secondButton);
            labels.add(secondLabel);
        }
        buttons.add(Box.createVerticalGlue());
        labels.add(Box.createVerticalGlue());
        buttonsWithLabels.add(buttons);
        buttonsWithLabels.add(Box.createHorizontalStrut(6));
        buttonsWithLabels.add(labels);
        buttonsWithLabels.add(Box.createHorizontalGlue());

        final Box lineAndButtons = Box.createVerticalBox();
        lineAndButtons.add(progressPanel);
        lineAndButtons.add(Box.createVerticalStrut(6));
        lineAndButtons.add(buttonsWithLabels);

        add(lineAndButtons, strings[3]);

        setEnabled(model.getState() != 2);
    }

    protected void layoutTextPanel() {
        //layout
        final AlignedFlowLayout textLayout = new AlignedFlowLayout(4, 3, 6, 6);
        textLayout.setAlignment(0);
        final JPanel textPanel = new JPanel(textLayout);

        final Box progressbar = Box.createHorizontalBox();

        //Prepare the textual status section
        refreshState();
        statusLabel = LabelFactory.createLabel(model.getText());
        statusLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        textPanel.add(statusLabel);

        if (model.hasSecondAction() || model.hasFirstAction()) {
            progressBar = new JProgressBar();
            progressBar.setPreferredSize(new Dimension(170, 15));
            progressBar.setIndeterminate(model.isIndeterminate());
            progressBar.setEnabled(false);
            progressbar.add(progressBar);
            if (EARLY_EXIT) {
                progressbar.add(iconLabel);
            }
        } else {
            progressbar.add(iconLabel);
        }
        if (model.hasTrailingComponent()) {
            progressbar.add(Box.createHorizontalStrut(12));
            progressbar.add(trailingComponent);

            installTrailingComponent();
        }
        progressbar.add(Box.createHorizontalGlue());
        textPanel.add(progressbar);

        //render the button row
        final FlowSpacingLayout buttonLayout = new FlowSpacingLayout(2, 12, 0, 0, 0);
        buttonLayout.setAlignment(4);

        final JPanel buttons = new JPanel(buttonLayout);
        if (model.hasFirstAction() && model.isFirstActionInline()) {
            buttons.add(firstButton);
            buttons.add(firstLabel);
        }
        if (model.hasSecondAction()) {
            buttons.add(secondButton);
            buttons.add(secondLabel);
        }
        if (model.hasFirstAction() || model.hasSecondAction()) {
            textPanel.add(buttons);
        }

        add(textPanel, strings[6]);
    }

    /** {@inheritDoc} */
    @Override
    protected void refreshState() {
        super.refreshState();

        if (progressBar != null && model != null && model.isTextLayout()) {
            if (statusLabel != null) {
                //hide the label while its text is empty
                statusLabel.setVisible(!"".equals(statusLabel.getText()));
            }

            if (model.getState() == 0) {
                progressBar.setIndeterminate(true);
                progressBar.setEnabled(true);
                if (!EARLY_EXIT) {
                    return;
                }
            }
            if (model.getState() == 1) {
                progressBar.setIndeterminate(false);
                progressBar.setValue(progressBar.getMaximum());
                if (!EARLY_EXIT) {
                    return;
                }
            }
            if (model.getState() == 3) {
                progressBar.setIndeterminate(false);
                progressBar.setValue(0);
                if (!EARLY_EXIT) {
                    return;
                }
            }

            progressBar.setIndeterminate(false);
            progressBar.setValue(0);
        }
    }

    /**
     * Schedules an update of the components from the model on the event dispatch thread.
     */
    @Override
    protected void scheduleUpdate() {
        super.scheduleUpdate();
        EventQueue.invokeLater(new ProgressUpdater(this));
    }

    /**
     * Sets the accessible name and description of the progress bar.
     */
    private void applyAccessibleNames() {
        progressBar.getAccessibleContext().setAccessibleName(ResourceStrings.getString(strings[0]));
        progressBar.getAccessibleContext().
                setAccessibleDescription(ResourceStrings.getString(strings[1]));
    }

    public AccessibleContext getProgressBarAccessibleContext() {
        if (progressBar == null) {
            return null;
        }
        return progressBar.getAccessibleContext();
    }

    // string constants, stored XOR-encoded
    private static final String[] strings;
    static {
        String[] encoded = {"g,/\u0001uR-30nR)n\u0007dT;3\u0015nU2%(fZ;", "g,/\u0001uR-30nR)n\u0007dT;3\u0015nU2%\"bD=2\u000fwC7/\u0008", "X.4\u000fhY-", "t;.\u0012bE", "}\u000e2\t`E;3\u0015EV,n\u0015sE7.\u0001WV7.\u0012bS\u0011.2uV=+", "}\u000e2\t`E;3\u0015EV,n\u0015sE7.\u0001WV7.\u0012bS\u0011.2uV=+", "t;.\u0012bE", "}\u000e2\t`E;3\u0015EV,n\u0015sE7.\u0001WV7.\u0012bS\u0011.2uV=+"};
        int[] key = {55, 94, 64, 102, 7};
        String[] decoded = new String[encoded.length];
        for (int stringIndex = 0; stringIndex < encoded.length; stringIndex++) {
            char[] chars = encoded[stringIndex].toCharArray();
            for (int offset = 0; offset < chars.length; offset++) {
                chars[offset] ^= key[offset % 5];
            }
            decoded[stringIndex] = new String(chars).intern();
        }
        strings = decoded;
    }
}
