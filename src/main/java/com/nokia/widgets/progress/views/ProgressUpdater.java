/*
 * Copies a ProgressView's model state into its Swing components when run;
 * ProgressView.scheduleUpdate queues one run on the event dispatch thread. A text-layout model
 * refreshes the status label, an indeterminate model sets the bar's mode and fill, and other
 * models give the bar their range, value and string. While AbstractProgressView.EARLY_EXIT is
 * false, the first matching branch ends the copying. Every run then re-derives the view's enabled
 * state and repaints.
 */
package com.nokia.widgets.progress.views;

/**
 * Updates the view.
 */
class ProgressUpdater implements Runnable {

    final ProgressView view;

    ProgressUpdater(ProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The labeled block lets a branch skip the remaining bar updates while still reaching the
        // enable and repaint steps after it.
        update:
        {
            if (view.model.isTextLayout()) {
                if (view.statusLabel == null || view.model == null) {
                    break update;
                }
                view.statusLabel.setText(view.model.getText());
                view.refreshState();
                if (!AbstractProgressView.EARLY_EXIT) {
                    break update;
                }
            }

            //indeterminate model: the bar only shows the state
            if (view.model.isIndeterminate()) {
                // Only state 0 animates the bar; with EARLY_EXIT false, states 2 and 3 leave it
                // empty at its minimum and any other state fills it to its maximum.
                view.progressBar.setIndeterminate(view.model.getState() == 0);
                view.progressBar.setStringPainted(view.model.isStringPainted());
                view.progressBar.setString(view.model.getText());
                view.progressBar.putClientProperty(strings[1], view.model.getStyle());
                if (view.model.getState() == 2 || view.model.getState() == 3) {
                    view.progressBar.setValue(view.progressBar.getMinimum());
                    if (!AbstractProgressView.EARLY_EXIT) {
                        break update;
                    }
                }
                view.progressBar.setValue(view.progressBar.getMaximum());
                if (!AbstractProgressView.EARLY_EXIT) {
                    break update;
                }
            }
            view.progressBar.putClientProperty(strings[0], view.model.getStyle());
            int barMin = view.model.getMinimum();
            int barMax = view.model.getMaximum();
            int barValue = view.model.getValue();

            view.progressBar.setMinimum(barMin);
            view.progressBar.setMaximum(barMax);
            view.progressBar.setValue(barValue);
            view.progressBar.setStringPainted(view.model.isStringPainted());
            if (view.model.isStringPainted()) {
                String text = view.model.getText();
                // fall back to the percentage when there is no text
                if (text == null || text.length() == 0) {

                    // Integer percentage of the maximum, e.g. value 30 with maximum 120 gives 25.
                    text = Integer.toString((int) (((float) barValue / barMax) * 100));
                }
                view.progressBar.setString(text);
            }
        }

        if (view.model != null) {
            // State 2 is the only state that disables the view; ProgressView.setEnabled returns
            // early when the state is unchanged.
            view.setEnabled(view.model.getState() != 2);
        }
        view.repaint();
    }

    // string constants, stored XOR-encoded
    private static final String[] strings;
    static {
        String[] encoded = {"Y\u001dL=\u0019a(M!<r?\u0010\"\u001fz#J\u001f\u0011w(", "Y\u001dL=\u0019a(M!<r?\u0010\"\u001fz#J\u001f\u0011w("};
        int[] key = {19, 77, 62, 82, 126};
        String[] decoded = new String[encoded.length];
        for (int stringIndex = 0; stringIndex < encoded.length; stringIndex++) {
            // Each character is XORed with the key entry at its index modulo 5, and the decoded
            // text is interned.
            char[] chars = encoded[stringIndex].toCharArray();
            for (int offset = 0; offset < chars.length; offset++) {
                chars[offset] ^= key[offset % 5];
            }
            decoded[stringIndex] = new String(chars).intern();
        }
        strings = decoded;
    }
}
