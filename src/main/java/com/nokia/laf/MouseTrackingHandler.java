package com.nokia.laf;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

public class MouseTrackingHandler extends MouseInputAdapter implements PropertyChangeListener{
        
	private JComponent component ;
        
	private static final String[] strings = {
           decode("\u001f?U~\u0008\n>D")
           , decode("4\u0012Yv\u000b\u0011?Su\u000fP<Yn\u0008\u001b\u0001Yr\u0015\n")
           , decode("\u001f?U~\u0008\n>D")
           , decode("4\u0012Yv\u000b\u0011?Su\u000fP<Yn\u0008\u001b\u0001Yr\u0015\n")
           , decode("4\u0012Yv\u000b\u0011?Su\u000fP<Yn\u0008\u001b\u0001Yr\u0015\n")
           , decode("\u001f?U~\u0008\n>D")
           , decode("4\u0012Yv\u000b\u0011?Su\u000fP<Yn\u0008\u001b\u0001Yr\u0015\n")
	 };

   /** decodes a stored string by xor-ing each char with a five step key. */
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 126;
            break;
         case 1:
            key = 81;
            break;
         case 2:
            key = 54;
            break;
         case 3:
            key = 27;
            break;
         default:
            key = 123;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
        

   public MouseTrackingHandler() {
      }        
      
	public void install(JComponent c) {
		component=c;
        component.addMouseListener(MouseTrackingHandler.this);
        component.addMouseMotionListener(MouseTrackingHandler.this);
        component.addPropertyChangeListener(strings[0],this);
   }

   public void uninstall(JComponent c) {
      c.removeMouseListener(this);
      c.removeMouseMotionListener(this);
	  c.removePropertyChangeListener(strings[2],this);
    }

	public void mouseEntered(MouseEvent e) {
    	mouseMoved(e);
    }

    public void mouseExited(MouseEvent e) {
    // move the stored point out of the component
    	Point p=(Point)component.getClientProperty(strings[1]);
    	if (p!=null){
    	  p.move(-1,-1);
    	};
    	component.repaint();
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
      // find the point for the property
      Point p=(Point)component.getClientProperty(strings[4]);
      if (p==null){
      // no old point  
        p=new Point();
        component.putClientProperty(strings[3],p);
      };

      Point point=e.getPoint();
      p.move((int)point.getX(),(int)point.getY());
      component.repaint();
    }
	

	public void propertyChange(PropertyChangeEvent e){
	
		if (strings[5].equals(e.getPropertyName())){
			if (e.getNewValue()==null){
				if (component!=null){
					Point p=(Point)component.getClientProperty( strings[6] );
					if (p!=null){
						p.move(-1,-1);
					};
				};
			};
		};

	};	
}
