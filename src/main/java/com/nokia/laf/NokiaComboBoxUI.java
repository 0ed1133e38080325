package com.nokia.laf;

import com.nokia.laf.combobox.NokiaComboBox;
import com.nokia.laf.combobox.NokiaComboBoxButton;
import com.nokia.laf.combobox.ComboBoxRenderer;
import com.nokia.laf.table.TableComboBox;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiUpdateListener;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.status.StatusBinder;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public class NokiaComboBoxUI
    extends MetalComboBoxUI
    implements PropertyChangeListener, PopupMenuListener, FocusListener
{

    protected static final Icon arrowIcon;
    public static final int buttonSize = 13;
    public static final float fontScale = 0.7123288F;
    public ListCellRenderer defaultRenderer;
    private MouseListener mouseHandler;
    protected StatusBinder statusHelper;

    private static final Insets editorMargin;
    private static final String[] strings;

    protected NokiaComboBoxUI()
    {
        mouseHandler = new MouseHoverHandler();
        statusHelper = null;
    }

    public static ComponentUI createUI(JComponent component)
    {
        return new NokiaComboBoxUI();
    }

    @Override
    public void installUI(JComponent component)
    {
        component.putClientProperty(strings[4], Integer.valueOf(-7));
        super.installUI(component);
        statusHelper = StatusBinder.create(comboBox);
        if(comboBox.isEditable() && (comboBox.getEditor().getEditorComponent() instanceof JComponent))
        {
            ((JComponent)comboBox.getEditor().getEditorComponent()).putClientProperty(strings[6], Boolean.TRUE);
        }
        arrowButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent actionevent)
            {
                component.repaint();
            }
        }
        );
        Object value = component.getClientProperty(strings[5]);
        getArrowButton().putClientProperty(strings[2], value);
        putEditorProperty(strings[3], value);
        if(getCustomPopup() != null)
        {
            getCustomPopup().getList().putClientProperty(strings[1], value);
        }
        comboBox.setOpaque(false);
    }

    @Override
    public void uninstallUI(JComponent component)
    {
        statusHelper.detach(comboBox);
        super.uninstallUI(component);
        defaultRenderer = null;
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        comboBox.addPropertyChangeListener(this);
        comboBox.addPopupMenuListener(this);
        comboBox.addFocusListener(this);
        if(comboBox.getEditor() != null)
        {
            comboBox.getEditor().getEditorComponent().addMouseListener(mouseHandler);
            comboBox.getEditor().getEditorComponent().addFocusListener(this);
        }
        UiUpdateListener.getInstance().installOn(comboBox);
    }

    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        comboBox.removePropertyChangeListener(this);
        comboBox.removePopupMenuListener(this);
        comboBox.removeFocusListener(this);
        if(comboBox.getEditor() != null)
        {
            comboBox.getEditor().getEditorComponent().removeMouseListener(mouseHandler);
            comboBox.getEditor().getEditorComponent().removeFocusListener(this);
        }
        UiUpdateListener.getInstance().uninstallFrom(comboBox);
    }

    @Override
    protected void installKeyboardActions()
    {
        if(ComponentUtil.isReadOnly(comboBox))
        {
            return;
        } else
        {
            super.installKeyboardActions();
            KeyStroke keystroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
            comboBox.getInputMap(JComponent.WHEN_FOCUSED).put(keystroke, strings[24]);
            comboBox.getActionMap().put(strings[23], new OpenPopupAction());
            return;
        }
    }

    @Override
    protected void selectNextPossibleValue()
    {
        NokiaComboBox customPopup = getCustomPopup();
        if(customPopup != null && customPopup.isKeyNavigationEnabled())
        {
            moveSelection(true);
            if(!NokiaLookAndFeel.fallbackEnabled) return;
        }
        super.selectNextPossibleValue();
    }

    @Override
    protected void selectPreviousPossibleValue()
    {
        NokiaComboBox customPopup = getCustomPopup();
        if(customPopup != null && customPopup.isKeyNavigationEnabled())
        {
            moveSelection(false);
            if(!NokiaLookAndFeel.fallbackEnabled) return;
        }
        super.selectPreviousPossibleValue();
    }

    private void moveSelection(boolean forward)
    {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;
        int index;
        if(comboBox.isPopupVisible())
        {
            index = listBox.getSelectedIndex();
            if(fallback)
                index = comboBox.getSelectedIndex();
        } else
        {
            index = comboBox.getSelectedIndex();
        }
        if(forward && index < comboBox.getModel().getSize() - 1)
        {
            listBox.setSelectedIndex(index + 1);
            listBox.ensureIndexIsVisible(index + 1);
            comboBox.repaint();
            if(!fallback) return;
        }
        if(!forward && index > 0)
        {
            listBox.setSelectedIndex(index - 1);
            listBox.ensureIndexIsVisible(index - 1);
            comboBox.repaint();
            return;
        } else
        {
            return;
        }
    }

    @Override
    protected JButton createArrowButton()
    {
        Icon icon = createArrowIcon(LafUtil.isTableCellEditor(comboBox));
        NokiaComboBoxButton button = new NokiaComboBoxButton(comboBox, icon, comboBox.isEditable(), currentValuePane, listBox, false);
        comboBox.addPropertyChangeListener(button);
        configureArrowButton(button, LafUtil.isTableCellEditor(comboBox));
        return button;
    }

    @Override
    public void unconfigureArrowButton()
    {
        super.unconfigureArrowButton();
        if(arrowButton instanceof PropertyChangeListener)
        {
            comboBox.removePropertyChangeListener((PropertyChangeListener)arrowButton);
            return;
        } else
        {
            return;
        }
    }

    protected void configureArrowButton(JButton button, boolean tableCellEditor)
    {
        button.setBorder(UIManager.getBorder(strings[12]));
        button.setMargin(UIManager.getInsets(strings[13]));
        button.setFocusPainted(true);
        if(PropertyUtil.getBoolean(comboBox, strings[9]))
        {
            button.putClientProperty(strings[11], Boolean.TRUE);
        }
        button.putClientProperty(strings[10], comboBox.getClientProperty(strings[8]));
    }

    protected Icon createArrowIcon(boolean tableCellEditor)
    {
        Icon icon = UIManager.getIcon(strings[14]);
        label0:
        {
            if(tableCellEditor)
            {
                icon = UIManager.getIcon(strings[15]);
                if(!NokiaLookAndFeel.fallbackEnabled) break label0;
            }
            if(ComponentUtil.isReadOnlyComponent(comboBox))
                icon = UIManager.getIcon(strings[16]);
        }
        return new OffsetIcon(icon);
    }

    public JButton getArrowButton()
    {
        return arrowButton;
    }

    @Override
    protected ComboBoxEditor createEditor()
    {
        return new TextFieldEditor();
    }

    @Override
    protected LayoutManager createLayoutManager()
    {
        return new ComboLayout();
    }

    @Override
    protected ComboPopup createPopup()
    {
        NokiaComboBox customPopup = new NokiaComboBox(comboBox);
        comboBox.addPropertyChangeListener(customPopup);
        customPopup.getAccessibleContext().setAccessibleParent(comboBox);
        return customPopup;
    }

    @Override
    protected ListCellRenderer createRenderer()
    {
        return new ComboBoxRenderer(comboBox);
    }

    @Override
    public void update(Graphics g, JComponent component)
    {
        if(component.isOpaque())
        {
            if((component.getParent() instanceof CellRendererPane) || (component.getParent() instanceof JTableHeader))
            {
                super.update(g, component);
                return;
            }
            if(component.getParent() instanceof JTable)
            {
                g.setColor(((JTable)component.getParent()).getSelectionBackground());
                g.fillRect(0, 0, component.getWidth(), component.getHeight());
                if(NokiaLookAndFeel.fallbackEnabled)
                {
                    GradientPainter.paintContainerBackground(component, g);
                    LafUtil.paintOverlay(g, component);
                }
            } else
            {
                GradientPainter.paintContainerBackground(component, g);
                LafUtil.paintOverlay(g, component);
            }
        }
        paint(g, component);
    }


    @Override
    protected Dimension getDefaultSize()
    {
        if(defaultRenderer == null)
            defaultRenderer = new ComboBoxRenderer(comboBox);
        Dimension dimension = getSizeForComponent(defaultRenderer.getListCellRendererComponent(listBox, " ", -1, false, false));
        return new Dimension(dimension.width, dimension.height);
    }

    @Override
    protected Dimension getSizeForComponent(Component component)
    {
        currentValuePane.add(component);
        component.setFont(comboBox.getFont());
        Dimension dimension = component.getPreferredSize();
        currentValuePane.remove(component);
        return dimension;
    }

    public NokiaComboBox getCustomPopup()
    {
        if(popup instanceof NokiaComboBox)
            return (NokiaComboBox)popup;
        else
            return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;
        String propertyName = event.getPropertyName();
        if(strings[19].equals(event.getPropertyName()) || strings[20].equals(propertyName) || strings[18].equals(propertyName))
        {
            MetalComboBoxButton button = (MetalComboBoxButton)arrowButton;
            button.setComboIcon(createArrowIcon(LafUtil.isTableCellEditor(comboBox)));
            configureArrowButton(button, LafUtil.isTableCellEditor(comboBox));
            isMinimumSizeDirty = true;
            if(!fallback) return;
        }
        if(strings[21].equals(propertyName))
        {
            comboBox.revalidate();
            comboBox.repaint();
            if(!fallback) return;
        }
        if(strings[17].equals(propertyName))
        {
            if(!(comboBox.getParent() instanceof JTable))
                return;
            comboBox.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), new BasicBorders.MarginBorder()));
            if(!comboBox.isEditable() || !(comboBox.getEditor().getEditorComponent() instanceof JTextComponent))
                return;
            ((JTextComponent)comboBox.getEditor().getEditorComponent()).setMargin(new Insets(1, 1, 2, 0));
            if(!fallback) return;
        }
        handlePropertyChange(event);
    }

    private void handlePropertyChange(PropertyChangeEvent event)
    {
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;
        String propertyName = event.getPropertyName();
        Object value = event.getNewValue();
        if(strings[29].equals(propertyName))
        {
            ComboBoxEditor comboboxeditor = (ComboBoxEditor)value;
            comboboxeditor.getEditorComponent().removeFocusListener(this);
            comboboxeditor.getEditorComponent().removeMouseListener(mouseHandler);
            Component component = ((ComboBoxEditor)value).getEditorComponent();
            component.addFocusListener(this);
            component.addMouseListener(mouseHandler);
            if(!(component instanceof JTextComponent))
                return;
            JTextComponent textComponent = (JTextComponent)component;
            textComponent.putClientProperty(strings[26], Boolean.TRUE);
            if(!(textComponent.getBorder() instanceof UIResource))
                return;
            textComponent.setBorder(UIManager.getBorder(strings[32]));
            if(!fallback) return;
        }
        if(strings[28].equals(propertyName))
        {
            comboBox.setFocusable(!PropertyUtil.getBoolean(comboBox, strings[33]));
            if(!fallback) return;
        }
        if(strings[27].equals(propertyName))
        {
            getArrowButton().putClientProperty(strings[25], value);
            putEditorProperty(strings[31], value);
            if(getCustomPopup() == null)
                return;
            getCustomPopup().getList().putClientProperty(strings[30], value);
            if(!fallback) return;
        }
        if(strings[35].equals(propertyName))
        {
            putEditorProperty(strings[34], value);
            comboBox.repaint();
        }
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent popupmenuevent)
    {
        putEditorProperty(strings[22], Boolean.valueOf(true));
        comboBox.repaint();
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent popupmenuevent)
    {
        putEditorProperty(strings[0], Boolean.valueOf(false));
        comboBox.repaint();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent popupmenuevent)
    {
        putEditorProperty(strings[7], Boolean.valueOf(false));
        comboBox.repaint();
        if(comboBox.getParent() instanceof JTable)
        {
            TableCellEditor tablecelleditor = ((JTable)comboBox.getParent()).getCellEditor();
            if(tablecelleditor != null)
                tablecelleditor.cancelCellEditing();
        }
    }

    private void putEditorProperty(Object key, Object value)
    {
        ComboBoxEditor comboboxeditor = comboBox.getEditor();
        if(comboboxeditor.getEditorComponent() instanceof JComponent)
            ((JComponent)comboboxeditor.getEditorComponent()).putClientProperty(key, value);
    }

    @Override
    public boolean isFocusTraversable(JComboBox jcombobox)
    {
        if(ComponentUtil.isReadOnly(jcombobox))
        {
            return false;
        } else
        {
            return !comboBox.isEditable();
        }
    }

    @Override
    public void focusGained(FocusEvent focusevent)
    {
        if(focusevent.getComponent() == comboBox.getEditor().getEditorComponent())
        {
            comboBox.repaint();
            return;
        }
        if((comboBox.getParent() instanceof JTable) && focusevent.getSource() == comboBox && !comboBox.isEditable())
            setPopupVisible(comboBox, true);
    }

    @Override
    public void focusLost(FocusEvent focusevent)
    {
        Component component = focusevent.getComponent();
        if(comboBox != null && comboBox.getEditor() != null && component == comboBox.getEditor().getEditorComponent())
        {
            comboBox.repaint();
            return;
        } else
        {
            return;
        }
    }

    // Decodes the string table and the arrow icon name
    static
    {
        String table[] = new String[36];
        int index = 0;
        String encoded = "E+\u0010\u0001n`*\u0010\u0014\"\u007f\u0007\u000f\u0019|Y\u0001\u000c\u0005nc\r";
        int state = -1;
        outer:
        while(true)
        {
            int current = state;
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean pending = length <= 1;
            while(true)
            {
                if(pending)
                {
                    int mask;
                    switch(pos % 5)
                    {
                    case 0:
                        mask = 15;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 127;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    default:
                        mask = 12;
                        break;
                    }
                    chars[pos] = (char)(chars[pos] ^ mask);
                    pos++;
                    pending = false;
                    continue;
                }
                if(length <= pos)
                {
                    String value = (new String(chars)).intern();
                    switch(current)
                    {
                    case 0:
                        table[index] = value;
                        index = 2;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 1;
                        continue outer;

                    case 1:
                        table[index] = value;
                        index = 3;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 2;
                        continue outer;

                    case 2:
                        table[index] = value;
                        index = 4;
                        encoded = "E+\u0010\u0001n`*\u0010\u0014\"\u007f\u0007\u000f\u0019|@\u000e\u0019\u001fi{";
                        state = 3;
                        continue outer;

                    case 3:
                        table[index] = value;
                        index = 5;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 4;
                        continue outer;

                    case 4:
                        table[index] = value;
                        index = 6;
                        encoded = "E<\u001a\u0014xI\u0001\u001a\u0000h!\u000b\u0010\u0001n`*\u0010\u0014Ik\u0001\u000b\u0003~";
                        state = 5;
                        continue outer;

                    case 5:
                        table[index] = value;
                        index = 7;
                        encoded = "E+\u0010\u0001n`*\u0010\u0014\"\u007f\u0007\u000f\u0019|Y\u0001\u000c\u0005nc\r";
                        state = 6;
                        continue outer;

                    case 6:
                        table[index] = value;
                        index = 8;
                        encoded = "E*\n\u0018x`\u0006Q\u0018c`\u0004=\u0019x{\u0007\u0011";
                        state = 7;
                        continue outer;

                    case 7:
                        table[index] = value;
                        index = 9;
                        encoded = "E*\n\u0018x`\u0006Q\u0002c\\\u0000\u001e\u0008cx";
                        state = 8;
                        continue outer;

                    case 8:
                        table[index] = value;
                        index = 10;
                        encoded = "E*\n\u0018x`\u0006Q\u0018c`\u0004=\u0019x{\u0007\u0011";
                        state = 9;
                        continue outer;

                    case 9:
                        table[index] = value;
                        index = 11;
                        encoded = "E*\n\u0018x`\u0006Q\u0002c\\\u0000\u001e\u0008cx";
                        state = 10;
                        continue outer;

                    case 10:
                        table[index] = value;
                        index = 12;
                        encoded = "L\u0007\u0012\u000ecM\u0007\u0007Bm}\u001a\u0010\u001bNz\u001c\u000b\u0003bM\u0007\r\u0008i}";
                        state = 11;
                        continue outer;

                    case 11:
                        table[index] = value;
                        index = 13;
                        encoded = "L\u0007\u0012\u000ecM\u0007\u0007Bnz\u001c\u000b\u0003bB\t\r\u000bea";
                        state = 12;
                        continue outer;

                    case 12:
                        table[index] = value;
                        index = 14;
                        encoded = "L\u0007\u0012\u000ecM\u0007\u0007Bm}\u001a\u0010\u001bEl\u0007\u0011";
                        state = 13;
                        continue outer;

                    case 13:
                        table[index] = value;
                        index = 15;
                        encoded = "L\u0007\u0012\u000ecM\u0007\u0007Bik\u0001\u000b\rnc\r>\u001e~`\u001f6\u000fca";
                        state = 14;
                        continue outer;

                    case 14:
                        table[index] = value;
                        index = 16;
                        encoded = "L\u0007\u0012\u000ecM\u0007\u0007B~j\t\u001b#bc\u0011>\u001e~`\u001f6\u000fca";
                        state = 15;
                        continue outer;

                    case 15:
                        table[index] = value;
                        index = 17;
                        encoded = "n\u0006\u001c\t\u007f{\u0007\r";
                        state = 16;
                        continue outer;

                    case 16:
                        table[index] = value;
                        index = 18;
                        encoded = "j\u000c\u0016\u0018mm\u0004\u001a";
                        state = 17;
                        continue outer;

                    case 17:
                        table[index] = value;
                        index = 19;
                        encoded = "j\u0006\u001e\u000e`j\u000c";
                        state = 18;
                        continue outer;

                    case 18:
                        table[index] = value;
                        index = 20;
                        encoded = "E+\u0010\u0001n`*\u0010\u0014\"f\u001b+\rnc\r<\t`c-\u001b\u0005x`\u001a";
                        state = 19;
                        continue outer;

                    case 19:
                        table[index] = value;
                        index = 21;
                        encoded = "E+\u0010\u0001n`*\u0010\u0014\"k\r\u001c\u0003~n\u001c\u0016\u0003b";
                        state = 20;
                        continue outer;

                    case 20:
                        table[index] = value;
                        index = 22;
                        encoded = "E+\u0010\u0001n`*\u0010\u0014\"\u007f\u0007\u000f\u0019|Y\u0001\u000c\u0005nc\r";
                        state = 21;
                        continue outer;

                    case 21:
                        table[index] = value;
                        index = 23;
                        encoded = "|\u0018\u001e\u000fi_\u0007\u000f\u0019|";
                        state = 22;
                        continue outer;

                    case 22:
                        table[index] = value;
                        index = 24;
                        encoded = "|\u0018\u001e\u000fi_\u0007\u000f\u0019|";
                        state = 23;
                        continue outer;

                    case 23:
                        table[index] = value;
                        index = 25;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 24;
                        continue outer;

                    case 24:
                        table[index] = value;
                        index = 26;
                        encoded = "E<\u001a\u0014xI\u0001\u001a\u0000h!\u000b\u0010\u0001n`*\u0010\u0014Ik\u0001\u000b\u0003~";
                        state = 25;
                        continue outer;

                    case 25:
                        table[index] = value;
                        index = 27;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 26;
                        continue outer;

                    case 26:
                        table[index] = value;
                        index = 28;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001a\u001a\rh@\u0006\u0013\u0015";
                        state = 27;
                        continue outer;

                    case 27:
                        table[index] = value;
                        index = 29;
                        encoded = "j\u000c\u0016\u0018c}";
                        state = 28;
                        continue outer;

                    case 28:
                        table[index] = value;
                        index = 30;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 29;
                        continue outer;

                    case 29:
                        table[index] = value;
                        index = 31;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 30;
                        continue outer;

                    case 30:
                        table[index] = value;
                        index = 32;
                        encoded = "L\u0007\u0012\u000ecM\u0007\u0007Bik\u0001\u000b\u0003~M\u0007\r\u0008i}";
                        state = 31;
                        continue outer;

                    case 31:
                        table[index] = value;
                        index = 33;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001a\u001a\rh@\u0006\u0013\u0015";
                        state = 32;
                        continue outer;

                    case 32:
                        table[index] = value;
                        index = 34;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u0001\u0011\u001amc\u0001\u001b/ca\u001c\u001a\u0002x";
                        state = 33;
                        continue outer;

                    case 33:
                        table[index] = value;
                        index = 35;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u0001\u0011\u001amc\u0001\u001b/ca\u001c\u001a\u0002x";
                        state = 34;
                        continue outer;

                    case 34:
                    {
                        table[index] = value;
                        strings = table;
                        char iconChars[] = " \u000b\u0010\u0001#a\u0007\u0014\u0005m \u0004\u001e\n#f\u000b\u0010\u0002\u007f \u000b\u0010\u0001n`E\u001e\u001e~`\u001fQ\u001cbh".toCharArray();
                        int iconLength = iconChars.length;
                        int iconPos = 0;
                        boolean iconPending = iconLength <= 1;
                        while(true)
                        {
                            if(iconPending)
                            {
                                int mask;
                                switch(iconPos % 5)
                                {
                                case 0:
                                    mask = 15;
                                    break;
                                case 1:
                                    mask = 104;
                                    break;
                                case 2:
                                    mask = 127;
                                    break;
                                case 3:
                                    mask = 108;
                                    break;
                                default:
                                    mask = 12;
                                    break;
                                }
                                iconChars[iconPos] = (char)(iconChars[iconPos] ^ mask);
                                iconPos++;
                                iconPending = false;
                                continue;
                            }
                            if(iconLength <= iconPos)
                            {
                                String iconName = (new String(iconChars)).intern();
                                arrowIcon = LafUtil.loadIcon(iconName);
                                editorMargin = new Insets(0, 3, 0, 6);
                                break outer;
                            }
                            iconPending = true;
                        }
                    }

                    default:
                        table[index] = value;
                        index = 1;
                        encoded = "E+\u0010\u0001|`\u0006\u001a\u0002x!\u001b\u0016\u0016iY\t\r\u0005ma\u001c";
                        state = 0;
                        continue outer;
                    }
                }
                pending = true;
            }
        }
    }

    private class MouseHoverHandler extends MouseAdapter
    {

        @Override
        public void mouseEntered(MouseEvent mouseevent)
        {
            getArrowButton().repaint();
        }

        @Override
        public void mouseExited(MouseEvent mouseevent)
        {
            getArrowButton().repaint();
        }

    }


    public class TextFieldEditor extends BasicComboBoxEditor
        implements UIResource
    {

        @Override
        public Component getEditorComponent()
        {
            Integer alignment = PropertyUtil.getInteger(comboBox, strings[0]);
            if(alignment != null && !LabelDefaults.AlignmentValues.equals(alignment))
                editor.setHorizontalAlignment(alignment);
            return super.getEditorComponent();
        }

        private static final String strings[];

        // Decodes the string table
        static
        {
            String table[] = new String[9];
            int index = 0;
            String encoded = "T3\"\u0015$v\u0018 \r$*2.\u000c(~5/\n h\u001b-\u0017&j7$\u00105";
            int state = -1;
            outer:
            while(true)
            {
                int current = state;
                char chars[] = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                boolean pending = length <= 1;
                while(true)
                {
                    if(pending)
                    {
                        int mask;
                        switch(pos % 5)
                        {
                        case 0:
                            mask = 4;
                            break;
                        case 1:
                            mask = 90;
                            break;
                        case 2:
                            mask = 65;
                            break;
                        case 3:
                            mask = 126;
                            break;
                        default:
                            mask = 65;
                            break;
                        }
                        chars[pos] = (char)(chars[pos] ^ mask);
                        pos++;
                        pending = false;
                        continue;
                    }
                    if(length <= pos)
                    {
                        String value = (new String(chars)).intern();
                        switch(current)
                        {
                        case 0:
                            table[index] = value;
                            index = 2;
                            encoded = "N\u0019.\u00131k4$\u00105*)(\u0004$R;3\u0017 j.";
                            state = 1;
                            continue outer;

                        case 1:
                            table[index] = value;
                            index = 3;
                            encoded = "N\u0019.\u00131k4$\u00105*)(\u0004$R;3\u0017 j.";
                            state = 2;
                            continue outer;

                        case 2:
                            table[index] = value;
                            index = 4;
                            encoded = "G5,\u001c.F59P$`35\u00113F53\u001a$v";
                            state = 3;
                            continue outer;

                        case 3:
                            table[index] = value;
                            index = 5;
                            encoded = "N\u000e$\u00065B3$\u0012%*9.\u0013#k\u0018.\u0006\u0004`35\u00113";
                            state = 4;
                            continue outer;

                        case 4:
                            table[index] = value;
                            index = 6;
                            encoded = "N\u0019.\u00131k4$\u00105*($\u001f%K4-\u0007";
                            state = 5;
                            continue outer;

                        case 5:
                            table[index] = value;
                            index = 7;
                            encoded = "N\u0019.\u00131k4$\u00105*($\u001f%K4-\u0007";
                            state = 6;
                            continue outer;

                        case 6:
                            table[index] = value;
                            index = 8;
                            encoded = "N\u0019.\u00131k4$\u00105*3/\u0008 h3%=.j.$\u00105";
                            state = 7;
                            continue outer;

                        case 7:
                            table[index] = value;
                            strings = table;
                            break outer;

                        default:
                            table[index] = value;
                            index = 1;
                            encoded = "N\u0019.\u00131k4$\u00105*3/\u0008 h3%=.j.$\u00105";
                            state = 0;
                            continue outer;
                        }
                    }
                    pending = true;
                }
            }
        }

        public TextFieldEditor()
        {
            editor = new PTextField("", 9) {

                @Override
                public void setText(String s)
                {
                    if(getText().equals(s))
                    {
                        return;
                    } else
                    {
                        super.setText(s);
                        return;
                    }
                }
            }
;
            editor.addMouseListener(mouseHandler);
            editor.setMargin(editorMargin);
            editor.setBorder(UIManager.getBorder(strings[4]));
            editor.putClientProperty(strings[5], Boolean.TRUE);
            editor.putClientProperty(strings[2], comboBox.getClientProperty(strings[3]));
            editor.putClientProperty(strings[6], comboBox.getClientProperty(strings[7]));
            editor.addFocusListener(NokiaComboBoxUI.this);
            editor.putClientProperty(strings[1], comboBox.getClientProperty(strings[8]));
        }


    }


    private class OpenPopupAction extends AbstractAction
    {

        @Override
        public boolean isEnabled()
        {
            return !comboBox.isEditable() && !comboBox.isPopupVisible();
        }

        @Override
        public void actionPerformed(ActionEvent actionevent)
        {
            if(!comboBox.isEditable())
            {
                if(LafUtil.isTableCellEditor(comboBox) && (comboBox.getParent() instanceof JTable))
                {
                    JTable jtable = (JTable)comboBox.getParent();
                    jtable.scrollRectToVisible(jtable.getCellRect(jtable.getSelectedRow(), jtable.getSelectedColumn(), true));
                }
                comboBox.setPopupVisible(true);
            }
        }

    }


    public static class OffsetIcon
        implements Icon
    {
        @Override
        public void paintIcon(Component component, Graphics g, int i, int j)
        {
            int x = i;
            int y = j;
            JComboBox jcombobox = ((NokiaComboBoxButton)component).getComboBox();
            boolean tableCellEditor = LafUtil.isTableCellEditor(jcombobox);
            if(tableCellEditor)
                x += jcombobox.isEditable() ? 3 : 5;
            if(!jcombobox.isEditable())
            {
                y += tableCellEditor ? 2 : 1;
                if(NokiaLookAndFeel.fallbackEnabled)
                    x--;
            } else
            {
                x--;
            }
            if(jcombobox.isEditable() && !component.isEnabled())
            {
                y++;
                x++;
            }
            if(tableCellEditor)
                y--;
            if(ComponentUtil.isReadOnlyComponent(component) && !tableCellEditor)
                x += 3;
            icon.paintIcon(component, g, x, y);
        }

        @Override
        public int getIconHeight()
        {
            return icon.getIconHeight();
        }

        @Override
        public int getIconWidth()
        {
            return icon.getIconWidth();
        }

        private Icon icon;

        public OffsetIcon(Icon icon)
        {
            this.icon = icon;
        }
    }


    private class ComboLayout extends BasicComboBoxUI.ComboBoxLayoutManager
    {


        @Override
        public void layoutContainer(Container container)
        {
            boolean fallback = NokiaLookAndFeel.fallbackEnabled;
            JComboBox jcombobox = (JComboBox)container;
            if(jcombobox.isEditable() && jcombobox.isEnabled() && !ComponentUtil.isReadOnly(jcombobox))
            {
                int width = jcombobox.getWidth();
                int height = jcombobox.getHeight();
                Insets insets = getInsets();
                int buttonHeight = height - (insets.top + insets.bottom);
                int buttonWidth = buttonHeight;
                if(buttonWidth < 12)
                    buttonWidth = 12;
                if(arrowButton != null)
                {
                    label0:
                    {
                        if(ComponentUtil.isLeftToRight(jcombobox))
                        {
                            if((comboBox.getParent() instanceof JTable) || (comboBox instanceof TableComboBox))
                            {
                                int tableButtonWidth = 15;
                                if(comboBox instanceof TableComboBox)
                                    tableButtonWidth += 2;
                                arrowButton.setBounds(width - tableButtonWidth - insets.right, insets.top, tableButtonWidth, buttonHeight);
                                if(!fallback) break label0;
                            }
                            arrowButton.setBounds(width - (insets.right + buttonWidth), insets.top, buttonWidth, buttonHeight);
                            if(fallback)
                                arrowButton.setBounds(insets.left, insets.top, buttonWidth, buttonHeight);
                        } else
                        {
                            arrowButton.setBounds(insets.left, insets.top, buttonWidth, buttonHeight);
                        }
                    }
                    // Moves the arrow button out of sight
                    if(PropertyUtil.getBoolean(comboBox, key))
                        arrowButton.setBounds(-100, -100, 0, 0);
                }
                if(editor == null)
                    return;
                Rectangle rectangle = rectangleForCurrentValue();
                if(comboBox.getParent() instanceof JTable)
                    rectangle.width++;
                editor.setBounds(rectangle);
                if(!fallback)
                    return;
            }
            if(arrowButton != null)
            {
                Insets insets = comboBox.getInsets();
                arrowButton.setBounds(insets.left, insets.top, (comboBox.getWidth() - (insets.left + insets.right)), (comboBox.getHeight() - (insets.top + insets.bottom)));
            }
        }

        private static final String key;

        // Decodes the property key
        static
        {
            char chars[] = "\u001eRg\\y;SgI55cz^l\u0016d|Et:YaU\u007f1\u007f".toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean pending = length <= 1;
            while(true)
            {
                if(pending)
                {
                    int mask;
                    switch(pos % 5)
                    {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 8;
                        break;
                    case 3:
                        mask = 49;
                        break;
                    default:
                        mask = 27;
                        break;
                    }
                    chars[pos] = (char)(chars[pos] ^ mask);
                    pos++;
                    pending = false;
                    continue;
                }
                if(length <= pos)
                {
                    key = (new String(chars)).intern();
                    break;
                }
                pending = true;
            }
        }

        private ComboLayout()
        {
            super();
        }

    }


}
