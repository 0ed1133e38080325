package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;

/**
 * Look-and-feel for the split pane divider.
 */
public class SplitPaneDivider extends BasicSplitPaneDivider {

    protected static Color highlightColor;
    protected static Color dividerColor;
    protected static Color shadowColor;
    protected static Color controlColor;

    protected static Icon leftArrowIcon;
    protected static Icon rightArrowIcon;
    protected static Icon upArrowIcon;
    protected static Icon downArrowIcon;
    protected static Icon horizontalGripIcon;
    protected static Icon verticalGripIcon;

    protected static final int BUTTON_THICKNESS = 4;
    protected static final int BUTTON_SHORT_SIDE = 7;
    protected static final int BUTTON_LONG_SIDE = 14;

    private static final String[] strings;
    static {
        String[] result = new String[9];
        String[] target = result;
        int index = 0;
        String encoded = "y\u001bk+Oz\ni'\u0015B\u0004u+AE\u0005s#Wm\u0019n2rI\u0004i";
        int step = -1;
        decode: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int offset = pos;
                    while (true) {
                        char ch = work[offset];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 42;
                                break;
                            case 1:
                                key = 107;
                                break;
                            case 2:
                                key = 7;
                                break;
                            case 3:
                                key = 66;
                                break;
                            default:
                                key = 59;
                                break;
                        }
                        work[offset] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        offset = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = result;
                            index = 2;
                            encoded = "y\u001bk+Oz\ni'\u0015B\u0002`*WC\u000co6";
                            step = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = result;
                            index = 3;
                            encoded = "y\u001bk+Oz\ni'\u0015N\u0004p,zX\u0019h5rI\u0004i";
                            step = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = result;
                            index = 4;
                            encoded = "y\u001bk+Oz\ni'\u0015Y\u0003f&T]";
                            step = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = result;
                            index = 5;
                            encoded = "y\u001bk+Oz\ni'\u0015\\\u000eu6RI\nk\u0005IC\u001bN!TD";
                            step = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = result;
                            index = 6;
                            encoded = "y\u001bk+Oz\ni'\u0015X\u0002`*Ok\u0019u-Lc\u0008h,";
                            step = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = result;
                            index = 7;
                            encoded = "y\u001bk+Oz\ni'\u0015F\u000ea6zX\u0019h5rI\u0004i";
                            step = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = result;
                            index = 8;
                            encoded = "y\u001bk+Oz\ni'\u0015_\u001bF0IE\u001cN!TD";
                            step = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            strings = result;
                            break decode;
                        default:
                            target[index] = value;
                            target = result;
                            index = 1;
                            encoded = "y\u001bk+Oz\ni'\u0015N\u0002q+_O\u0019D-WE\u0019";
                            step = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Constructor.
     */
    public SplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);

        setLayout(new DividerLayout());
        if (shadowColor == null) {
            shadowColor = UIManager.getColor(strings[4]);
            controlColor = UIManager.getColor(strings[1]);
            highlightColor = UIManager.getColor(strings[2]);
            leftArrowIcon = LafUtil.getIcon(strings[7]);
            rightArrowIcon = LafUtil.getIcon(strings[6]);
            upArrowIcon = LafUtil.getIcon(strings[8]);
            downArrowIcon = LafUtil.getIcon(strings[3]);
            horizontalGripIcon = LafUtil.getIcon(strings[0]);
            verticalGripIcon = LafUtil.getIcon(strings[5]);
            dividerColor = NokiaLookAndFeel.getWhite();
        }
    }

    public void paint(Graphics g) {
        g.setColor(dividerColor);
        Rectangle bounds = new Rectangle(0,0,this.getWidth(),this.getHeight());
        Insets insets = getInsets();

        // paint the background
        GradientPainter.paintContainerShape(this, g, bounds);

        Dimension dividerSize = getSize();
        Icon iconToPaint = null;
        int iconX = 0;
        int iconY = 0;

        // draw the drag grip icon
        if (insets != null) {
            dividerSize.width  -= insets.left + insets.right;
            dividerSize.height -= insets.top + insets.bottom;

            if(orientation == JSplitPane.HORIZONTAL_SPLIT) {
                iconX = (getDividerSize() - BUTTON_THICKNESS)/2 + 1;
                iconY += insets.top + (dividerSize.height - BUTTON_LONG_SIDE)/2;
                iconToPaint = verticalGripIcon;
            } else {
                iconX += insets.left + (dividerSize.width - BUTTON_LONG_SIDE)/2;
                iconY = (getDividerSize() - BUTTON_THICKNESS)/2;
                iconToPaint = horizontalGripIcon;
            }
        }

        if (iconToPaint != null) {
            iconToPaint.paintIcon(this, g, iconX, iconY);
        }

        super.paint(g);
    }

    protected JButton createLeftOneTouchButton() {
        return new LeftOneTouchButton();
    }

    protected JButton createRightOneTouchButton() {
        return new RightOneTouchButton();
    }

    protected class DividerLayout implements LayoutManager {
        public void layoutContainer(Container c) {
          boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;

            Insets insets = getInsets();

            if (leftButton != null && rightButton != null && c == SplitPaneDivider.this) {
                if (splitPane.isOneTouchExpandable()) {
                    final int oneTouchWidth = 6;
                    final int oneTouchHeight = 4;
                    int extraX = 0;
                    int extraY = 0;

                    if (orientation == JSplitPane.VERTICAL_SPLIT) {
                        extraX = getWidth() / 2 + 14;
                        extraY = getDividerSize();
                        if (insets != null) {
                            extraY -= (insets.top + insets.bottom);
                        }
                        extraY = Math.min(extraY, oneTouchWidth);
                        extraY = (getDividerSize() - BUTTON_THICKNESS)/2 - 1;

                        rightButton.setBounds(extraX, extraY,
                                              9,
                                              oneTouchHeight);
                        leftButton.setBounds(extraX + rightButton.getWidth(), extraY,
                                             BUTTON_SHORT_SIDE, oneTouchHeight);
                        if(!fallbackEnabled) {
                          return;
                        }
                    }

                    {
                        extraX = getHeight() / 2 + 14;
                        extraY = getDividerSize();
                        if (insets != null) {
                            extraY -= (insets.left + insets.right);
                        }
                        extraY = Math.min(extraY, oneTouchWidth);
                        extraY = (getDividerSize() - BUTTON_THICKNESS)/2 - 1;

                        leftButton.setBounds(extraY, extraX, oneTouchHeight,
                                             9);
                        rightButton.setBounds(extraY, extraX + leftButton.getHeight(),
                                              oneTouchHeight, BUTTON_SHORT_SIDE);
                        if(!fallbackEnabled) {
                          return;
                        }
                    }
                } // End if oneTouchExpandable

                // Hide buttons
                leftButton.setBounds(-5, -5, 1, 1);
                rightButton.setBounds(-5, -5, 1, 1);
            }
        }

        public Dimension minimumLayoutSize(Container c) {
            return preferredLayoutSize(c);
        }

        public Dimension preferredLayoutSize(Container c) {
            return new Dimension(0, 0);
        }

        public void removeLayoutComponent(Component c) {}
        public void addLayoutComponent(String string, Component c) {}
    }

    protected class OneTouchButton extends JButton {
        public OneTouchButton() {
          boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;

            setOpaque(false);
            if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
                int width = 4;
                int height = 6;
                if(fallbackEnabled) {
                  height = 4;
                  width = 6;
                }
                setMinimumSize(new Dimension(width, height));
            } else {
                setMinimumSize(new Dimension(6, 4));
            }
            setFocusPainted(false);
            setBorderPainted(false);
            setRequestFocusEnabled(false);
        }

        public boolean isFocusable() {
            return false;
        }

        public void setBorder(Border border) {
            ;
        }
    }

    protected class LeftOneTouchButton extends OneTouchButton {
        protected LeftOneTouchButton() {
            super();
        }

        public void paint(Graphics g) {
          boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;
            if (splitPane != null) {
                if(orientation == JSplitPane.HORIZONTAL_SPLIT){
                  int iconWidth = upArrowIcon.getIconWidth();

                  upArrowIcon.paintIcon(this, g, getWidth() - iconWidth, 0);
                  if(!fallbackEnabled) {
                    return;
                  }
                }

                {
                  int iconHeight = leftArrowIcon.getIconHeight();

                  leftArrowIcon.paintIcon(this, g, 0, getHeight() - iconHeight);
                }
              }
        }
    }

    protected class RightOneTouchButton extends OneTouchButton {
        protected RightOneTouchButton() {
            super();
        }

        public void paint(Graphics g) {
          boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;
            if (splitPane != null) {
                if(orientation == JSplitPane.HORIZONTAL_SPLIT) {
                    downArrowIcon.paintIcon(this, g, 1, 0);
                    if(!fallbackEnabled) {
                      return;
                    }
                }

                {
                  rightArrowIcon.paintIcon(this, g, 0, 1);
                }
            }
        }
    }
}
