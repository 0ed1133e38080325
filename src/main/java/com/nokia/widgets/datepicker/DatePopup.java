package com.nokia.widgets.datepicker;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BasePanel;
import com.nokia.widgets.buttons.BaseButton;
import com.nokia.widgets.buttons.DefaultButton;
import com.nokia.widgets.buttons.PopupBorder;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.labels.BaseLabel;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.SpacedFlowLayout;
import com.nokia.widgets.layout.TriZoneLayout;
import com.nokia.widgets.spinner.WidgetSpinner;
import com.nokia.widgets.table.ExtendedTable;
import com.nokia.widgets.table.HeaderCellRenderer;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ResourceStrings;
import com.nokia.widgets.util.ScaleUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Date picker popup.
 */
@SuppressWarnings("serial")
public class DatePopup extends BasicComboPopup implements PopupMenuListener {

    static int flag;
    private static final String[] strings = new String[19];
    // String constants of the day renderer
    private static final String[] rendererStrings = new String[2];
    // Format of the day names in the table header
    private static final String dayNameFormat;
    private final SimpleDateFormat headerFormat = new SimpleDateFormat(strings[8]);

    // Colors
    private static final Color emptyBackground;
    private static final Color headerForeground;
    private static final Color selectionBackground;

    // State of the model
    private Calendar today;

    // Static parameters
    private static final int DAYS_IN_WEEK = 7;
    private static int weekRows;
    Calendar displayed;
    private Calendar selected;
    private Calendar baseCalendar;
    private DefaultButton confirmButton;
    private DefaultButton primaryButton;

    private boolean hideAllowed = true;

    private BaseLabel headerLabel;
    private CalendarTable calendarTable;
    private CalendarModel calendarModel;
    private DayRenderer dayRenderer;

    // Layout components
    private WidgetSpinner ampmSpinner;
    private WidgetSpinner hourSpinner;
    private WidgetSpinner minuteSpinner;
    private DatePicker picker;

    // Marks "no cell" for row and column
    private static final int EXTRAROW = -1;

    public DatePopup(DatePicker comboBox) {

        super(comboBox);
        putClientProperty(strings[7], true);

        setBorder(new PopupBorder(4));
        putClientProperty(strings[10], false);
        putClientProperty(strings[9], true);

        this.comboBox = comboBox;
        this.picker = comboBox;

        setFocusable(true);

        setCalendar(comboBox.getCalendar());

        addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    closePopup(true);
                }
            }
        });

    }

    public void setCalendar(Calendar calendar) {
        if (calendar != null) {
            this.baseCalendar = calendar;
            this.today = (Calendar) calendar.clone();
            this.selected = (Calendar) calendar.clone();
            this.displayed = (Calendar) calendar.clone();

            calendarModel = new CalendarModel();
            calendarTable = new CalendarTable(calendarModel);
            dayRenderer = new DayRenderer();
            initLayout();
            refresh();
        }
    }

    @Override
    protected void configurePopup() {
        this.setLayout(new BorderLayout(8, 8));
    }

    @Override
    public void show() {
        Point p = new Point(comboBox.getWidth(), comboBox.getHeight());
        if (selected.get(Calendar.MONTH) != displayed.get(Calendar.MONTH)) {
            displayed = (Calendar) selected.clone();
            refresh();
        }
        pack();
        int x = p.x - getPreferredSize().width + 2;
        int y = p.y - 3;
        show(comboBox, x, y);
    }

    public void setDate(Date newdate) {
        this.selected.setTime(newdate);
        this.displayed = (Calendar) selected.clone();
        refresh();
    }

    @Override
    public void hide() {

        // The popup stays open while one of the time spinners owns the focus.
        AWTEvent event = EventQueue.getCurrentEvent();
        Component owner = event instanceof FocusEvent ? ((FocusEvent) event).getOppositeComponent() : null;

        if (owner != null) {
            if (isSpinnerComponent(owner)) {
                return;
            }
        }

        if (isHideAllowed()) {
            super.hide();
        }
    }

    private boolean isSpinnerComponent(Component component) {
        if (SwingUtilities.isDescendingFrom(component, ampmSpinner) || SwingUtilities.isDescendingFrom(component, hourSpinner) || SwingUtilities.isDescendingFrom(component, minuteSpinner)) {
            return true;
        }
        return false;
    }

    public void closePopup(boolean cancel) {
        this.setHideAllowed(true);
        hide();
    }

    void refresh() {
        headerLabel.setText(headerFormat.format(displayed.getTime()));
        calendarModel.rebuild();
        calendarTable.setSelection();
        calendarTable.autoFitColumnsAndRows();
        pack();
        repaint();
    }

    final void selectToday() {
        selected = Calendar.getInstance();

        if (selected.get(Calendar.MONTH) != displayed.get(Calendar.MONTH)) {
            displayed = (Calendar) today.clone();
            refresh();
        }
        calendarTable.setSelection();

        ((DatePicker) comboBox).setDateFromCalendar(selected);
        if (!picker.isAllowsFieldEdit()) {
            close();
            return;
        }

        Date dateValue = selected.getTime();

        // Set values for all time related spinners for the current date.
        if (!picker.isSelectionEnabled()) {
            ampmSpinner.setValue(dateValue);
        }
        hourSpinner.setValue(dateValue);
        minuteSpinner.setValue(dateValue);
    }

    final void close() {
        this.closePopup(true);
    }

    void selectDay(DayCell selectedDay) {
        selected = (Calendar) displayed.clone();
        selected.add(Calendar.MONTH, selectedDay.getMonthOffset());
        selected.set(Calendar.DAY_OF_MONTH, selectedDay.getDay());
        if (picker.isAllowsFieldEdit()) {
            Date dateValue;
            Calendar spinnerDate;
            // get the value of time spinner
            dateValue = (Date) hourSpinner.getModel().getValue();
            // Change the date of the selected day according to spinner value.
            spinnerDate = Calendar.getInstance();
            spinnerDate.setTime(dateValue);
            // Different fields were selected for 24H & AMPM formats
            if (picker.isSelectionEnabled()) {
                int hourIn24H = spinnerDate.get(Calendar.HOUR_OF_DAY);
                selected.set(Calendar.HOUR_OF_DAY, hourIn24H);
            } else {
                int hour = spinnerDate.get(Calendar.HOUR);
                selected.set(Calendar.HOUR, hour);
                dateValue = (Date) ampmSpinner.getModel().getValue();
                spinnerDate = Calendar.getInstance();
                spinnerDate.setTime(dateValue);
                int amPm = spinnerDate.get(Calendar.AM_PM);
                selected.set(Calendar.AM_PM, amPm);
            }
            dateValue = (Date) minuteSpinner.getModel().getValue();
            spinnerDate = Calendar.getInstance();
            spinnerDate.setTime(dateValue);
            int minute = spinnerDate.get(Calendar.MINUTE);
            selected.set(Calendar.MINUTE, minute);
        }
        ((DatePicker) comboBox).setDateFromCalendar(selected);
    }

    private void initLayout() {
        this.addPopupMenuListener(this);
        this.add(createContent());
        this.pack();
    }

    private BasePanel createContent() {
        BasePanel content = new BasePanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
        addHeader(content);
        BasePanel rightPanel = new BasePanel(new BorderLayout());
        addSpinners(rightPanel);
        addButtons(rightPanel);
        content.add(rightPanel, strings[18]);
        return content;
    }

    private void addHeader(BasePanel content) {
        BasePanel controlHeader = createHeader();

        BasePanel buffer = new BasePanel(new AlignedFlowLayout(3, 3, 0, 0));
        buffer.add(controlHeader);
        calendarTable.getTableHeader().setBorder(BorderFactory.createEmptyBorder());
        buffer.add(calendarTable.getTableHeader());
        buffer.add(calendarTable);
        content.add(buffer);
    }

    private void addButtons(BasePanel rightPanel) {
        TriZoneLayout layout = new TriZoneLayout(5, 0, 6);
        layout.setUniformSize(false);
        BasePanel buttonSheet = new BasePanel(layout);

        createPrimaryButton();
        buttonSheet.add(primaryButton);

        if (picker.isAllowsFieldEdit()) {
            createConfirmButton();
            buttonSheet.add(confirmButton);
        }
        rightPanel.add(buttonSheet, strings[5]);
    }

    private void addSpinners(BasePanel rightPanel) {
        // Adding the Time spinners to the layout
        if (picker.isAllowsFieldEdit()) {
            BasePanel timeSheet = new BasePanel();
            timeSheet.setLayout(new SpacedFlowLayout(2, 6, 0, 0));
            timeSheet.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
            timeSheet.add(createHourSpinner());
            timeSheet.add(new JLabel(":"));
            timeSheet.add(createMinuteSpinner());
            if (!picker.isSelectionEnabled()) {
                timeSheet.add(createAmPmSpinner());
            }
            JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            panel.add(timeSheet);
            rightPanel.add(panel);
        }
    }

    private void createConfirmButton() {
        confirmButton = new DefaultButton(ResourceStrings.get(strings[16]));
        ConfirmAction confirmAction = new ConfirmAction(this, ResourceStrings.get(strings[17]));
        confirmButton.setAction(confirmAction);
        confirmButton.setFocusable(false);

        if (picker.isAllowsFieldEdit()) {
            confirmButton.setDefaultButton(true);
        }
    }

    private void createPrimaryButton() {
        primaryButton = new DefaultButton();
        TodayAction todayBtnAction = new TodayAction(this, picker.isAllowsFieldEdit() ? ResourceStrings.get(strings[4]) : ResourceStrings.get(strings[3]));
        primaryButton.setAction(todayBtnAction);
        primaryButton.setFocusable(false);
        primaryButton.addMouseListener(new PrimaryButtonMouseHandler(this));
    }

    private void updateHideAllowed(boolean state) {
        if (picker.getParent() instanceof JTable) {
            setHideAllowed(state);
        }
    }

    private BasePanel createHeader() {
        BasePanel header = new BasePanel();
        header.setPreferredSize(new Dimension(calendarTable.getWidth(), ScaleUtil.scale(25)));
        header.setLayout(new BorderLayout());
        header.add(createArrowButton(true, -1), strings[14]);
        headerLabel = new BaseLabel("", 0);
        headerLabel.setFont(UIManager.getFont(strings[15]));
        headerLabel.setForeground(headerForeground);
        header.add(headerLabel);
        header.add(createArrowButton(false, 1), strings[13]);
        return header;
    }

    protected void applySelection() {
        if (calendarTable.getSelectedRow() != -1 && calendarTable.getSelectedColumn() != -1) {
            DayCell cell = selectedDay();
            if (cell.isCurrentMonth()) {
                selectDay(cell);
            }
        }
    }

    private DayCell selectedDay() {
        return (DayCell) calendarModel.getValueAt(calendarTable.getSelectedRow(), calendarTable.getSelectedColumn());
    }

    private WidgetSpinner createAmPmSpinner() {
        ampmSpinner = new WidgetSpinner();
        Date todayTime = baseCalendar.getTime();
        SpinnerDateModel model = new SpinnerDateModel(todayTime, null, null, Calendar.AM_PM);
        model.setValue(todayTime);
        model.setCalendarField(Calendar.AM_PM);
        ampmSpinner.setModel(model);
        JSpinner.DateEditor frmtDate = new JSpinner.DateEditor(ampmSpinner, "a");
        frmtDate.getTextField().setColumns(2);
        ampmSpinner.setEditor(frmtDate);
        return ampmSpinner;
    }

    private WidgetSpinner createMinuteSpinner() {
        minuteSpinner = new WidgetSpinner();
        Date todayTime = baseCalendar.getTime();
        SpinnerDateModel model = new SpinnerDateModel(todayTime, null, null, Calendar.MINUTE);
        model.setCalendarField(Calendar.MINUTE);
        String format = strings[6];
        minuteSpinner.setModel(model);
        JSpinner.DateEditor frmtDate = new JSpinner.DateEditor(minuteSpinner, format);
        minuteSpinner.setEditor(frmtDate);
        return minuteSpinner;
    }

    private WidgetSpinner createHourSpinner() {
        hourSpinner = new WidgetSpinner();
        Date todayTime = baseCalendar.getTime();
        SpinnerDateModel model = null;
        String format = strings[0];
        if (picker.isSelectionEnabled()) {
            model = new SpinnerDateModel(todayTime, null, null, Calendar.HOUR_OF_DAY);
            format = strings[1];
        } else {
            model = new SpinnerDateModel(todayTime, null, null, Calendar.HOUR);
        }
        hourSpinner.setModel(model);
        JSpinner.DateEditor frmtDate = new JSpinner.DateEditor(hourSpinner, format);
        hourSpinner.setEditor(frmtDate);
        return hourSpinner;
    }

    public void setDateFormat(DateFormat format) {
        this.primaryButton.setToolTipText(format.format(today.getTime()));
    }

    private BaseButton createArrowButton(boolean previous, final int delta) {
        BaseButton arrowButton = new BaseButton();
        if (previous) {
            arrowButton.setToolTipText(ResourceStrings.get(strings[12]));
            arrowButton.setIcon(new ArrowIcon(7, 4, NokiaLookAndFeel.getFocusColor(), SwingConstants.WEST));
        } else {
            arrowButton.setToolTipText(ResourceStrings.get(strings[11]));
            arrowButton.setIcon(new ArrowIcon(7, 4, NokiaLookAndFeel.getFocusColor(), SwingConstants.EAST));
        }
        arrowButton.setPreferredSize(new Dimension(24, 18));
        arrowButton.setFocusable(false);
        arrowButton.addActionListener(new MonthScrollListener(this, delta));
        return arrowButton;
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        this.setHideAllowed(true);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (hasFocusInside() || picker.getFieldComponent().hasFocus()) {
            comboBox.requestFocusInWindow();
        }
    }

    private boolean hasFocusInside() {
        if (this.isFocusOwner()) {
            return true;
        }
        for (Component component : this.getComponents()) {
            if (component.isFocusOwner()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        setHideAllowed(true);
        calendarTable.putClientProperty(strings[2], new Point(EXTRAROW, EXTRAROW));
    }

    private boolean isHideAllowed() {
        return hideAllowed;
    }

    private void setHideAllowed(boolean hideAllowed) {
        this.hideAllowed = hideAllowed;
    }

    // Reverses the character scrambling of the string constants.
    private static String decode(String text, int key0, int key1, int key2, int key3, int key4) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = key0;
                break;
            case 1:
                key = key1;
                break;
            case 2:
                key = key2;
                break;
            case 3:
                key = key3;
                break;
            default:
                key = key4;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private final class CalendarTable extends ExtendedTable {

        public CalendarTable(TableModel model) {
            super(model);
            setTableHeader(new HeaderTable(getColumnModel()));
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            setCellSelectionEnabled(true);
            setAlternate(false);
            setFocusable(false);
            setBorder(BorderFactory.createEmptyBorder());
            setGridColor(Palette.getBorderColor());
            setShowGrid(true);
            addMouseListener(new MouseHandler());
        }

        @Override
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
            if (rowIndex >= 0 && columnIndex >= 0) {
                // Is the change actually possible?
                DayCell cell = ((DayCell) getValueAt(rowIndex, columnIndex));
                // if not...do nothing
                if (!cell.isCurrentMonth()) {
                    return;
                }
            }
            super.changeSelection(rowIndex, columnIndex, toggle, extend);
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(Palette.getBorderColor());
            g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
        }

        @Override
        public TableCellRenderer getCellRenderer(int row, int column) {
            return dayRenderer;
        }

        public void setSelection() {
            changeSelection(getSelectedRow(), getSelectedColumn(), true, false);
            int selectedMonthOffset = 12 * selected.get(Calendar.YEAR) + selected.get(Calendar.MONTH) - (12 * displayed.get(Calendar.YEAR) + displayed.get(Calendar.MONTH));
            int selectedDay = selected.get(Calendar.DAY_OF_MONTH);
            if (selectedMonthOffset < -1 || selectedMonthOffset > 1) {
                return;
            }

            for (int row = 0; row < weekRows; row++) {
                for (int col = 0; col < DAYS_IN_WEEK; col++) {
                    DayCell cellValue = (DayCell) getValueAt(row, col);

                    if (cellValue.getMonthOffset() == selectedMonthOffset && cellValue.getDay() == selectedDay) {
                        changeSelection(row, col, false, false);
                        return;
                    }
                }
            }
        }

        private final class MouseHandler extends MouseAdapter {

            @Override
            public void mouseReleased(MouseEvent event) {
                Point pt = event.getPoint();
                if (!picker.isAllowsFieldEdit() && isInsideTable(pt)) {
                    int rowIndex = rowAtPoint(pt);
                    int columnIndex = columnAtPoint(pt);
                    DayCell clickedDay = (DayCell) getValueAt(rowIndex, columnIndex);
                    if (!clickedDay.isCurrentMonth()) {
                        return;
                    }
                    DayCell selectedDay = (DayCell) getValueAt(getSelectedRow(), getSelectedColumn());
                    selectDay(selectedDay);
                    closePopup(true);
                }
            }

            private boolean isInsideTable(Point point) {
                return contains(point);
            }
        }
    }

    private final class DayRenderer extends DefaultTableCellRenderer {

        private Border todayBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
                BorderFactory.createLineBorder(NokiaLookAndFeel.getFocusColor()));
        private Border todayTopLineBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1),
                BorderFactory.createLineBorder(NokiaLookAndFeel.getFocusColor()));
        private boolean selected = false;
        private boolean firstRow = false;
        private boolean topLineBorder = false;

        private DayRenderer() {
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
            setHorizontalAlignment(SwingConstants.CENTER);
            this.setFont(UIManager.getFont(rendererStrings[1]));
            DayCell cell = (DayCell) value;
            selected = ComponentUtil.isRolloverCell(table, row, column) && cell.isCurrentMonth() && !cell.isToday();
            firstRow = row == 0;
            topLineBorder = column == 0;
            if (cell.isCurrentMonth()) {
                if (cell.isToday()) {
                    setBorder(topLineBorder ? todayTopLineBorder : todayBorder);
                }
                if (!isSelected) {
                    setBackground(selectionBackground);
                } else {
                    setForeground(UIManager.getColor(rendererStrings[0]));
                }
            } else {
                setText("");
                setBackground(emptyBackground);
            }
            return this;
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (selected) {
                g.setColor(Palette.getHighlightColor());
                Object renderingState = LafUtil.saveRenderingState(g);
                int top = firstRow ? 1 : 0;
                int leftInsets = topLineBorder ? 1 : 0;
                LafUtil.paintFocusRect(g, this, 2 + leftInsets, 2 + top, (getWidth() - 5 - leftInsets), getHeight() - 4 - top, (Rectangle) null);
                LafUtil.restoreRenderingState(g, renderingState);
            }
        }
    }

    private final class CalendarModel extends AbstractTableModel {

        final String[] dayNames;
        Object[][] cells;

        public CalendarModel() {
            dayNames = new String[DAYS_IN_WEEK];
            SimpleDateFormat sdf = new SimpleDateFormat(dayNameFormat);
            Calendar c = (Calendar) baseCalendar.clone();
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            for (int i = 0; i < DAYS_IN_WEEK; i++) {
                String dayName = sdf.format(c.getTime());
                int maxlength = (dayName.length() >= 3) ? 3 : dayName.length();
                dayNames[i] = dayName.substring(0, maxlength).toUpperCase();
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        CalendarModel rebuild() {
            Calendar cellDate = (Calendar) displayed.clone();
            cellDate.set(Calendar.DAY_OF_MONTH, 1);
            // forces the calendar fields to be recomputed
            cellDate.get(Calendar.DAY_OF_MONTH);
            cellDate.set(Calendar.DAY_OF_WEEK, cellDate.getFirstDayOfWeek());
            cells = new Object[weekRows][DAYS_IN_WEEK];
            int monthOffset = -1;
            int topRowStatus = cellDate.get(Calendar.MONTH) == 11 ? -1 : 0;

            for (int row = 0; row < weekRows; row++) {
                for (int col = 0; col < DAYS_IN_WEEK; col++) {
                    int day = cellDate.get(Calendar.DAY_OF_MONTH);

                    if (day == 1) {
                        monthOffset++;
                        if (topRowStatus == -1) {
                            topRowStatus = 0;
                        } else if (cellDate.get(Calendar.MONTH) == 0 && monthOffset == 1) {
                            topRowStatus = 1;
                        }
                    }

                    DayCell cell = new DayCell(day, monthOffset, topRowStatus);

                    cell.setToday((today.get(Calendar.DAY_OF_MONTH) == cellDate.get(Calendar.DAY_OF_MONTH))
                            && (today.get(Calendar.MONTH) == cellDate.get(Calendar.MONTH))
                            && (today.get(Calendar.YEAR) == cellDate.get(Calendar.YEAR)));
                    cells[row][col] = cell;
                    cellDate.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            return this;
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.AbstractTableModel#getColumnCount()
         */
        @Override
        public int getColumnCount() {
            return DAYS_IN_WEEK;
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.AbstractTableModel#getRowCount()
         */
        @Override
        public int getRowCount() {
            return weekRows;
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        @Override
        public Object getValueAt(int row, int col) {
            return cells[row][col];
        }

        @Override
        public String getColumnName(int column) {
            return dayNames[column];
        }
    }

    private static final class DayCell {

        private int day;
        private int monthOffset;
        private boolean today;

        DayCell(int day, int monthOffset, int topRowStatus) {
            today = false;
            this.day = day;
            this.monthOffset = monthOffset;
        }

        private boolean isCurrentMonth() {
            if (getMonthOffset() == 0) {
                return true;
            }
            return false;
        }

        void setToday(boolean flag) {
            today = flag;
        }

        int getDay() {
            return day;
        }

        int getMonthOffset() {
            return monthOffset;
        }

        boolean isToday() {
            return today;
        }

        @Override
        public String toString() {
            return Integer.toString(day);
        }
    }

    private final class HeaderTable extends JTableHeader {

        public HeaderTable(TableColumnModel cm) {
            super(cm);
            HeaderCellRenderer renderer = new HeaderCellRenderer() {

                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    setHorizontalAlignment(SwingConstants.CENTER);
                    setForeground(headerForeground);
                    setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
                    return this;
                }
            };
            renderer.setContentAreaFilled(false);
            setDefaultRenderer(renderer);
            setReorderingAllowed(false);
            setResizingAllowed(false);
        }
    }

    static {
        String[] encoded = {
            "[]", "{}", "yv43\"\\[>0&\u001dX4+!Ve47<G", "wT/;\u0002\\E..|TZ\u000f1\u0006\\Q:'", "wT/;\u0002\\E..|GZ??+",
            "`Z.*:", "^X", "ye4.'Cx>0'\u001dQ)1\"wZ,0", "~x\u0016\u0013rJL\"'", "ye4.'Cx>0'\u001dS4='@T927",
            "ye4.'Cx>0'\u001dT775]b2*:z[-19VG", "wT/;\u0002\\E..|]P#*\u001f\\[/6", "wT/;\u0002\\E..|CG>(;\\@(\u0013=]A3", "vT(*", "dP(*",
            "wT/;\u0002ZV0; \u001d]>?6VG\u001d1<G", "wT/;\u0002\\E..|\\^", "wT/;\u0002\\E..|\\^", "vT(*" };
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i], 51, 53, 91, 94, 82);
        }
        emptyBackground = UIManager.getColor(decode("wT/;\u0002ZV0; \u001dP6.&Jw:=9TG4+<W", 51, 53, 91, 94, 82));
        headerForeground = UIManager.getColor(decode("wT/;\u0002ZV0; \u001d]>?6VG\u001d1 VR)1']Q", 51, 53, 91, 94, 82));
        selectionBackground = UIManager.getColor(decode("gT927\u001dW:=9TG4+<W", 51, 53, 91, 94, 82));
        weekRows = 6;

        rendererStrings[0] = decode("E,G?Q?>@?Qr9L<ZW\"W6Sc\"P=P", 17, 77, 37, 83, 52);
        rendererStrings[1] = decode("U,Q6dx.N6F?+J=@", 17, 77, 37, 83, 52);

        dayNameFormat = decode("\u0017_;", 82, 26, 126, 114, 123);
    }

}
