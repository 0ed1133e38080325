package com.nokia.widgets.ipfield;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.Validatable;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Comparator;

import javax.swing.text.Document;

/**
 * <code>IpAddressField</code> provides an interface for a field intended to
 * edit IP addresses.
 */
public class IpAddressField extends PTextField {

    private Validatable   peer;
    private int           version          = 0;

    private static final String KEY_ADDRESS   = decode( "\u0002U\u001esH9@,dj\"@3s\u0002*A;eI8V" );
    private static final String KEY_VERSION   = decode( "\u0002U\u001esH9@,dj\"@3s\u0002=@-dE$K" );
    private static final String KEY_MODE      = decode( "\u0002U\u001esH9@,dj\"@3s\u0002&J;r" );
    public static final int     MODE_DEFAULT  = 0;
    public static final int     MODE_COMPACT  = 1;
    public static final int     MODE_WIDE     = 2;
    public static final int     MODE_LONG     = 3;

    private static Comparator<Object>                  comparator     = new AddressComparator();

    private static final String[]                      sampleTexts   = { 
        decode( "{\u0015o'\u0002{\u0015o'\u0002{\u0015o'\u0002{\u0015o'" ),
        decode( "{\u0015o9\u001c{\u0015q'\u001c{\u000bo'\u001cq\u0015o'\u001c{" ),
        decode( "{\u0015o9\u001c{\u0015q'\u001c{\u000bo'\u001c" ),
        decode( "{\u0015q'\u001ce\u0015o9\u001c{" ) };

    /**
     * Creates a new IpAddressField with default span.
     */
    public IpAddressField() {
        this(MODE_DEFAULT);
    }

    /**
     * Creates new IpAddressField with the given span.
     * 
     * @param fieldSpan the span of the field. Use the <code>MODE_</code>
     *            constants.
     */
    public IpAddressField(int fieldSpan) {
        this.version = fieldSpan;
        setDocument(createDefaultModel());
        this.peer = createPeer();
        addValidatable(this.peer);
    }

    /**
     * Creates a new IpAddressField with the given address and default span.
     * 
     * @param text the address displayed in the field
     */
    public IpAddressField(String text) {
        this(text, MODE_DEFAULT);
    }

    /**
     * Creates a new IpAddressField with the given address and given span.
     * 
     * @param text the address displayed in the field
     * @param fieldSpan the span of the field. Use the <code>MODE_</code>
     *            constants.
     */
    public IpAddressField(String text, int fieldSpan) {
        super(text);
        boolean hibernia = IpFilterBase.enabled;
        this.version = fieldSpan;
        setDocument(createDefaultModel());
        setText(text);
        this.peer = createPeer();
        addValidatable(this.peer);
        if (hibernia)
            LafUtil.flag = !LafUtil.flag;
    }

    /**
     * Returns the address displayed in this IpAddressField.
     * 
     * @return the address displayed in this IpAddressField
     */
    public String getAddress() {
        return getText();
    }

    /**
     * Sets the address to display in this IpAddressField.
     * 
     * @param address Address to be set
     */
    public void setAddress(String address) {
        setText(address);
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return this.version;
    }

    public void setSupportedVersion(int fieldSpan) {
        this.version = fieldSpan;
        removeValidatable(this.peer);
        this.peer = createPeer();
        addValidatable(this.peer);
        setDocument(createDefaultModel());
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize() {
        boolean nebraska = IpFilterBase.enabled;
        Dimension dim = super.getPreferredSize();
        // the cases fall through to the next sample text only while the flag is set
        switch (this.version) {
            case MODE_DEFAULT:
                dim.width = getFontMetrics(getFont()).stringWidth(sampleTexts[2]);
                if (!nebraska)
                    break;
            case MODE_COMPACT:
                dim.width = getFontMetrics(getFont()).stringWidth(sampleTexts[3]);
                if (!nebraska)
                    break;
            case MODE_LONG:
                dim.width = getFontMetrics(getFont()).stringWidth(sampleTexts[1]);
                if (!nebraska)
                    break;
            case MODE_WIDE:
                dim.width = getFontMetrics(getFont()).stringWidth(sampleTexts[0]);
                break;
        }
        Insets insets = getInsets();
        if (insets != null)
            dim.width += insets.left + insets.right + 5;
        return dim;
    }

    @Override
    protected void configureField() {
        super.configureField();
        setValidateOnFocusLost(true);
        putClientProperty(LabelDefaults.COMPARATOR_KEY, comparator);
    }

    /**
     * The helper factory method. Subclasses may return their own Validatable
     * implementation.
     * 
     * @return a validatable implementation
     */
    protected Validatable createPeer() {
        return new IpFieldHelper(this.version);
    }

    @Override
    protected Document createDefaultModel() {
        return new IpDocument(this, this.version);
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
