package com.nokia.widgets.toggle;

import com.nokia.laf.Palette;
import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.buttons.ToggleButton;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

public class ToggleUI
    extends MetalButtonUI{

    private static final String unusedKey;
    private static final String[] keys;

    static {
        int[] key={7,41,93,36,106};
        unusedKey=decode("SF:C\u0006b|\u0014",key);
        keys=new String[]{
            decode("SF:C\u0006bk(P\u001ehGsB\u0005uL:V\u0005rG9",key),
            decode("SF:C\u0006bk(P\u001ehGsF\u0005uM8V",key),
            decode("SF:C\u0006bk(P\u001ehGs@\u0003tH?H\u000fc}8\\\u001e",key),
            decode("E\\)P\u0005i\u00079M\u0019fK1A\u000eSL%P",key),
            decode("tL1A\tsL9c\u0018fM4A\u0004s",key),
            decode("SF:C\u0006bk(P\u001ehGs",key),
            decode("tL1A\tsL9v\u0005kE2R\u000fun/E\u000enL3P",key),
            decode("SF:C\u0006bk(P\u001ehGs",key),
            decode("SF:C\u0006bk(P\u001ehGs",key),
            decode("iF/I\u000bkn/E\u000enL3P",key),
            decode("c@.E\u0008kL9c\u0018fM4A\u0004s",key),
            decode("c@.E\u0008kL9c\u0018fM4A\u0004s",key),
            decode("iF/I\u000bkn/E\u000enL3P",key),
            decode("w[8W\u0019bM\u001aV\u000bc@8J\u001e",key),
            decode("E\\)P\u0005i\u0007",key),
            decode("tL1A\tsL9`\u0003tH?H\u000fcn/E\u000enL3P",key),
            decode("SF:C\u0006bk(P\u001ehGsB\u0005i]",key),
        };
    }

    public static final int STATE_NONE=0;
    public static final int STATE_STARTING=1;
    public static final int STATE_ON=2;
    public static final int STATE_STOPPING=3;
    private int state=STATE_ON;

    private static final double ANIMATION_LENGTH=150d;
    private static final int TIMER_DELAY=10;
    private int thumbX;
    private int step;
    private Timer animationTimer;
    private ToggleListener listener;

    public static ComponentUI createUI(JComponent c){
        return new ToggleUI();
    }

    public void installDefaults(AbstractButton button){
        super.installDefaults(button);
        LafUtil.installButtonDefaults(button);
        button.setRolloverEnabled(true);
        button.setOpaque(false);
        LookAndFeel.installBorder(button,
            keys[1]);
        LafUtil.applyProperty(button,keys[0]);

        animationTimer=new Timer(TIMER_DELAY, new TimerListener(button));
        animationTimer.setCoalesce(false);
    }

    public void installListeners(AbstractButton button){
        super.installListeners(button);
        button.addKeyListener(listener);
    }

    public void uninstallListeners(AbstractButton button){
        super.uninstallListeners(button);
        button.removeKeyListener(listener);
    }

    public void setState(int newState){
        if (state!=newState){
            state=newState;
        }
    }

    public int getState(){
        return state;
    }

    protected void paintButtonPressed(Graphics g, AbstractButton
        b){/* NOP */}

    @Override
    protected void paintFocus(Graphics g,AbstractButton b,Rectangle
        viewRect,Rectangle textRect,Rectangle iconRect){}

    protected void paintText(Graphics g,JComponent c,Rectangle
        textRect,String text){
        AbstractButton b=(AbstractButton)c;
        ButtonModel model=b.getModel();
        FontMetrics fm=g.getFontMetrics();
        int mnemIndex=b.getDisplayedMnemonicIndex();
        ColorUIResource activeFontColor=Palette.getActiveFontColor();
        Color disabledFontColor=UIManager.
            getColor(keys[2]);

        if (model.isEnabled()){
            g.setColor(b.getForeground());
            LafUtil.drawText(g,text,mnemIndex,
                textRect.x+getTextShiftOffset(),
                textRect.y+fm.getAscent()+getTextShiftOffset(),
                activeFontColor,disabledFontColor,-1);
            if (frameCounter==0)
                return;
        }
        //Disabled rendering
        Color selectedDisabledColor=UIManager.getColor(keys[3]);
        LafUtil.drawText(g,text,mnemIndex,
            textRect.x+getTextShiftOffset(),
            textRect.y+fm.getAscent()+getTextShiftOffset(),
            selectedDisabledColor,null,-1);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b){
        listener=new ToggleListener(b,keys[16]);
        return listener;
    }

    public void update(Graphics g,JComponent c){
        NokiaLookAndFeel.applyRenderingHints(g);
        
        AbstractButton button=(AbstractButton)c;
        ButtonModel model=button.getModel();
        ToggleButton toggle=(ToggleButton)c;
        if (!animationTimer.isRunning())
            setState(toggle.isToggled()?STATE_NONE:STATE_ON);
        boolean enabled=model.isEnabled();
        boolean on=(state==STATE_ON);
        boolean pressed=(state==STATE_STOPPING);
        
        Shape clip=g.getClip();
        if (!animationTimer.isRunning()){
            g.clipRect(on?10:0,0,c.getWidth()-10,c.getHeight());
            thumbX=on?2:c.getWidth()/2;;
        }
        
        String gradientImage;
        choose:{
            if (toggle.isToggled()){
                if (enabled){
                    gradientImage=keys[8]+((!on&&!
                        pressed)?keys[4]:keys[6]);
                    if (frameCounter==0)
                        break choose;
                }
                gradientImage=keys[7]+
                    (on?keys[10]:keys[15]);
                if (frameCounter==0)
                    break choose;
            }
            gradientImage=keys[5]+
                (enabled?keys[9]:keys[11]);
        }
        GradientPainter.paintGradient(c,g,gradientImage,LafUtil.getPaintBounds(c));

        paint(g,c);

        g.setClip(clip);
        gradientImage=keys[14]+
            (model.isPressed()?keys[13]:keys[12]);
        GradientPainter.paintGradient(c,g,gradientImage,
            LafUtil.createPaintBounds(button,thumbX,1,c.getWidth()/2-2,c.getHeight()-4));
        
        if (LafUtil.frameCounting){
            ToggleUI.frameCounter++;
        }
    }

    protected int getThumbX(){
        return thumbX;
    }

    protected void setThumbX(int thumbX){
        this.thumbX=thumbX;
    }

    private int getStep(){
        return step;
    }

    private void setStep(int step){
        this.step=step;
    }

    public Timer getTimer(){
        return animationTimer;
    }

    private void stepTowardOff(){
        final int OFF_SPOT=2;
        if (thumbX<=OFF_SPOT){
            setState(STATE_ON);
            //If we've reached the end, stop the timer
            animationTimer.stop();
            return;
        }

        thumbX-=step;
        if (thumbX<OFF_SPOT){
            thumbX=OFF_SPOT;
        }
    }

    private void stepTowardOn(ToggleButton toggleButton){
        int onSpot=toggleButton.getWidth()/2;
        if (thumbX>=onSpot){
            setState(STATE_NONE);
            //If we've reached the end, stop the timer
            animationTimer.stop();
            return;
        }

        thumbX+=step;
        if (thumbX>onSpot){
            thumbX=onSpot;
        }
    }

    protected static class ToggleListener
        extends BasicButtonListener 
        implements KeyListener{
        private ToggleButton toggleButton;
        private static final String propertyKey=decode(" 9&n",new int[]{70,86,72,26,65});
        private String label;

        public ToggleListener(AbstractButton button,String label){
            super(button);
            toggleButton=(ToggleButton)button;
            this.label=label;
        }

        public void propertyChange(PropertyChangeEvent e){
            JComponent c=(JComponent)e.getSource();
            String prop=e.getPropertyName();
            if (propertyKey.equals(prop)&&c instanceof
                AbstractButton){
                AbstractButton button=(AbstractButton)c;
                LafUtil.applyProperty(button,label);
            }
            c.revalidate();
            c.repaint();
        }

        public void keyTyped(KeyEvent e){}

        public void keyPressed(KeyEvent e){}

        public void keyReleased(KeyEvent e){
            if (e.getKeyCode()==KeyEvent.VK_SPACE){
                startAnimation();
            }
        }

        public void mouseReleased(MouseEvent e){
            AbstractButton abstractButton=(AbstractButton)e.
                getSource();
            ButtonModel model=abstractButton.getModel();

            if (model.isArmed()){
                startAnimation();
                model.setPressed(false);
                model.setArmed(false);
                if (frameCounter==0)
                    return;
            }
            model.setPressed(false);

        }

        @SuppressWarnings("fallthrough")
        public void startAnimation(){
            ToggleUI ui;
            Timer timer;
            int state;
            boolean runOnce=true;

            ui=(ToggleUI)toggleButton.getUI();
            timer=ui.getTimer();

            if (!timer.isRunning()&&toggleButton.
                isEnabled()){
                state=ui.getState();
                switch (state) {
                    case STATE_ON:
                            ui.setThumbX(2);
                            ui.setState(STATE_STOPPING);
                            runOnce=(frameCounter!=0);
                    case STATE_NONE:
                            if (runOnce){
                            ui.setThumbX(toggleButton.
                                getWidth()/2);
                            ui.setState(STATE_STARTING);
                            if (frameCounter!=0)
                                return;
                            }
                            if (ui.getStep()==0){
                                ui.setStep((int)Math.
                                    ceil(ANIMATION_LENGTH/
                                    (toggleButton.getWidth()/2d-2d)));
                            }
                            timer.start();
                            break;
                    default:
                        return;
                }
            }
        }
    }

    protected static class TimerListener
        implements ActionListener{
        private ToggleButton toggleButton;

        public TimerListener(AbstractButton button){
            toggleButton=(ToggleButton)button;
        }

        public void actionPerformed(ActionEvent e){
            int state;
            ToggleUI ui=(ToggleUI)toggleButton.getUI();
            state=ui.getState();
            switch (state) {
                case STATE_STARTING:
                        break;
                case STATE_STOPPING:
                        ui.stepTowardOn(toggleButton);
                        if (frameCounter!=0)
                        break;
                        toggleButton.repaint();
                        return;
                default:
                        return;
            }
            ui.stepTowardOff();
            if (frameCounter!=0)
                return;
            toggleButton.repaint();
        }
    }

    //Reverses the XOR cipher that protects the resource keys
    private static String decode(String encoded,int[] key){
        char data[]=encoded.toCharArray();
        for(int i=0;i<data.length;i++){
            data[i]^=key[i%5];
        }
        return new String(data).intern();
    }

    public static int frameCounter=0;
}
