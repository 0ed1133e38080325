package com.nokia.widgets;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.ButtonBarLayout;
import com.nokia.widgets.text.IntegerDocument;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.TextFieldFactory;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

public class FontChooserDialog
        extends JDialog {

    private static final int DEFAULT_ICON_WIDTH = 60;
    private static final int DEFAULT_FONT_SIZE = 12;
    private boolean ignoreListSelection = false;
    private boolean accepted;
    private PTextField familyField;
    private JList familyList;
    private PTextField sizeField;
    private JList sizeList;
    private IntegerDocument sizeDocument;
    private RangeValidator sizeValidator;
    private JButton okButton;
    private JButton cancelButton;
    private LabelFactory colorLabel;
    ColorButton colorButton;
    private Color fontColor;
    JTextArea previewArea;
    private String previewText;
    private JCheckBox boldBox;
    private JCheckBox italicBox;
    private int maxFontSize;
    private int minFontSize;
    private boolean loadingFamilies;
    private Thread loaderThread;
    private Font selectedFont;
    private static final String[] STRINGS;

    // Decodes the XOR-masked string table.
    static {
        String[] decoded = new String[39];
        String[] target = decoded;
        int slot = 0;
        String encoded = "'#[|*\u0016";
        int key = -1;
        outer:
        while (true) {
            int current = key;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char c = work[at];
                        int mask;
                        switch (pos % 5) {
                            case 0:
                                mask = 100;
                                break;
                            case 1:
                                mask = 70;
                                break;
                            case 2:
                                mask = 53;
                                break;
                            case 3:
                                mask = 8;
                                break;
                            default:
                                mask = 79;
                                break;
                        }
                        work[at] = (char) (c ^ mask);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bx=\u00010\\m8";
                            key = 1;
                            continue outer;
                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "'#[|*\u0016";
                            key = 2;
                            continue outer;
                        case 2:
                            target[slot] = value;
                            target = decoded;
                            slot = 4;
                            encoded = "7)@|'";
                            key = 3;
                            continue outer;
                        case 3:
                            target[slot] = value;
                            target = decoded;
                            slot = 5;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bx=\u00010\\m8(/[m}";
                            key = 4;
                            continue outer;
                        case 4:
                            target[slot] = value;
                            target = decoded;
                            slot = 6;
                            encoded = "'#[|*\u0016";
                            key = 5;
                            continue outer;
                        case 5:
                            target[slot] = value;
                            target = decoded;
                            slot = 7;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001b|&\u0010*P";
                            key = 6;
                            continue outer;
                        case 6:
                            target[slot] = value;
                            target = decoded;
                            slot = 8;
                            encoded = "\u0008/[ma\u0017#Ei=\u00052Zz";
                            key = 7;
                            continue outer;
                        case 7:
                            target[slot] = value;
                            target = decoded;
                            slot = 9;
                            encoded = "7)@|'";
                            key = 8;
                            continue outer;
                        case 8:
                            target[slot] = value;
                            target = decoded;
                            slot = 10;
                            encoded = "\u0008/[ma\u0017#Ei=\u00052Zz";
                            key = 9;
                            continue outer;
                        case 9:
                            target[slot] = value;
                            target = decoded;
                            slot = 11;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bx=\u00010\\m8(/[m~";
                            key = 10;
                            continue outer;
                        case 10:
                            target[slot] = value;
                            target = decoded;
                            slot = 12;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bx=\u00010\\m8(/[m|";
                            key = 11;
                            continue outer;
                        case 11:
                            target[slot] = value;
                            target = decoded;
                            slot = 13;
                            encoded = " /Td \u0003";
                            key = 12;
                            continue outer;
                        case 12:
                            target[slot] = value;
                            target = decoded;
                            slot = 14;
                            encoded = "&'Fm\u001f\u0005(Pda\u0014'[m#0?Em";
                            key = 13;
                            continue outer;
                        case 13:
                            target[slot] = value;
                            target = decoded;
                            slot = 15;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bk.\n%Pd";
                            key = 14;
                            continue outer;
                        case 14:
                            target[slot] = value;
                            target = decoded;
                            slot = 16;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bg$";
                            key = 15;
                            continue outer;
                        case 15:
                            target[slot] = value;
                            target = decoded;
                            slot = 17;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bk.\n%Pda\t(Pe \n/V";
                            key = 16;
                            continue outer;
                        case 16:
                            target[slot] = value;
                            target = decoded;
                            slot = 18;
                            encoded = "7)@|'";
                            key = 17;
                            continue outer;
                        case 17:
                            target[slot] = value;
                            target = decoded;
                            slot = 19;
                            encoded = "'#[|*\u0016";
                            key = 18;
                            continue outer;
                        case 18:
                            target[slot] = value;
                            target = decoded;
                            slot = 20;
                            encoded = "7)@|'";
                            key = 19;
                            continue outer;
                        case 19:
                            target[slot] = value;
                            target = decoded;
                            slot = 21;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001b|&\u0010*P";
                            key = 20;
                            continue outer;
                        case 20:
                            target[slot] = value;
                            target = decoded;
                            slot = 22;
                            encoded = "'#[|*\u0016";
                            key = 21;
                            continue outer;
                        case 21:
                            target[slot] = value;
                            target = decoded;
                            slot = 23;
                            encoded = " /Td \u0003";
                            key = 22;
                            continue outer;
                        case 22:
                            target[slot] = value;
                            target = decoded;
                            slot = 24;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bx=\u00010\\m8(/[m|";
                            key = 23;
                            continue outer;
                        case 23:
                            target[slot] = value;
                            target = decoded;
                            slot = 25;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bx=\u00010\\m8(/[m}";
                            key = 24;
                            continue outer;
                        case 24:
                            target[slot] = value;
                            target = decoded;
                            slot = 26;
                            encoded = "\u0008/[ma\u0017#Ei=\u00052Zz";
                            key = 25;
                            continue outer;
                        case 25:
                            target[slot] = value;
                            target = decoded;
                            slot = 27;
                            encoded = "\u0008/[ma\u0017#Ei=\u00052Zz";
                            key = 26;
                            continue outer;
                        case 26:
                            target[slot] = value;
                            target = decoded;
                            slot = 28;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bx=\u00010\\m8(/[m~";
                            key = 27;
                            continue outer;
                        case 27:
                            target[slot] = value;
                            target = decoded;
                            slot = 29;
                            encoded = "Tv\u0005";
                            key = 28;
                            continue outer;
                        case 28:
                            target[slot] = value;
                            target = decoded;
                            slot = 30;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bn.\t/Yq";
                            key = 29;
                            continue outer;
                        case 29:
                            target[slot] = value;
                            target = decoded;
                            slot = 31;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bk \u0008)G";
                            key = 30;
                            continue outer;
                        case 30:
                            target[slot] = value;
                            target = decoded;
                            slot = 32;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001ba;\u0005*\\ka\t(Pe \n/V";
                            key = 31;
                            continue outer;
                        case 31:
                            target[slot] = value;
                            target = decoded;
                            slot = 33;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001ba;\u0005*\\k";
                            key = 32;
                            continue outer;
                        case 32:
                            target[slot] = value;
                            target = decoded;
                            slot = 34;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001b{&\u001e#";
                            key = 33;
                            continue outer;
                        case 33:
                            target[slot] = value;
                            target = decoded;
                            slot = 35;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bj \u0008\"";
                            key = 34;
                            continue outer;
                        case 34:
                            target[slot] = value;
                            target = decoded;
                            slot = 36;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bd \u0005\"\\f(";
                            key = 35;
                            continue outer;
                        case 35:
                            target[slot] = value;
                            target = decoded;
                            slot = 37;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001b{;\u001d*P";
                            key = 36;
                            continue outer;
                        case 36:
                            target[slot] = value;
                            target = decoded;
                            slot = 38;
                            encoded = "\")[|\u000c\u000c)Z{*\u0016\u0002\\i#\u000b!\u001bj \u0008\"\u001be!\u0001+Zf&\u0007";
                            key = 37;
                            continue outer;
                        case 37:
                            target[slot] = value;
                            STRINGS = decoded;
                            break outer;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "*)G|'";
                            key = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }

    public FontChooserDialog() {
        this((Window) null, (Font) null, (Color) null);
    }

    public FontChooserDialog(Window owner) {
        this(owner, (Font) null, (Color) null);
    }

    public FontChooserDialog(Window owner, Font font) {
        this(owner, font, (Color) null);
    }

    public FontChooserDialog(Window owner, Font font, Color color) {
        super(owner);
        int guard = BasePanel.flowCounter;
        this.previewText = ResourceStrings.getString(STRINGS[11]) + System.getProperty(STRINGS[8]) + ResourceStrings.getString(STRINGS[5]) + System.getProperty(STRINGS[10]) + ResourceStrings.getString(STRINGS[12]);
        this.boldBox = null;
        this.italicBox = null;
        this.maxFontSize = 100;
        this.minFontSize = 8;
        this.loadingFamilies = true;
        this.setModal(true);
        this.setTitle(ResourceStrings.getString(STRINGS[7]));
        this.getContentPane().setLayout(new BorderLayout());

        if (font == null && owner != null) {
            font = owner.getFont();
        }

        if (font == null) {
            font = new Font(STRINGS[13], Font.PLAIN, DEFAULT_FONT_SIZE);
        }

        this.selectedFont = font;
        if (color == null) {
            this.fontColor = NokiaLookAndFeel.getControlInfo();
            if (guard != 0) {
                LafUtil.flowToggle = !LafUtil.flowToggle;
                this.fontColor = color;
            }
        } else {
            this.fontColor = color;
        }

        JPanel c = new JPanel(new BorderLayout());
        c.setBorder(new EmptyBorder(22, 22, 20, 22));
        JPanel familyPanel = this.createFamilyPanel();
        c.add(familyPanel, STRINGS[6]);
        JPanel previewPanel = this.createPreviewPanel();
        c.add(previewPanel, STRINGS[9]);
        this.getContentPane().add(c, STRINGS[3]);
        JPanel buttonPanel = this.createButtonPanel();
        this.getContentPane().add(STRINGS[4], buttonPanel);
        previewPanel.registerKeyboardAction(new CancelListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.pack();
        Dimension preferredSize = this.getSize();
        int maxWidth = 600;
        int maxHeight = 600;
        if (preferredSize.width > maxWidth
                || preferredSize.height > maxHeight) {
            if (preferredSize.width > maxWidth) {
                preferredSize.width = maxWidth;
            }

            if (preferredSize.height > maxHeight) {
                preferredSize.height = maxHeight;
            }

            this.setSize(preferredSize);
        }

        this.setLocationRelativeTo(JOptionPane.getFrameForComponent(owner));
    }

    public FontChooserDialog(Frame owner, Font font, Color color) {
        super(owner, true);
        int guard = BasePanel.flowCounter;
        this.previewText = ResourceStrings.getString(STRINGS[28]) + System.getProperty(STRINGS[27]) + ResourceStrings.getString(STRINGS[25]) + System.getProperty(STRINGS[26]) + ResourceStrings.getString(STRINGS[24]);
        this.boldBox = null;
        this.italicBox = null;
        this.maxFontSize = 100;
        this.minFontSize = 8;
        this.loadingFamilies = true;
        this.setTitle(ResourceStrings.getString(STRINGS[21]));
        this.getContentPane().setLayout(new BorderLayout());

        if (font == null && owner != null) {
            font = owner.getFont();
        }

        if (font == null) {
            font = new Font(STRINGS[23], Font.PLAIN, DEFAULT_FONT_SIZE);
        }

        this.selectedFont = font;
        if (color == null) {
            this.fontColor = Color.black;
            if (guard != 0) {
                this.fontColor = color;
            }
        } else {
            this.fontColor = color;
        }

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(20, 26, 20, 26));
        JPanel familyPanel = this.createFamilyPanel();
        contentPanel.add(familyPanel, STRINGS[19]);
        JPanel previewPanel = this.createPreviewPanel();
        contentPanel.add(previewPanel, STRINGS[18]);
        this.getContentPane().add(contentPanel, STRINGS[22]);
        JPanel buttonPanel = this.createButtonPanel();
        this.getContentPane().add(STRINGS[20], buttonPanel);
        previewPanel.registerKeyboardAction(new CancelListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.pack();
        Dimension preferredSize = this.getSize();
        int maxWidth = 600;
        int maxHeight = 600;
        if (preferredSize.width > maxWidth
                || preferredSize.height > maxHeight) {
            if (preferredSize.width > maxWidth) {
                preferredSize.width = maxWidth;
            }

            if (preferredSize.height > maxHeight) {
                preferredSize.height = maxHeight;
            }

            this.setSize(preferredSize);
        }

        this.setLocationRelativeTo(JOptionPane.getFrameForComponent(owner));
        if (LafUtil.flowToggle) {
            ++guard;
            BasePanel.flowCounter = guard;
        }
    }

    private JPanel createFamilyPanel() {
        JPanel c = new JPanel(new GridBagLayout());
        this.familyField = new PTextField();
        this.familyField.addFocusListener(new FamilyFocusListener());
        this.familyField.setValidateOnFocusLost(true);
        this.familyField.addDocumentListener(new FamilyFilterListener());
        this.familyList = new JList(new Object[]{ResourceStrings.getString(STRINGS[36])});
        this.familyList.setVisibleRowCount(8);
        GridBagConstraints familyLabelConstraints = new GridBagConstraints();
        familyLabelConstraints.gridx = 0;
        familyLabelConstraints.gridy = 0;
        familyLabelConstraints.weightx = 0.0D;
        familyLabelConstraints.fill = GridBagConstraints.NONE;
        familyLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        familyLabelConstraints.insets = new Insets(0, 0, 6, 12);
        c.add(LabelFactory.createTitleLabel(ResourceStrings.getString(STRINGS[30])), familyLabelConstraints);
        GridBagConstraints familyFieldConstraints = new GridBagConstraints();
        familyFieldConstraints.gridx = 0;
        familyFieldConstraints.gridy = 1;
        familyFieldConstraints.weightx = 1.0D;
        familyFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        familyFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
        familyFieldConstraints.insets = new Insets(0, 0, 6, 12);
        c.add(this.familyField, familyFieldConstraints);
        GridBagConstraints familyListConstraints = new GridBagConstraints();
        familyListConstraints.gridx = 0;
        familyListConstraints.gridy = 2;
        familyListConstraints.fill = GridBagConstraints.BOTH;
        familyListConstraints.anchor = GridBagConstraints.NORTHWEST;
        familyListConstraints.weightx = 1.0D;
        familyListConstraints.weighty = 1.0D;
        familyListConstraints.insets = new Insets(0, 0, 12, 12);
        JScrollPane familyScrollPane = new JScrollPane(this.familyList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        c.add(familyScrollPane, familyListConstraints);
        if (!this.loadingFamilies) {
            this.familyList.setSelectedValue(this.selectedFont.getFamily(), true);
            this.familyField.setText(this.selectedFont.getFamily());
        }

        this.sizeField = TextFieldFactory.createIntegerField(this.minFontSize, this.maxFontSize);
        this.sizeDocument = new IntegerDocument(this.minFontSize, this.maxFontSize);
        this.sizeField.setDocument(this.sizeDocument);
        this.sizeValidator = new RangeValidator(this.minFontSize, this.maxFontSize);
        this.sizeField.setValidator(this.sizeValidator);
        this.sizeField.setValidateOnFocusLost(true);
        this.sizeField.addDocumentListener(new SizeFieldListener());
        this.sizeList = new JList();
        this.sizeList.setPrototypeCellValue(STRINGS[29]);
        this.sizeList.setVisibleRowCount(8);
        this.populateSizes();
        GridBagConstraints sizeLabelConstraints = new GridBagConstraints();
        sizeLabelConstraints.gridx = 1;
        sizeLabelConstraints.gridy = 0;
        sizeLabelConstraints.weightx = 0.0D;
        sizeLabelConstraints.weighty = 0.0D;
        sizeLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        sizeLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        sizeLabelConstraints.insets = new Insets(0, 0, 6, 12);
        c.add(LabelFactory.createTitleLabel(ResourceStrings.getString(STRINGS[34])), sizeLabelConstraints);
        GridBagConstraints sizeFieldConstraints = new GridBagConstraints();
        sizeFieldConstraints.gridx = 1;
        sizeFieldConstraints.gridy = 1;
        sizeFieldConstraints.weightx = 0.0D;
        sizeFieldConstraints.weighty = 0.0D;
        sizeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        sizeFieldConstraints.anchor = GridBagConstraints.NORTH;
        sizeFieldConstraints.insets = new Insets(0, 0, 6, 12);
        c.add(this.sizeField, sizeFieldConstraints);
        GridBagConstraints sizeListConstraints = new GridBagConstraints();
        sizeListConstraints.gridx = 1;
        sizeListConstraints.gridy = 2;
        sizeListConstraints.fill = GridBagConstraints.BOTH;
        sizeListConstraints.anchor = GridBagConstraints.NORTH;
        sizeListConstraints.weightx = 0.0D;
        sizeListConstraints.weighty = 0.0D;
        sizeListConstraints.insets = new Insets(0, 0, 12, 12);
        JScrollPane sizeScrollPane = new JScrollPane(this.sizeList);
        sizeScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        sizeScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        c.add(sizeScrollPane, sizeListConstraints);
        this.sizeList.setSelectedValue(String.valueOf(this.selectedFont.getSize()), true);
        this.sizeField.setText(String.valueOf(this.selectedFont.getSize()));
        SelectionListener selectionListener = new SelectionListener();
        this.familyList.addListSelectionListener(selectionListener);
        this.sizeList.addListSelectionListener(selectionListener);
        GridBagConstraints styleLabelConstraints = new GridBagConstraints();
        styleLabelConstraints.gridx = 2;
        styleLabelConstraints.gridy = 0;
        styleLabelConstraints.weightx = 0.0D;
        styleLabelConstraints.fill = GridBagConstraints.NONE;
        styleLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        styleLabelConstraints.insets = new Insets(0, 0, 6, 0);
        c.add(LabelFactory.createTitleLabel(ResourceStrings.getString(STRINGS[37])), styleLabelConstraints);
        JPanel stylePanel = new JPanel(new AlignedFlowLayout(0, 0, 0, 0));
        this.boldBox = new JCheckBox(ResourceStrings.getString(STRINGS[35]));
        this.boldBox.setMnemonic(ResourceStrings.getMnemonic(STRINGS[38]));
        this.boldBox.addActionListener(new StyleChangeListener());
        if (this.selectedFont.isBold()) {
            this.boldBox.setSelected(true);
        }

        stylePanel.add(this.boldBox);
        this.italicBox = new JCheckBox(ResourceStrings.getString(STRINGS[33]));
        this.italicBox.setMnemonic(ResourceStrings.getMnemonic(STRINGS[32]));
        this.italicBox.addActionListener(new StyleChangeListener());
        if (this.selectedFont.isItalic()) {
            this.italicBox.setSelected(true);
        }

        stylePanel.add(this.italicBox);
        this.colorLabel = LabelFactory.createLabel(ResourceStrings.getString(STRINGS[31]));
        this.colorButton = new ColorButton(this.fontColor);
        this.colorButton.setIconWidth(DEFAULT_ICON_WIDTH);
        this.colorButton.addActionListener(new ColorPickAction(this));
        stylePanel.add(Box.createVerticalStrut(6));
        stylePanel.add(this.colorLabel);
        stylePanel.add(this.colorButton);
        GridBagConstraints stylePanelConstraints = new GridBagConstraints();
        stylePanelConstraints.gridx = 2;
        stylePanelConstraints.gridy = 1;
        stylePanelConstraints.weightx = 0.0D;
        stylePanelConstraints.weighty = 0.0D;
        stylePanelConstraints.gridheight = GridBagConstraints.REMAINDER;
        stylePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        stylePanelConstraints.fill = GridBagConstraints.NONE;
        stylePanelConstraints.gridx = 2;
        stylePanelConstraints.insets = new Insets(0, 0, 12, 0);
        c.add(stylePanel, stylePanelConstraints);
        return c;
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new ButtonBarLayout());
        buttonPanel.putClientProperty(STRINGS[14], LabelDefaults.DialogStyle);
        buttonPanel.setBorder(WidgetBorders.createButtonPanelBorder());
        this.okButton = new JButton(ResourceStrings.getString(STRINGS[16]));
        this.okButton.addActionListener(new ButtonActionListener());
        this.okButton.setEnabled(false);
        this.getRootPane().setDefaultButton(this.okButton);
        buttonPanel.add(this.okButton);
        this.cancelButton = new JButton(ResourceStrings.getString(STRINGS[15]));
        this.cancelButton.setMnemonic(ResourceStrings.getMnemonic(STRINGS[17]));
        this.cancelButton.addActionListener(new ButtonActionListener());
        buttonPanel.add(this.cancelButton);
        return buttonPanel;
    }

    private JPanel createPreviewPanel() {
        JPanel previewContainer = new JPanel();
        previewContainer.setLayout(new BorderLayout(6, 6));
        this.previewArea = new JTextArea(this.previewText);
        this.previewArea.setForeground(this.fontColor);
        this.previewArea.setOpaque(true);
        if (this.selectedFont.getSize() < 30) {
            this.previewArea.setRows(4);
        }

        this.previewArea.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        this.previewArea.setBackground(Color.white);
        JScrollPane previewScroll = new JScrollPane(this.previewArea);
        previewScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        previewScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        JPanel scrollHolder = new JPanel(new BorderLayout());
        scrollHolder.add(previewScroll);
        previewContainer.add(LabelFactory.createTitleLabel(ResourceStrings.getString(STRINGS[2])), STRINGS[1]);
        this.updatePreview();
        previewContainer.add(STRINGS[0], scrollHolder);
        return previewContainer;
    }

    @Override
    public void setVisible(boolean visible) {
        this.loaderThread = new FontLoaderThread();
        this.loaderThread.start();
        super.setVisible(visible);
    }

    public void setPreviewText(String text) {
        this.previewArea.setText(text);
    }

    public void setFontColorSelectionVisible(boolean visible) {
        this.colorLabel.setVisible(visible);
        this.colorButton.setVisible(visible);
    }

    protected void populateSizes() {
        int guard = BasePanel.flowCounter;
        Vector sizes = new Vector();
        int incrementer = 1;
        int size = this.minFontSize;
        // the first entry is added without the upper bound check when the guard is set
        boolean checkBound = guard == 0;
        while (!checkBound || size <= this.maxFontSize) {
            sizes.add(Integer.toString(size));
            if (size == 10) {
                incrementer = 2;
            }

            if (size == 20) {
                incrementer = 4;
            }

            if (size == 48) {
                incrementer = 6;
            }

            if (size == 72) {
                incrementer = 8;
            }

            if (size == 96) {
                incrementer = 12;
            }

            size += incrementer;
            checkBound = true;
        }

        SizeListModel sizeListModel = new SizeListModel(this, sizes);
        this.sizeList.setModel(sizeListModel);
    }

    public void setMaxFontSize(int maxFontSize) {
        if (maxFontSize > this.minFontSize && maxFontSize > 0) {
            this.maxFontSize = maxFontSize;
            this.sizeValidator.setMaxValue(maxFontSize);
            this.sizeDocument.setMaxValue(maxFontSize);
            this.populateSizes();
        }
    }

    public void setMinFontSize(int minFontSize) {
        if (minFontSize < this.maxFontSize && minFontSize > 0) {
            this.minFontSize = minFontSize;
            this.sizeValidator.setMinValue(this.minFontSize);
            this.sizeDocument.setMinValue(this.minFontSize);
            this.populateSizes();
        }
    }

    public void accept() {
        this.accepted = true;
        if (this.loaderThread != null && this.loaderThread.isAlive()) {
            this.loaderThread.interrupt();
        }

        this.dispose();
    }

    public void cancel() {
        if (this.loaderThread != null && this.loaderThread.isAlive()) {
            this.loaderThread.interrupt();
        }

        this.dispose();
    }

    public void setSelectedFont(Font selectedFont) {
        this.selectedFont = selectedFont;
    }

    public Font getSelectedFont() {
        try {
            if (!this.accepted) {
                return null;
            }
        } catch (Exception e) {
            throw e;
        }

        return new Font((String) this.familyList.getSelectedValue(), (this.boldBox.isSelected() ? Font.BOLD : Font.PLAIN) + (this.italicBox.isSelected() ? Font.ITALIC : Font.PLAIN), this.parseFontSize(this.sizeField.getText()));
    }

    public Color getSelectedColor() {
        return !this.accepted ? null : this.colorButton.getColor();
    }

    public void setSelectedFontColor(Color color) {
        this.colorButton.setColor(color);
        this.previewArea.setForeground(color);
    }

    protected void updatePreview() {
        String fontFamily = (String) this.familyList.getSelectedValue();
        int fontSize = this.parseFontSize(this.sizeField.getText());
        Font previewFont = new Font(fontFamily, (this.boldBox.isSelected() ? Font.BOLD : Font.PLAIN) + (this.italicBox.isSelected() ? Font.ITALIC : Font.PLAIN), fontSize);
        this.previewArea.setFont(previewFont);
    }

    private int parseFontSize(String fontSizeString) {
        try {
            return Integer.parseInt(fontSizeString);
        } catch (Exception e) {
            return DEFAULT_FONT_SIZE;
        }
    }

    private class FontLoaderThread
            extends Thread {

        private Vector<String> families;
        private static final String[] STRINGS;

        // Decodes the XOR-masked string table.
        static {
            String[] decoded = new String[3];
            String[] target = decoded;
            int slot = 0;
            String encoded = "\u001a_0PV\u001cS(pB\u0011_\u0002~N\t|%|I\u0011C\npM\u0018I";
            int key = -1;
            outer:
            while (true) {
                int current = key;
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                int limit = length;
                char[] buffer = chars;
                int phase;
                if (length <= 1) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase == 0) {
                        char[] work = buffer;
                        int at = pos;
                        while (true) {
                            char c = work[at];
                            int mask;
                            switch (pos % 5) {
                                case 0:
                                    mask = 125;
                                    break;
                                case 1:
                                    mask = 58;
                                    break;
                                case 2:
                                    mask = 68;
                                    break;
                                case 3:
                                    mask = 17;
                                    break;
                                default:
                                    mask = 32;
                                    break;
                            }
                            work[at] = (char) (c ^ mask);
                            pos++;
                            if (limit != 0) {
                                break;
                            }
                            work = buffer;
                            at = limit;
                        }
                        phase = 1;
                        continue;
                    }
                    if (limit <= pos) {
                        String value = new String(buffer).intern();
                        switch (current) {
                            case 0:
                                target[slot] = value;
                                target = decoded;
                                slot = 2;
                                encoded = "\u001a_0]O\u001e[(VR\u001cJ,xC\u000e\u007f*gI\u000fU*|E\u0013N";
                                key = 1;
                                continue outer;
                            case 1:
                                target[slot] = value;
                                STRINGS = decoded;
                                break outer;
                            default:
                                target[slot] = value;
                                target = decoded;
                                slot = 1;
                                encoded = "\u0017[2p\u000e\u001cM0?g\u000f[4yI\u001eI\u0001\u007fV\u0014H+\u007fM\u0018T0";
                                key = 0;
                                continue outer;
                        }
                    }
                    phase = 0;
                }
            }
        }

        private FontLoaderThread() {
            FontChooserDialog.this.loadingFamilies = true;
        }

        @Override
        public void run() {
            int guard = BasePanel.flowCounter;

            try {
                Class providerClass = Class.forName(STRINGS[1]);
                Object provider = providerClass.getMethod(STRINGS[2], null).invoke(null, null);
                Method familyNamesMethod = providerClass.getMethod(STRINGS[0], null);
                String[] names = (String[]) familyNamesMethod.invoke(provider, null);
                this.families = new Vector(names.length);
                int index = 0;
                // the first entry is added without the bound check when the guard is set
                boolean checkBound = guard == 0;
                while (!checkBound || index < names.length) {
                    this.families.addElement(names[index]);
                    Thread.yield();
                    ++index;
                    checkBound = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    FontLoaderThread.this.applyLoadedFamilies();
                }
            });
        }

        protected void applyLoadedFamilies() {
            FontChooserDialog.this.familyList.setListData(this.families);
            FontChooserDialog.this.okButton.setEnabled(true);
            FontChooserDialog.this.familyField.setText(FontChooserDialog.this.selectedFont.getFamily());
            FontChooserDialog.this.sizeField.setText(String.valueOf(FontChooserDialog.this.selectedFont.getSize()));
            FontChooserDialog.this.loadingFamilies = false;
        }
    }

    private class CancelListener
            implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            FontChooserDialog.this.cancel();
        }
    }

    private class SelectionListener
            implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            int guard = BasePanel.flowCounter;
            Object source = e.getSource();
            if (source == FontChooserDialog.this.familyList) {
                String sel = (String) FontChooserDialog.this.familyList.getSelectedValue();
                if (sel != null && !FontChooserDialog.this.ignoreListSelection) {
                    FontChooserDialog.this.familyField.setText(sel);
                    if (guard == 0) {
                        FontChooserDialog.this.updatePreview();
                        return;
                    }
                }

                FontChooserDialog.this.ignoreListSelection = false;
                if (guard == 0) {
                    FontChooserDialog.this.updatePreview();
                    return;
                }
            }

            if (source == FontChooserDialog.this.sizeList) {
                String sel = (String) FontChooserDialog.this.sizeList.getSelectedValue();
                if (sel != null) {
                    FontChooserDialog.this.sizeField.setText(sel);
                }
            }

            FontChooserDialog.this.updatePreview();
        }
    }

    private class StyleChangeListener
            implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            FontChooserDialog.this.updatePreview();
        }
    }

    private class ButtonActionListener
            implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == FontChooserDialog.this.okButton) {
                FontChooserDialog.this.accept();
                if (BasePanel.flowCounter == 0) {
                    return;
                }
            }

            if (e.getSource() == FontChooserDialog.this.cancelButton) {
                FontChooserDialog.this.cancel();
            }
        }
    }

    private class SizeFieldListener
            implements DocumentListener {

        @Override
        public void changedUpdate(DocumentEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    try {
                        String text = e.getDocument().getText(0, e.getDocument().getLength());
                        FontChooserDialog.this.sizeList.setSelectedValue(text, true);
                        FontChooserDialog.this.updatePreview();
                    } catch (BadLocationException ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
            });
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            this.changedUpdate(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            this.changedUpdate(e);
        }
    }

    private class FamilyFilterListener
            implements DocumentListener {

        @Override
        public void changedUpdate(final DocumentEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    int guard = BasePanel.flowCounter;
                    try {
                        String prefix = e.getDocument().getText(0, e.getDocument().getLength()).toLowerCase();
                        ListModel familyModel = FontChooserDialog.this.familyList.getModel();
                        int familyCount = familyModel.getSize();
                        int index = 0;
                        // the first entry is tested without the bound check when the guard is set
                        boolean checkBound = guard == 0;
                        while (!checkBound || index < familyCount) {
                            String family = ((String) familyModel.getElementAt(index)).toLowerCase();
                            if (family.startsWith(prefix)) {
                                FontChooserDialog.this.ignoreListSelection = true;
                                FontChooserDialog.this.familyList.setSelectedIndex(index);
                                FontChooserDialog.this.familyList.ensureIndexIsVisible(index);
                                FontChooserDialog.this.updatePreview();
                                if (guard == 0) {
                                    return;
                                }
                            }

                            ++index;
                            checkBound = true;
                        }
                    } catch (BadLocationException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            this.changedUpdate(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            this.changedUpdate(e);
        }
    }

    private class FamilyFocusListener
            implements FocusListener {

        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
            if (!e.isTemporary()) {
                if (FontChooserDialog.this.familyList != null
                        && FontChooserDialog.this.familyField != null
                        && FontChooserDialog.this.familyList.getSelectedValue() != null) {
                    FontChooserDialog.this.familyField.setText(FontChooserDialog.this.familyList.getSelectedValue().toString());
                }
            }

        }
    }
}
