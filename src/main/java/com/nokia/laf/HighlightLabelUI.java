package com.nokia.laf;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.View;

import com.nokia.laf.table.TableBackgrounds;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.labels.highlight.HighlightPainter2;
import com.nokia.widgets.util.ImageUtils;
import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.PropertyUtil;

public class HighlightLabelUI extends javax.swing.plaf.metal.MetalLabelUI {
    private static final String[] strings;
    private java.awt.Rectangle prefIconRect;
    private Rectangle prefTextRect;
    private Rectangle prefBounds;
    private Insets prefInsets;
    private Rectangle iconRect;
    private Rectangle textRect;
    private Rectangle contentRect;
    private Insets contentInsets;
    private Rectangle spanRect;
    private Rectangle spanTextRect;
    protected static final HighlightLabelUI sharedInstance;
    private HighlightManager highlightManager;
    private Pattern highlightPattern;
    protected Matcher highlightMatcher;
    private static String defaultAlignLines;
    private static String defaultClipText;
    private static String defaultSuffix;
    private static String defaultPrefix;
    
    public static ComponentUI createUI(JComponent jcomponent) {
        return HighlightLabelUI.sharedInstance;
    }
    
    protected HighlightLabelUI() {
        this.prefIconRect = new java.awt.Rectangle();
        this.prefTextRect = new Rectangle();
        this.prefBounds = new Rectangle();
        this.prefInsets = new Insets(0, 0, 0, 0);
        this.iconRect = new Rectangle();
        this.textRect = new Rectangle();
        this.contentRect = new Rectangle();
        this.contentInsets = new Insets(0, 0, 0, 0);
        this.spanRect = new Rectangle();
        this.spanTextRect = new Rectangle();
    }
    
    public void installDefaults(final JLabel jLabel) {
        super.installDefaults(jLabel);
        if (this.highlightPattern == null) {
            this.highlightPattern = (Pattern) UIManager.get(HighlightLabelUI.strings[22]);
            this.highlightMatcher = this.highlightPattern.matcher("");
        }
        if (this.highlightManager == null) {
            this.highlightManager = new HighlightManager();
        }
    }
    
    public void installUI(final JComponent jComponent) {
        super.installUI(jComponent);
        if (this.highlightManager != null) {
            this.highlightManager.attach(jComponent);
        }
    }
    
    public void uninstallDefaults(final JLabel jLabel) {
        super.uninstallDefaults(jLabel);
        if (this.highlightManager != null) {
            this.highlightManager.detach();
        }
        this.highlightManager = null;
    }
    
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        final String propertyName = propertyChangeEvent.getPropertyName();
        if (propertyName.equals(HighlightLabelUI.strings[7]) || propertyName.equals(HighlightLabelUI.strings[6]) || propertyName.equals(HighlightLabelUI.strings[8]) || propertyName.equals(HighlightLabelUI.strings[5]) || propertyName.equals(HighlightLabelUI.strings[3])) {
            ((JLabel) propertyChangeEvent.getSource()).repaint();
            if (!NokiaLookAndFeel.fallbackEnabled) {
                return;
            }
        }
        super.propertyChange(propertyChangeEvent);
        if (propertyChangeEvent.getSource() instanceof JComponent) {
            final JComponent jComponent = (JComponent) propertyChangeEvent.getSource();
            if (propertyName.equals(HighlightLabelUI.strings[2]) && this.highlightManager != null) {
                this.highlightManager.attach(jComponent);
            }
            if (propertyName.equals(HighlightLabelUI.strings[0])) {
                final Object newValue = propertyChangeEvent.getNewValue();
                if (!Boolean.TRUE.equals(jComponent.getClientProperty(HighlightLabelUI.strings[4]))) {
                    jComponent.putClientProperty(HighlightLabelUI.strings[1], newValue != null && !newValue.toString().isEmpty());
                }
            }
        }
    }
    
    public void update(final Graphics graphics, final JComponent jComponent) {
        if (jComponent.isOpaque()) {
            if (PropertyUtil.getBoolean(jComponent, HighlightLabelUI.strings[28], false)) {
                TableBackgrounds.paintBackground(graphics, jComponent);
                this.paint(graphics, jComponent);
                return;
            }
            graphics.setColor(jComponent.getBackground());
            graphics.fillRect(0, 0, jComponent.getWidth(), jComponent.getHeight());
        }
        LafUtil.paintDecorations(graphics, jComponent);
        this.paint(graphics, jComponent);
    }
    
    public void paint(final Graphics graphics, final JComponent jComponent) {
        final boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;
        NokiaLookAndFeel.applyRenderingHints(graphics);
        final JLabel jLabel = (JLabel) jComponent;
        final HighlightPainter2 highlightPainter2 = (HighlightPainter2) jLabel.getClientProperty(HighlightLabelUI.strings[16]);
        final FontMetrics fontMetrics = graphics.getFontMetrics();
        Rectangle highlightTextRect = null;
        if (highlightPainter2 != null) {
            highlightTextRect = new Rectangle();
            LafUtil.layoutLabel(jLabel, fontMetrics, new Rectangle(), new Rectangle(), highlightTextRect, false);
            highlightPainter2.paintUnder(graphics, jLabel, highlightTextRect);
        }
        final String text = jLabel.getText();
        Icon icon = jLabel.isEnabled() ? jLabel.getIcon() : jLabel.getDisabledIcon();
        if (icon == null && text == null) {
            return;
        }
        final int height = fontMetrics.getHeight();
        final int ascent = fontMetrics.getAscent();
        String[] lines;
        int widestLine = 0;
        int lineCount = 1;
        if (text != null) {
            int widestWidth = 0;
            lines = LafUtil.splitLines(text);
            lineCount = lines.length;
            for (int index = 0; index < lineCount; index++) {
                final int computeStringWidth = SwingUtilities.computeStringWidth(fontMetrics, lines[index]);
                if (computeStringWidth > widestWidth) {
                    widestWidth = computeStringWidth;
                    widestLine = index;
                }
            }
        }
        else {
            lines = new String[] { null };
        }
        boolean clipText = this.isClipText(jLabel);
        final boolean wrapped = this.isWrapped(jLabel);
        final boolean alignLines = this.isAlignLines(jLabel);
        this.contentInsets = jComponent.getInsets(this.contentInsets);
        this.contentRect.x = this.contentInsets.left;
        this.contentRect.y = this.contentInsets.top;
        this.contentRect.width = jComponent.getWidth() - (this.contentInsets.left + this.contentInsets.right);
        this.contentRect.height = jComponent.getHeight() - (this.contentInsets.top + this.contentInsets.bottom);
        this.iconRect.width = (this.iconRect.height = 0);
        this.iconRect.y = (this.iconRect.x = 0);
        this.textRect.width = (this.textRect.height = 0);
        this.textRect.y = (this.textRect.x = 0);
        if (wrapped) {
            clipText = false;
            this.layoutText(jLabel, fontMetrics, this.buildRepeatedText(jLabel, lineCount), icon, this.contentRect, this.iconRect, this.textRect, lines[widestLine].length() * height, false);
            if (fallbackEnabled) {
                this.layoutText(jLabel, fontMetrics, lines[widestLine], icon, this.contentRect, this.iconRect, this.textRect, height * lineCount, false);
            }
        }
        else {
            this.layoutText(jLabel, fontMetrics, lines[widestLine], icon, this.contentRect, this.iconRect, this.textRect, height * lineCount, clipText);
        }
        if (icon != null && icon.getIconHeight() > 0 && icon.getIconWidth() > 0) {
            if (PropertyUtil.isPropertySet(jLabel, HighlightLabelUI.strings[11])) {
                icon = ImageUtils.createStyledIcon(jLabel, icon);
            }
            else if (PropertyUtil.isPropertySet(jLabel, HighlightLabelUI.strings[9]) && PlatformUtil.isAvailable()) {
                icon = ImageUtils.createPlatformIcon(jLabel, icon);
            }
            icon.paintIcon(jComponent, graphics, this.iconRect.x, this.iconRect.y);
        }
        if (text != null) {
            int displayedMnemonic = jLabel.getDisplayedMnemonic();
            final int displayedMnemonicIndex = jLabel.getDisplayedMnemonicIndex();
            int textX = this.textRect.x;
            int textY = this.textRect.y + ascent;
            final int width = this.textRect.width;
            final View view = (View) jComponent.getClientProperty(HighlightLabelUI.strings[12]);
            if (view != null) {
                view.paint(graphics, this.textRect);
            }
            else if (wrapped) {
                // Each line becomes a column, drawn one character below the other
                final String prefixText = this.getPrefixText(jLabel);
                final String suffixText = this.getSuffixText(jLabel);
                final int prefixWidth = fontMetrics.stringWidth(prefixText);
                final int suffixWidth = fontMetrics.stringWidth(suffixText);
                final int columnStep = prefixWidth + suffixWidth;
                final char[] charBuffer = { '\0' };
                for (int line = 0; line < lineCount; line++) {
                    final int charCount = lines[line].length();
                    if (alignLines) {
                        this.spanRect.width = (this.spanRect.height = 0);
                        this.spanRect.y = (this.spanRect.x = 0);
                        this.spanTextRect.width = (this.spanTextRect.height = 0);
                        this.spanTextRect.y = (this.spanTextRect.x = 0);
                        this.layoutText(jLabel, fontMetrics, prefixText, icon, this.contentRect, this.spanRect, this.spanTextRect, charCount * height, clipText);
                        textY = this.spanTextRect.y + ascent;
                    }
                    int charY = textY;
                    for (int index = 0; index < charCount; index++) {
                        charBuffer[0] = lines[line].charAt(index);
                        final String character = new String(charBuffer);
                        final int offset = (suffixWidth - fontMetrics.stringWidth(character)) / 2;
                        if (jLabel.isEnabled()) {
                            if (this.drawText(jLabel, graphics, character, textX + offset, charY, displayedMnemonic, displayedMnemonicIndex)) {
                                displayedMnemonic = 0;
                            }
                        }
                        else if (this.drawShadowText(jLabel, graphics, character, textX + offset, charY, displayedMnemonic, displayedMnemonicIndex)) {
                            displayedMnemonic = 0;
                        }
                        charY += height;
                    }
                    textX += columnStep;
                }
            }
            else {
                final int blockHeight = height * lineCount;
                for (int line = 0; line < lineCount; line++) {
                    String lineText = lines[line];
                    if (alignLines) {
                        this.spanRect.width = (this.spanRect.height = 0);
                        this.spanRect.y = (this.spanRect.x = 0);
                        this.spanTextRect.width = (this.spanTextRect.height = 0);
                        this.spanTextRect.y = (this.spanTextRect.x = 0);
                        lineText = this.layoutText(jLabel, fontMetrics, lineText, icon, this.contentRect, this.spanRect, this.spanTextRect, blockHeight, clipText);
                        textX = this.spanTextRect.x;
                    }
                    else if (clipText && SwingUtilities.computeStringWidth(fontMetrics, lineText) > width) {
                        lineText = LafUtil.clipText(lineText, fontMetrics, width, PropertyUtil.getInteger(jLabel, HighlightLabelUI.strings[10]).intValue());
                    }
                    if (jLabel.isEnabled()) {
                        if (LabelDefaults.HighlightKey.equals(jLabel.getClientProperty(HighlightLabelUI.strings[14]))) {
                            int highlightStart = 0;
                            int highlightEnd = 0;
                            final int[] range = (int[]) jLabel.getClientProperty(HighlightLabelUI.strings[15]);
                            if (range != null && range.length > 0) {
                                Math.max(range[0], 0);
                                highlightStart = Math.min(range[0], lineText.length());
                                if (range.length == 1) {
                                    highlightEnd = lineText.length();
                                }
                                else {
                                    highlightEnd = Math.min(range[1], lineText.length());
                                }
                            }
                            else {
                                // Without an explicit range the highlight pattern decides what is marked
                                this.highlightMatcher.reset(lines[line]);
                                if (this.highlightMatcher.find()) {
                                    highlightStart = this.highlightMatcher.start();
                                    highlightEnd = Math.min(this.highlightMatcher.end(), lineText.length());
                                }
                            }
                            if (this.drawTextRange(jLabel, graphics, lineText, textX, textY, displayedMnemonic, displayedMnemonicIndex, highlightStart, highlightEnd)) {
                                displayedMnemonic = 0;
                            }
                        }
                        else if (this.drawText(jLabel, graphics, lineText, textX, textY, displayedMnemonic, displayedMnemonicIndex)) {
                            displayedMnemonic = 0;
                        }
                    }
                    else if (this.drawShadowText(jLabel, graphics, lineText, textX, textY, displayedMnemonic, displayedMnemonicIndex)) {
                        displayedMnemonic = 0;
                    }
                    textY += height;
                }
            }
        }
        if (highlightPainter2 != null) {
            highlightPainter2.paintOver(graphics, jLabel, highlightTextRect);
        }
        if (PropertyUtil.isPropertySet(jLabel, HighlightLabelUI.strings[13])) {
            LafUtil.paintMarker(graphics, jComponent, text, icon, jLabel.getHorizontalTextPosition(), this.contentRect, this.iconRect, jLabel.getIconTextGap());
        }
    }
    
    public Dimension getPreferredSize(final JComponent jComponent) {
        final JLabel jLabel = (JLabel) jComponent;
        final String text = jLabel.getText();
        final Icon icon = jLabel.getIcon();
        final Insets insets = jLabel.getInsets(this.prefInsets);
        final Font font = jLabel.getFont();
        final int horizontalInsets = insets.left + insets.right;
        final int verticalInsets = insets.top + insets.bottom;
        if (icon == null && (text == null || font == null)) {
            return new Dimension(horizontalInsets, verticalInsets);
        }
        if (text == null || (icon != null && font == null)) {
            return new Dimension(icon.getIconWidth() + horizontalInsets, icon.getIconHeight() + verticalInsets);
        }
        final FontMetrics fontMetrics = jLabel.getFontMetrics(jLabel.getFont());
        final int height = fontMetrics.getHeight();
        final String[] lines = LafUtil.splitLines(text);
        final int length = lines.length;
        String widestLine = "";
        int widestWidth = 0;
        final boolean clipText = this.isClipText(jLabel);
        final boolean wrapped = this.isWrapped(jLabel);
        for (int index = 0; index < length; index++) {
            final int stringWidth = fontMetrics.stringWidth(lines[index]);
            if (stringWidth > widestWidth) {
                widestLine = lines[index];
                widestWidth = stringWidth;
            }
        }
        this.prefIconRect.width = (this.prefIconRect.height = 0);
        this.prefIconRect.y = (this.prefIconRect.x = 0);
        this.prefTextRect.width = (this.prefTextRect.height = 0);
        this.prefTextRect.y = (this.prefTextRect.x = 0);
        this.prefBounds.x = horizontalInsets;
        this.prefBounds.y = verticalInsets;
        final int unbounded = 32767;
        this.prefBounds.height = unbounded;
        this.prefBounds.width = unbounded;
        if (wrapped) {
            this.layoutText(jLabel, fontMetrics, this.buildRepeatedText(jLabel, length), icon, this.prefBounds, this.prefIconRect, this.prefTextRect, widestLine.length() * height, false);
        }
        else {
            this.layoutText(jLabel, fontMetrics, widestLine, icon, this.prefBounds, this.prefIconRect, this.prefTextRect, length * height, clipText);
        }
        final int left = Math.min(this.prefIconRect.x, this.prefTextRect.x);
        final int right = Math.max(this.prefIconRect.x + this.prefIconRect.width, this.prefTextRect.x + this.prefTextRect.width);
        final int top = Math.min(this.prefIconRect.y, this.prefTextRect.y);
        final int bottom = Math.max(this.prefIconRect.y + this.prefIconRect.height, this.prefTextRect.y + this.prefTextRect.height);
        final Dimension dimension = new Dimension(right - left, bottom - top);
        dimension.width += horizontalInsets;
        dimension.height += verticalInsets;
        return dimension;
    }
    
    public static void setDefaultAlignLines(final String defaultAlignLines) {
        HighlightLabelUI.defaultAlignLines = defaultAlignLines;
    }
    
    public static void setDefaultClipText(final String defaultClipText) {
        HighlightLabelUI.defaultClipText = defaultClipText;
    }
    
    public static void setDefaultPrefix(final String defaultPrefix) {
        HighlightLabelUI.defaultPrefix = defaultPrefix;
    }
    
    public static void setDefaultSuffix(final String defaultSuffix) {
        HighlightLabelUI.defaultSuffix = defaultSuffix;
    }
    
    protected boolean isAlignLines(final JLabel jLabel) {
        final String alignLines = (String) jLabel.getClientProperty(HighlightLabelUI.strings[19]);
        return (alignLines != null) ? alignLines.equals(HighlightLabelUI.strings[21]) : HighlightLabelUI.defaultAlignLines.equals(HighlightLabelUI.strings[20]);
    }
    
    protected boolean isClipText(final JLabel jLabel) {
        final String clipText = (String) jLabel.getClientProperty(HighlightLabelUI.strings[24]);
        return (clipText != null) ? clipText.equals(HighlightLabelUI.strings[25]) : HighlightLabelUI.defaultClipText.equals(HighlightLabelUI.strings[26]);
    }
    
    protected boolean isWrapped(final JLabel jLabel) {
        final String orientation = (String) jLabel.getClientProperty(HighlightLabelUI.strings[18]);
        return (orientation != null) ? orientation.equals(HighlightLabelUI.strings[17]) : false;
    }
    
    protected String getPrefixText(final JLabel jLabel) {
        final String prefixText = (String) jLabel.getClientProperty(HighlightLabelUI.strings[27]);
        return (prefixText != null) ? prefixText : HighlightLabelUI.defaultPrefix;
    }
    
    protected String getSuffixText(final JLabel jLabel) {
        final String suffixText = (String) jLabel.getClientProperty(HighlightLabelUI.strings[23]);
        return (suffixText != null) ? suffixText : HighlightLabelUI.defaultSuffix;
    }
    
    protected String layoutText(final JLabel jLabel, final FontMetrics fontMetrics, final String text, final Icon icon, final Rectangle viewRect, final Rectangle iconRect, final Rectangle textRect, final int textHeight, final boolean clip) {
        return LafUtil.layoutCompoundLabel(jLabel, fontMetrics, text, icon, jLabel.getVerticalAlignment(), jLabel.getHorizontalAlignment(), jLabel.getVerticalTextPosition(), jLabel.getHorizontalTextPosition(), viewRect, iconRect, textRect, jLabel.getIconTextGap(), textHeight, clip);
    }
    
    protected boolean drawText(final JLabel jLabel, final Graphics graphics, final String text, final int x, final int y, final int mnemonic, final int mnemonicIndex) {
        return LafUtil.drawLabelText(jLabel, graphics, text, x, y, mnemonic, mnemonicIndex);
    }
    
    protected boolean drawTextRange(final JLabel jLabel, final Graphics graphics, final String text, final int x, final int y, final int mnemonic, final int mnemonicIndex, final int start, final int end) {
        graphics.setColor(jLabel.getForeground());
        if (start >= end) {
            return this.drawText(jLabel, graphics, text, x, y, mnemonic, mnemonicIndex);
        }
        return LafUtil.drawHighlightedText(jLabel, graphics, text, x, y, mnemonicIndex, start, end);
    }
    
    protected boolean drawShadowText(final JLabel jLabel, final Graphics graphics, final String text, final int x, final int y, final int mnemonic, final int mnemonicIndex) {
        graphics.setColor(UIManager.getColor(HighlightLabelUI.strings[29]));
        return LafUtil.drawMnemonicText(graphics, text, mnemonic, x, y, -1);
    }
    
    protected String buildRepeatedText(final JLabel jLabel, final int count) {
        final char[] prefixChars = this.getPrefixText(jLabel).toCharArray();
        final int prefixLength = prefixChars.length;
        final char[] suffixChars = this.getSuffixText(jLabel).toCharArray();
        final int suffixLength = suffixChars.length;
        final char[] result = new char[suffixLength * count + prefixLength * (count - 1)];
        for (int i = 0; i < count; i++) {
            System.arraycopy(suffixChars, 0, result, i * (prefixLength + suffixLength), suffixLength);
            if (i != count - 1) {
                System.arraycopy(prefixChars, 0, result, i * (prefixLength + suffixLength) + suffixLength, prefixLength);
            }
        }
        return new String(result);
    }
    
    /** Reverses the XOR scrambling of the stored string constants. */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        strings = new String[] {
            decode("_\u0018%\u0004"), decode("g\u001c?\u0015?\u0005\u0015<\u0003\u0007N\u0005)"), decode("g\u001c?\u0015?\u0005\u00154\u0017;G\u0014:\u0018'{\u001c4\u001e'N\u000f"), decode("g\u001c?\u0015?\u0005\u0012/\u00196E\t<\u0004:D\u0013"), decode("g\u001c?\u0015?\u0005\u0015<\u0003\u0007N\u0005)6:S\u00189"),
            decode("g\u001c?\u0015?\u0005\u00154\u0017;G\u0014:\u0018'y\u001c3\u00176"), decode("g\u001c?\u0015?m\u001c>\u0004<Y\u0004s\u001c2I\u00181$*[\u0018"), decode("g\u001c?\u0015?\u0005\u0010<\u00028N\u000f"), decode("g\u001c?\u0015?\u0005\u001e1\u0019#{\u0012.\u0019'B\u00123"), decode("g\u001c?\u0015?\u0005\r1\u0011'M\u0012/\u001d\u001aH\u00123"),
            decode("g\u001c?\u0015?\u0005\u001e1\u0019#{\u0012.\u0019'B\u00123"), decode("g\u001c?\u0015?\u0005\u000e)\t?N\u0019\u0014\u0013<E"), decode("C\t0\u001c"), decode("g\u001c?\u0015?\u0005\u0010<\u00028N\u000f"), decode("g\u001c?\u0015?m\u001c>\u0004<Y\u0004s\u001c2I\u00181$*[\u0018"),
            decode("g\u001c?\u0015?\u0005\u00154\u0017;G\u0014:\u0018'y\u001c3\u00176"), decode("g\u001c?\u0015?\u0005\u00154\u0017;G\u0014:\u0018'{\u001c4\u001e'N\u000f"), decode("]\u0018/\u0004:H\u001c1"), decode("g\u001c?\u0015?\u0005\u0012/\u00196E\t<\u0004:D\u0013"), decode("g\u001c?\u0015?\u0005\u001c1\u00194E14\u001e6X"),
            decode("_\u000f(\u0015"), decode("_\u000f(\u0015"), decode("g\u001c?\u0015?\u0005\u00154\u0017;G\u0014:\u0018'{\u001c)\u00046Y\u0013"), decode("g\u001c?\u0015?\u0005\u001e2\u001c&F\u0013\t\u0015+_"), decode("g\u001c?\u0015?\u0005\u001e1\u0019#\u007f\u0018%\u0004"),
            decode("_\u000f(\u0015"), decode("_\u000f(\u0015"), decode("g\u001c?\u0015?\u0005\u001e2\u001c&F\u0013\u001a\u0011#"), decode("h\u00181\u001c\u0001N\u00139\u0015!N\u000fs\u00036G\u0018>\u00046O"), decode("g\u001c?\u0015?\u0005\u00194\u00032I\u00118\u0014\u0015D\u000f8\u0017!D\u00083\u0014")
        };
        HighlightLabelUI.defaultAlignLines = decode("M\u001c1\u00036");
        HighlightLabelUI.defaultClipText = decode("M\u001c1\u00036");
        HighlightLabelUI.defaultSuffix = "W";
        HighlightLabelUI.defaultPrefix = " ";
        sharedInstance = new HighlightLabelUI();
    }
}
