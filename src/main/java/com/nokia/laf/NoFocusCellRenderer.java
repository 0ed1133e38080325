package com.nokia.laf;

import java.awt.Insets;
import java.lang.reflect.Field;

import javax.swing.DefaultListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;

/**
 * NoFocusCellRenderer is a simple extension of the DefaultListCellRenderer that takes its
 * no-focus border from the UI defaults.
 * <p>
 * The class initializer copies the insets of a UI defaults border into the shared empty
 * border of DefaultListCellRenderer. The first renderer created then installs the UI
 * defaults border as the no-focus border.
 */
public class NoFocusCellRenderer extends DefaultListCellRenderer {

    private static boolean initialized;

    private static final String borderKey=unscramble(scramble("k2;y\u0003D>$acH\u001d'nXT\u0019'\u007fIB)"));

    static {
         try {
 
            /*
            * copy the insets of the UI defaults border into the
            * fields of the shared empty border
            */
            Insets insets=UIManager.getBorder(unscramble(scramble("k2;y\u0003D>$acH\u001d'nXT\u0019'\u007fIB)"))).getBorderInsets(null);         

            Class c=DefaultListCellRenderer.class;
            String fieldName=unscramble(scramble("I4\u000ebNR(\nb_C>:"));
            
            Field field = c.getDeclaredField(fieldName);
            field.setAccessible(true);
         
            EmptyBorder fieldValue=(EmptyBorder) field.get(null);
            
            Class borderClass=fieldValue.getClass();

            fieldName=unscramble(scramble("S48"));
            field = borderClass.getDeclaredField(fieldName);
                  
            field.setAccessible(true);
            field.set(fieldValue,insets.top);

            borderClass=fieldValue.getClass();
            fieldName=unscramble(scramble("K>.y"));
            field = borderClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(fieldValue,insets.left);
            
            borderClass=fieldValue.getClass();
            fieldName=unscramble(scramble("E4<yBJ"));
            field = borderClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(fieldValue,insets.bottom);

            borderClass=fieldValue.getClass();
            fieldName=unscramble(scramble("U2/eY"));
            field = borderClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(fieldValue,insets.right);
         
			}
         catch(Throwable t){
         };
         
         initialized=false;
    }

    public NoFocusCellRenderer() {
        if (!initialized){
            noFocusBorder =UIManager.getBorder(borderKey);
            initialized=true;
		 };
	};




	/**
	 * A formal UIResource version of the NoFocusCellRenderer
	 */
	public static class NoFocusCellRendererUIResource extends NoFocusCellRenderer implements javax.swing.plaf.UIResource {
	}


	
	private static char[] scramble(String s){
       
      char[] chars=s.toCharArray();  
		int charslen=chars.length;
		
		if (charslen==1){
			/*
			* a single char gets an extra xor step
			*/
			chars[0]^=xorSingleChar;
			};
      
      return chars; 
  		};


	private static String unscramble(char[] chars){
	
   int charLen=chars.length;

   for (int i=0;i<charLen;i++){
   int aa1;

	switch(i%5){
	case 0:
	aa1=xorStringField1A^chars[i];
	break;
	case 1:
	aa1=xorStringField1B^chars[i];
	break;
	case 2:
	aa1=xorStringField1C^chars[i];
	break;
	case 3:
	aa1=xorStringField1D^chars[i];
	break;
	default:
	aa1=xorStringField1E^chars[i];
	break;

   };
		chars[i]=(char)(aa1);
   };
   
 	return (new String(chars)).intern();
 	
	};


private static final int xorStringField1A=39;
private static final int xorStringField1B=91;
private static final int xorStringField1C=72;
private static final int xorStringField1D=13;
private static final int xorStringField1E=45;
 
private static final int xorSingleChar=45;

}
