/*
 * Supplies a combo box editor whose editing component is an IpAddressField subclass, so a
 * JComboBox edits its value through that field's document and validation. The constructor replaces
 * the editor component inherited from MetalComboBoxEditor. The nested field takes a border looked
 * up from UIManager and a fixed margin, and it ignores setText calls that would not change the
 * text.
 */
package com.nokia.widgets.ipfield;

import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxEditor;

/**
 * {@link javax.swing.plaf.metal.MetalComboBoxEditor} implementation for
 * {@link javax.swing.JComboBox} and {@link IpAddressField}
 * 
 */
public class IpAddressFieldEditor extends MetalComboBoxEditor {

    public IpAddressFieldEditor() {
        // Replacing the inherited editor field here makes the combo box use the address field for
        // display and typing.
        editor = new EditorField();
    }

    /**
     * A textfield for the combo box editor
     */
    private static class EditorField extends IpAddressField {

        private static final String borderKey = decode( "F8wg0G8b+:a>nj-G8ha:w" );
        private static final Insets margin = new Insets( 0, 3, 0, 6 );

        public EditorField() {
            super( "" );
            setBorder( UIManager.getBorder( borderKey ) );
            setMargin( margin );
        }

        @Override
        public void setText( String text ) {
            // Skipping identical text avoids a needless remove-and-insert through the field's
            // document when the combo box sets back the value it already shows.
            if ( !getText().equals( text ) )
                super.setText( text );
        }

        // XOR-decodes an obfuscated string literal
        private static String decode( String s ) {
            char[] chars = s.toCharArray();
            // Each char is XORed with a key picked by its position modulo 5, so running the same
            // method on the result returns the input.
            for ( int i = 0; i < chars.length; i++ ) {
                int key;
                switch ( i % 5 ) {
                    case 0:
                        key = 5;
                        break;
                    case 1:
                        key = 87;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 5;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[i] = (char) ( chars[i] ^ key );
            }
            return new String( chars ).intern();
        }
    }
}
