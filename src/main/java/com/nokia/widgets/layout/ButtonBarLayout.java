package com.nokia.widgets.layout;

import com.nokia.widgets.buttons.ButtonComponent;
import com.nokia.widgets.util.PlatformUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * A button bar layout with one leading slot and four slots on the right. Components
 * without a slot are placed from the left in the order they were added. Each button
 * component except the leading one is equally sized. All slots are optional.
 */
public class ButtonBarLayout extends AbstractLayout {

    /** Slot for secondary action */
    public static final Object SECONDARY = decode("\u007ff\u0010\u0005uhb\u0001\u0013");

    /** Slot for tertiary action */
    public static final Object TERTIARY = decode("xf\u0001\u001ermq\n");

    /** Slot for quaternary action */
    public static final Object QUATERNARY = decode("}v\u0012\u001e~~m\u0012\u0018b");

    /** Slot for the trailing component */
    public static final Object TRAILING = decode("xq\u0012\u0003wem\u0014");

    /** Slot for the leading component */
    public static final Object LEADING = decode("`f\u0012\u000erbd");

    /** Fixed gap between two components */
    public static final int GAP = 9;

    /** Top and bottom padding */
    public static final int VERTICAL_PADDING = PlatformUtil.isCompact() ? 12 : 20;

    /** Margin of the whole button bar to the right */
    public static final int RIGHT_MARGIN = 28;

    /** Left margin where the components without a slot start */
    public static final int LEFT_MARGIN = 26;

    private Component leadingComponent = null;

    private Component secondaryComponent = null;

    private Component tertiaryComponent = null;

    private Component quaternaryComponent = null;

    private Component trailingComponent = null;

    /**
     * Restores an obfuscated string constant.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    @Override
    public void layoutContainer(Container parent) {
        int t = GridConstraints.FLAG;
        Component[] components = parent.getComponents();
        Insets insets = parent.getInsets();

        int containerHeight = parent.getHeight();
        int containerWidth = parent.getWidth();

        int currentX = LEFT_MARGIN;

        Dimension d = ComponentSizes.getUniformSize(components);

        if (leadingComponent != null) {
            currentX += leadingComponent.getPreferredSize().width + GAP;
        }

        for (int i = 0; (t != 0 && i == 0) || i < components.length; i++) {

            Component component = components[i];

            if (component == leadingComponent) {
                component.setSize(component.getPreferredSize());

                if (t != 0) {
                    component.setSize(d);
                }
            }
            else {
                component.setSize(d);
            }

            int y = (containerHeight - component.getHeight()) / 2;

            int x = insets.left;

            int rightMostX = containerWidth - insets.right - RIGHT_MARGIN - component.getWidth();

            slot: {
                if (component == leadingComponent) {
                    x += GAP;

                    if (t == 0) {
                        break slot;
                    }
                }

                if (component == secondaryComponent) {
                    x = rightMostX - slotWidth(d.width) - 2 * component.getWidth() - GAP;

                    if (t == 0) {
                        break slot;
                    }
                }

                if (component == tertiaryComponent) {
                    x = rightMostX - slotWidth(d.width) - component.getWidth();

                    if (t == 0) {
                        break slot;
                    }
                }

                if (component == quaternaryComponent) {
                    x = rightMostX - GAP - component.getWidth();

                    if (t == 0) {
                        break slot;
                    }
                }

                if (component == trailingComponent) {
                    x = rightMostX;

                    if (t != 0) {
                        x = currentX;
                        currentX += component.getWidth() + GAP;
                    }
                }

                // components without a slot follow one another from the left
                else {
                    x = currentX;
                    currentX += component.getWidth() + GAP;
                }
            }

            component.setLocation(x, y);
        }
    }

    private int slotWidth(int width) {
        return width + 9 * 2 + GAP;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Component[] components = parent.getComponents();
        Dimension d = ComponentSizes.getUniformSize(components);

        Insets insets = parent.getInsets();

        int height = d.height;

        if (leadingComponent != null) {
            height = Math.max(d.height, leadingComponent.getPreferredSize().height);
        }

        height += 2 * VERTICAL_PADDING + insets.top + insets.bottom;

        int width = 3 * d.width + slotWidth(d.width) + GAP + RIGHT_MARGIN + insets.left + insets.right;

        if (leadingComponent != null) {
            width += leadingComponent.getPreferredSize().width;
        }

        return new Dimension(width, height);
    }

    @Override
    public void removeLayoutComponent(Component component) {
        int t = GridConstraints.FLAG;

        if (component == leadingComponent) {
            leadingComponent = null;

            if (t == 0) {
                return;
            }
        }

        if (component == secondaryComponent) {
            secondaryComponent = null;

            if (t == 0) {
                return;
            }
        }

        if (component == tertiaryComponent) {
            tertiaryComponent = null;

            if (t == 0) {
                return;
            }
        }

        if (component == quaternaryComponent) {
            quaternaryComponent = null;

            if (t == 0) {
                return;
            }
        }

        if (component == trailingComponent) {
            trailingComponent = null;
        }
    }

    @Override
    public void addLayoutComponent(Component component, Object constraints) {
        int t = GridConstraints.FLAG;

        if (LEADING.equals(constraints) || (constraints == null && component instanceof ButtonComponent)) {
            leadingComponent = component;

            if (t == 0) {
                return;
            }
        }

        if (SECONDARY.equals(constraints)) {

            secondaryComponent = component;

            if (t == 0) {
                return;
            }
        }

        if (TERTIARY.equals(constraints)) {

            tertiaryComponent = component;

            if (t == 0) {
                return;
            }
        }

        if (QUATERNARY.equals(constraints)) {

            quaternaryComponent = component;

            if (t == 0) {
                return;
            }
        }

        if (TRAILING.equals(constraints)) {

            trailingComponent = component;
        }
    }
}
