/*
 * Tests of the DatePicker popup, driven through its buttons, its day table and raw mouse events,
 * checking the date the picker holds afterwards. Three helpers serve all four tests: one finds a
 * button by text or tooltip, one finds the cell rectangle that shows a day number, and one turns
 * the picker's Date into a Calendar so its fields can be read. The first three tests run whole on
 * the event dispatch thread inside invokeAndWait. The last builds its components on the test
 * thread and hops onto that thread for each step through onEdt and run, letting events settle
 * between steps.
 */
package com.nokia.widgets.datepicker;

import static com.nokia.widgets.PanelsFixture.click;
import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.focus;
import static com.nokia.widgets.PanelsFixture.idle;
import static com.nokia.widgets.PanelsFixture.mouse;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.run;
import static com.nokia.widgets.PanelsFixture.show;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.spinner.WidgetSpinner;
import com.nokia.widgets.text.InvalidInputException;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.ValidationContext;

public class DatePickerTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * Matches the exact text or the exact tooltip, so a button with only an icon can still be
     * found by its tooltip. The first match in find's order wins, and a missing button fails the
     * test at once instead of returning null.
     */
    private static AbstractButton button(Container root, String textOrTip) {
        for (AbstractButton b : find(root, AbstractButton.class)) {
            if (textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + textOrTip);
    }

    /**
     * Scans rows then columns and compares string forms, so the cell value matches whether it is
     * stored as an Integer or a String. The first hit in that order wins, so if a day number
     * appears twice the upper-left one is used. The rectangle excludes intercell spacing because
     * the last argument is false.
     */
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

    /**
     * Uses the default time zone, the same one a SimpleDateFormat built without a zone uses, so
     * the fields read here agree with the formatted text.
     */
    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Test
    public void calendarMovesAMonthPicksADayAndToday() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            // With leniency off, an impossible date such as 31.02.2021 is refused instead of
            // rolling over into March.
            format.setLenient(false);
            DatePicker picker = new DatePicker(format);
            showPacked(picker);
            DatePopup popup = ((DatePickerUI) picker.getUI()).getPopup();
            picker.showPopup();
            assertTrue(popup.isVisible());

            // The clone is taken before the click, so the expected month is computed independently
            // of the popup. Adding one MONTH rolls the year at December (December 2021 becomes
            // January 2022), which is why YEAR is checked as well.
            Calendar month = (Calendar) popup.displayed.clone();
            button(popup, "Next month").doClick();
            month.add(Calendar.MONTH, 1);
            assertEquals(month.get(Calendar.MONTH), popup.displayed.get(Calendar.MONTH));
            assertEquals(month.get(Calendar.YEAR), popup.displayed.get(Calendar.YEAR));

            JTable table = find(popup, JTable.class).get(0);
            Rectangle cell = cellOfDay(table, 15);
            // Clicking the centre of the cell picks that day, and the popup must then close.
            click(table, cell.x + cell.width / 2, cell.y + cell.height / 2);
            assertFalse(popup.isVisible());
            Calendar picked = calendarOf(picker.getDate());
            assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
            assertEquals(month.get(Calendar.MONTH), picked.get(Calendar.MONTH));
            assertEquals(month.get(Calendar.YEAR), picked.get(Calendar.YEAR));

            picker.showPopup();
            // The cell is looked up again after reopening, because the popup may now show a
            // different page of days.
            cell = cellOfDay(table, 15);
            mouse(table, MouseEvent.MOUSE_PRESSED, cell.x + cell.width / 2, cell.y + cell.height / 2);
            // The press is on day 15, but the release falls 2 px below the table's bottom edge,
            // outside any cell, and the popup must stay open.
            mouse(table, MouseEvent.MOUSE_RELEASED, cell.x + cell.width / 2, table.getHeight() + 2);
            assertTrue(popup.isVisible());
            button(popup, "Go to Today").doClick();
            assertFalse(popup.isVisible());
            // Only the day, month and year are compared through the format, so the time of day in
            // getDate does not matter.
            assertEquals(format.format(new Date()), format.format(picker.getDate()));
        });
    }

    @Test
    public void typedDateIsTakenAndAnInvalidOneRefused() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            format.setLenient(false);
            DatePicker picker = new DatePicker(format);
            showPacked(picker);
            PTextField field = (PTextField) picker.getEditor().getEditorComponent();
            // Setting the editor text is enough to update the picker's date, with no commit step.
            field.setText("24.12.2021");
            assertEquals("24.12.2021", format.format(picker.getDate()));
            assertTrue(field.isInputValid());

            field.setText("31.02.2021");
            assertFalse(field.isInputValid());
            // The rejected text leaves the last valid date in place.
            assertEquals("24.12.2021", format.format(picker.getDate()));
            try {
                ((DateEditor) picker.getEditor()).validate(new ValidationContext(null, field.getDocument()));
                fail();
            } catch (InvalidInputException e) {
                // The error names the pattern in upper case, so dd.MM.yyyy appears as DD.MM.YYYY.
                // The message is also passed as the assertion text so a failure shows it.
                assertTrue(e.getMessage(), e.getMessage().contains("DD.MM.YYYY"));
            }
        });
    }

    @Test
    public void confirmTakesTheSelectedDayWithTheTimeOfTheSpinners() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            // With these constructor flags the popup carries exactly two WidgetSpinners, as
            // asserted below.
            DatePicker picker = new DatePicker(format, true, true);
            showPacked(picker);
            DatePopup popup = ((DatePickerUI) picker.getUI()).getPopup();
            picker.showPopup();
            List<WidgetSpinner> spinners = find(popup, WidgetSpinner.class);
            assertEquals(2, spinners.size());
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, 13);
            time.set(Calendar.MINUTE, 45);
            // Both spinners get the same 13:45 instant, so the confirmed date must carry hour 13
            // and minute 45 whichever fields each spinner edits.
            spinners.get(0).setValue(time.getTime());
            spinners.get(1).setValue(time.getTime());

            JTable table = find(popup, JTable.class).get(0);
            Rectangle cell = cellOfDay(table, 20);
            // changeSelection only moves the table selection and does not count as a click, so the
            // popup stays open until OK applies the selected day with the spinners' time.
            table.changeSelection(table.rowAtPoint(cell.getLocation()), table.columnAtPoint(cell.getLocation()),
                    false, false);
            button(popup, "OK").doClick();
            assertFalse(popup.isVisible());
            Calendar picked = calendarOf(picker.getDate());
            assertNotNull(picked);
            assertEquals(20, picked.get(Calendar.DAY_OF_MONTH));
            assertEquals(13, picked.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, picked.get(Calendar.MINUTE));
        });
    }

    @Test
    public void popupStaysOpenForItsOwnButtonsAndSpinners() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        DatePicker picker = onEdt(() -> new DatePicker(format, true, true));
        JPanel panel = onEdt(() -> new JPanel(new FlowLayout(FlowLayout.RIGHT)));
        // The right-aligned FlowLayout in a 500×400 panel puts the picker against the right edge.
        run(() -> panel.add(picker));
        show(panel, 500, 400);
        DatePopup popup = onEdt(() -> ((DatePickerUI) picker.getUI()).getPopup());
        JTextField field = onEdt(() -> (JTextField) picker.getEditor().getEditorComponent());
        JTextField hourField = onEdt(() -> ((JSpinner.DefaultEditor) find(popup, JSpinner.class).get(0).getEditor()).getTextField());
        // Gives the picker March 2021, so one press on Next month must show April.
        run(() -> field.setText("05.03.2021 10:00"));
        assertTrue(focus(field));
        run(picker::showPopup);

        // Real press and release events are sent instead of doClick, so the popup receives the
        // same events as a user click and must stay open.
        pressAndRelease(onEdt(() -> button(popup, "Next month")));
        assertTrue(onEdt(popup::isVisible));
        assertEquals(Calendar.APRIL, (int) onEdt(() -> popup.displayed.get(Calendar.MONTH)));
        pressAndRelease(hourField);
        assertTrue(onEdt(popup::isVisible));
        // Pressing the hour spinner's text field moves focus into the popup without closing it.
        assertTrue(onEdt(hourField::isFocusOwner));
        pressAndRelease(onEdt(() -> button(popup, "Today")));
        assertTrue(onEdt(popup::isVisible));
        // Only the first 10 characters, the dd.MM.yyyy part of "dd.MM.yyyy HH:mm", are compared,
        // so the time left in the field does not matter.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), onEdt(field::getText).substring(0, 10));
        pressAndRelease(onEdt(() -> button(popup, "OK")));
        assertFalse(onEdt(popup::isVisible));
    }

    /**
     * Each event is posted on the event dispatch thread, and idle after each one lets queued
     * handlers finish before the next event. The point (5, 5) lies inside the component near its
     * top-left corner.
     */
    private static void pressAndRelease(Component c) throws Exception {
        run(() -> mouse(c, MouseEvent.MOUSE_PRESSED, 5, 5));
        idle();
        run(() -> mouse(c, MouseEvent.MOUSE_RELEASED, 5, 5));
        idle();
    }
}
