/*
 * Starts a small demonstration window on the Swing event thread. It installs the look and feel
 * first, so every component created afterwards picks up its delegates. It then builds a table over
 * a fixed city model wrapped in a check-box model, and a row of controls whose button shows a
 * greeting built from the text field and the combo box. Both go into a frame that ends the program
 * when it is closed.
 */
package examples;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.ExtendedTable;
import com.nokia.widgets.text.PTextField;

/**
 * Installs the Nokia look and feel and shows a frame with a few of the widgets:
 * a table with a sortable header and a filter row, a combo box, a text field and a button.
 */
public class Example {

    public static void main(final String[] args) {
        // All Swing work runs on the event dispatch thread, and the look and feel is set before
        // any component is built, so each component gets its delegates without a later tree
        // update.
        SwingUtilities.invokeLater(() -> {
            try {
                UIManager.setLookAndFeel(new NokiaLookAndFeel());
            } catch (final Exception e) {
                // The checked failure is wrapped so the lambda can throw it; the task then ends
                // before any window is built.
                throw new IllegalStateException(e);
            }
            final DefaultTableModel data = new DefaultTableModel(new Object[][] {
                    { "Espoo", "Finland", 305274 }, { "Oulu", "Finland", 214633 },
                    { "Tampere", "Finland", 249009 }, { "Bonn", "Germany", 336465 },
                    { "Dallas", "United States", 1304379 } },
                    new Object[] { "City", "Country", "Population" }) {
                @Override
                public Class<?> getColumnClass(final int column) {
                    // Column 2 is declared Integer and the others String, so code that picks
                    // renderers or comparators by column class treats populations as numbers.
                    // Ascending order then puts 336465 before 1304379, where text order would put
                    // it after.
                    return column == 2 ? Integer.class : String.class;
                }
            };
            // The table sees the rows through a check-box model wrapped around the city model, not
            // through the city model directly.
            final ExtendedTable table = new ExtendedTable(new CheckBoxTableModel(data));
            table.setSimpleFilteringEnabled(true);

            final JComboBox<String> country = new JComboBox<>(new String[] { "Finland", "Germany", "United States" });
            final PTextField name = new PTextField("", 12);
            final JButton greet = new JButton("Greet");
            // The message is built at each press, so it reads the current text and combo
            // selection; an empty field with Finland selected gives "Hello  from Finland".
            greet.addActionListener(e -> JOptionPane.showMessageDialog(greet,
                    "Hello " + name.getText() + " from " + country.getSelectedItem()));

            final JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEADING));
            controls.add(country);
            controls.add(name);
            controls.add(greet);

            final JFrame frame = new JFrame("Nokia widgets");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(new JScrollPane(table), BorderLayout.CENTER);
            frame.add(controls, BorderLayout.SOUTH);
            frame.setSize(560, 320);
            // A null component centres the frame on the screen, which uses the size set on the
            // line before.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
