package com.nokia.widgets.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.spinner.WidgetSpinner;
import com.nokia.widgets.text.InvalidInputException;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.ValidationContext;

public class DatePickerTest {

    @BeforeClass
    public static void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
    }

    private static <T extends Component> List<T> find(Container root, Class<T> type, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                find((Container) c, type, found);
            }
        }
        return found;
    }

    private static AbstractButton button(Container root, String textOrTip) {
        for (AbstractButton b : find(root, AbstractButton.class, new ArrayList<AbstractButton>())) {
            if (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + textOrTip);
    }

    private static Rectangle cellOfDay(JTable table, int day) {
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                if (String.valueOf(day).equals(String.valueOf(table.getValueAt(row, col)))) {
                    return table.getCellRect(row, col, false);
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static void click(Component c, int x, int y) {
        long now = System.currentTimeMillis();
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static JFrame show(Component c) {
        JFrame frame = new JFrame();
        frame.add(c);
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    @Test
    public void calendarMovesAMonthPicksADayAndToday() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            format.setLenient(false);
            DatePicker picker = new DatePicker(format);
            JFrame frame = show(picker);
            try {
                DatePopup popup = ((DatePickerUI) picker.getUI()).getPopup();
                picker.showPopup();
                assertTrue(popup.isVisible());

                Calendar month = (Calendar) popup.displayed.clone();
                button(popup, "Next month").doClick();
                month.add(Calendar.MONTH, 1);
                assertEquals(month.get(Calendar.MONTH), popup.displayed.get(Calendar.MONTH));
                assertEquals(month.get(Calendar.YEAR), popup.displayed.get(Calendar.YEAR));

                JTable table = find(popup, JTable.class, new ArrayList<JTable>()).get(0);
                Rectangle cell = cellOfDay(table, 15);
                click(table, cell.x + cell.width / 2, cell.y + cell.height / 2);
                assertFalse(popup.isVisible());
                Calendar picked = calendarOf(picker.getDate());
                assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
                assertEquals(month.get(Calendar.MONTH), picked.get(Calendar.MONTH));
                assertEquals(month.get(Calendar.YEAR), picked.get(Calendar.YEAR));

                picker.showPopup();
                button(popup, "Go to Today").doClick();
                assertFalse(popup.isVisible());
                assertEquals(format.format(new Date()), format.format(picker.getDate()));
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    public void typedDateIsTakenAndAnInvalidOneRefused() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            format.setLenient(false);
            DatePicker picker = new DatePicker(format);
            JFrame frame = show(picker);
            try {
                PTextField field = (PTextField) picker.getEditor().getEditorComponent();
                field.setText("24.12.2021");
                assertEquals("24.12.2021", format.format(picker.getDate()));
                assertTrue(field.isInputValid());

                field.setText("31.02.2021");
                assertFalse(field.isInputValid());
                assertEquals("24.12.2021", format.format(picker.getDate()));
                try {
                    ((DateEditor) picker.getEditor()).validate(new ValidationContext(null, field.getDocument()));
                    fail();
                } catch (InvalidInputException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains("DD.MM.YYYY"));
                }
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    public void confirmTakesTheSelectedDayWithTheTimeOfTheSpinners() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            DatePicker picker = new DatePicker(format, true, true);
            JFrame frame = show(picker);
            try {
                DatePopup popup = ((DatePickerUI) picker.getUI()).getPopup();
                picker.showPopup();
                List<WidgetSpinner> spinners = find(popup, WidgetSpinner.class, new ArrayList<WidgetSpinner>());
                assertEquals(2, spinners.size());
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, 13);
                time.set(Calendar.MINUTE, 45);
                spinners.get(0).setValue(time.getTime());
                spinners.get(1).setValue(time.getTime());

                JTable table = find(popup, JTable.class, new ArrayList<JTable>()).get(0);
                Rectangle cell = cellOfDay(table, 20);
                table.changeSelection(table.rowAtPoint(cell.getLocation()), table.columnAtPoint(cell.getLocation()),
                        false, false);
                button(popup, "OK").doClick();
                assertFalse(popup.isVisible());
                Calendar picked = calendarOf(picker.getDate());
                assertNotNull(picked);
                assertEquals(20, picked.get(Calendar.DAY_OF_MONTH));
                assertEquals(13, picked.get(Calendar.HOUR_OF_DAY));
                assertEquals(45, picked.get(Calendar.MINUTE));
            } finally {
                frame.dispose();
            }
        });
    }
}
