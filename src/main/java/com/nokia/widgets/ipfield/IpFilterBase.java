package com.nokia.widgets.ipfield;

import com.nokia.widgets.text.ValidatableTextComponent;

import java.util.regex.Pattern;

import javax.swing.text.DocumentFilter;

public abstract class IpFilterBase extends DocumentFilter {

    private Pattern         primaryPattern;
    private Pattern         separatorPattern;
    private ValidatableTextComponent               owner;
    private boolean         validating   = true;
    public static boolean   enabled;
    private static final String KEY_PRIMARY  = decode( "\u0011\u0012\u000caq,\u00078J|+\u0007dxo1\u000f+zd" );
    private static final String KEY_SEPARATOR = decode( "\u0011\u0012\u000caq,\u00078J|+\u0007d{x(\u00038ii7\u0010" );

    private static final String[]  patterns  = { 
        decode ("\u0003Rg1@"), 
        decode ("\u0004L") };

    public IpFilterBase(ValidatableTextComponent owner) {
        this.owner = owner;        
        this.separatorPattern = Pattern.compile(patterns[1]);
        this.primaryPattern = Pattern.compile(patterns[0]);
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    protected void rejectInvalid() {
        if (validating)
            owner.notifyInvalidInput();
    }

    protected boolean matchesPrimary(char c) {
        return this.primaryPattern.matcher(new String(new char[]{c})).matches();
    }

    protected boolean matchesSecondary(char c) {
        return this.separatorPattern.matcher(new String(new char[]{c})).matches();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
