package com.nokia.widgets;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import com.nokia.laf.util.GradientPainter;
import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.layout.SpacedFlowLayout;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.RowGroup;
import com.nokia.widgets.util.ResourceStrings;

/**
 * A Panel showing the total number of rows in a TableModel and
 * the number of rows contained in the current row group if the
 * model is a CheckBoxTableModel and has an active group.
 */
public class TableRowCountPanel extends BasePanel implements PropertyChangeListener {
    private JLabel iconLabel = new JLabel(IconFactory.getRowGroupIcon());
    private LabelFactory rowCountLabel = LabelFactory.createValueLabel();
    private LabelFactory totalCountLabel = LabelFactory.createValueLabel();
    JLabel visibleCountCaption = new JLabel(ResourceStrings.getString(strings[1]));
    JLabel rowCountCaption = new JLabel(ResourceStrings.getString(strings[0]));
    JTable table = null;
    private TableModelListener modelListener;
    private static final String[] strings;

    // String table, decoded once when the class is loaded.
    static {
        String[] encoded = {"$:*(X\"4?\u0007R\u00055<\u0014\\\u001e>$jI\u001f/)(", "$:*(X\"4?\u0007R\u00055<\u0014\\\u001e>$jN\u00184?*", "$:*(X8>) X\u0002u;!M\u0011))0R\u0002\u0018'(R\u0002", "$:*(X8>) X\u0002u*%^\u001b<:+H\u001e?\u000f6\\\u00142-*I", "\u001d4,!Q"};
        char[] key = {112, 91, 72, 68, 61};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ key[j % key.length]);
            }
            strings[i] = new String(chars).intern();
        }
    }


    /**
     * Creates a TableRowCountPanel and attaches a listener to be
     * notified whenever the TableModel changes.
     * @param table the table whose rows are counted
     */
    public TableRowCountPanel(JTable table) {
        this();
        this.table = table;
        iconLabel.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 2));
        rowCountLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
        add(iconLabel, visibleCountCaption, rowCountLabel, rowCountCaption,
            totalCountLabel);
        updateCounts(table.getModel());
        modelListener = new TableModelListener() {
                public void tableChanged(TableModelEvent e) {
                    updateCounts((TableModel)e.getSource());
                }
            };
        this.table.addPropertyChangeListener(this);
        table.getModel().addTableModelListener(modelListener);
    }

    public TableRowCountPanel() {
        super();
        this.setLayout(new SpacedFlowLayout(FlowLayout.RIGHT, 2, 0, 0));
        this.setBorder(BorderFactory.createEmptyBorder(4, 8, 1, 4));
    }

    /**
     * Paints the background for the panel.
     * @param g the graphics context to paint with
     */
    protected void paintComponent(Graphics g) {
        GradientPainter.paintThemeGradient(this, g, strings[3], 0,
            1, getWidth(), getHeight() - 1);
        g.setColor(UIManager.getColor(strings[2]));
        g.drawLine(0, 0, getWidth(), 0);
    }

    /**
     * Updates the counts shown for the given TableModel; a
     * CheckBoxTableModel also shows its row group count.
     * @param model the model to display
     */
    private void updateCounts(TableModel model) {
        if (model instanceof CheckBoxTableModel) {
            CheckBoxTableModel checkBoxModel = (CheckBoxTableModel)model;
            totalCountLabel.setText(String.valueOf(checkBoxModel.getSourceModel().
                                                   getRowCount()));
            RowGroup group = checkBoxModel.getRowGroup();
            if (group != null) {
                rowCountLabel.setText(String.valueOf(checkBoxModel.
                                                     getRowCount()));
            }
            iconLabel.setVisible(group != null);
            boolean groupVisible = (group != null && group.isActive());
            visibleCountCaption.setVisible(groupVisible);
            rowCountLabel.setVisible(groupVisible);
            iconLabel.setEnabled(groupVisible);
        }
        else {
            totalCountLabel.setText(String.valueOf(model.getRowCount()));
            visibleCountCaption.setVisible(false);
            rowCountLabel.setVisible(false);
            iconLabel.setVisible(false);
        }
    }

    /**
     * Calls updateCounts when the model changes via propertyChange.
     *
     * @param e a PropertyChangeEvent object describing the event source
     *          and the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent e) {
        if (strings[4].equals(e.getPropertyName())) {
            TableModel newValue = (TableModel)e.getNewValue();
            TableModel oldValue = (TableModel)e.getOldValue();
            if (oldValue != null) {
                oldValue.removeTableModelListener(modelListener);
            }
            if (newValue != null) {
                newValue.addTableModelListener(modelListener);
                updateCounts(newValue);
            }
        }
    }

}
