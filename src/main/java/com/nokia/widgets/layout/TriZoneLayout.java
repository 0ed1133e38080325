package com.nokia.widgets.layout;

import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * The <code>LayoutManager2</code> which places components in a single row, grouped by their
 * constraint into a left, a right and a centred zone.
 */
public class TriZoneLayout implements LayoutManager2 {

    private static final int DEFAULT_MARGIN_X = 17;
    private static final int DEFAULT_MARGIN_Y;
    private static final int DEFAULT_GAP = 5;
    private static final Dimension MAX_SIZE;

    public static final String CONSTRAINT_LEFT;
    public static final String CONSTRAINT_CENTER;
    public static final String CONSTRAINT_RIGHT;

    private static final String[] STRINGS;

    private int gap;
    private int marginX;
    private int marginY;
    private Map groups;

    private Dimension minSize;
    private Dimension maxSize;
    private boolean uniformSize;

    private int cellWidth = 0;
    private int cellHeight = 0;
    private int alignment = 0;
    private Component centerComponent;
    private boolean offsetEnabled = true;

    public TriZoneLayout(int gap, int marginX, int marginY, Dimension minSize, Dimension maxSize) {
        this(gap, marginX, marginY, minSize, maxSize, false);
    }

    public TriZoneLayout(int gap, int marginX, int marginY, Dimension minSize, Dimension maxSize, boolean uniformSize) {
        this.groups = new HashMap();
        this.gap = gap;
        this.marginX = marginX;
        this.marginY = marginY;
        this.minSize = minSize;
        this.maxSize = maxSize;
        setUniformSize(uniformSize);
    }

    public TriZoneLayout(int gap, int marginX, int marginY) {
        this(gap, marginX, marginY, null, null, true);
    }

    public TriZoneLayout() {
        this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y);
    }

    public TriZoneLayout(Dimension minSize, Dimension maxSize) {
        this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y, minSize, maxSize, true);
    }

    public TriZoneLayout(Dimension minSize, Dimension maxSize, boolean uniformSize) {
        this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y, minSize, maxSize, uniformSize);
    }

    public void setOffsetEnabled(boolean offsetEnabled) {
        this.offsetEnabled = offsetEnabled;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void addLayoutComponent(String name, Component component) {
        addLayoutComponent(component, name);
    }

    public void addLayoutComponent(Component component, Object constraint) {
        Object name = TriZoneLayout.STRINGS[6];
        if (component instanceof JComponent && PropertyUtil.hasProperty((JComponent) component, TriZoneLayout.STRINGS[5])) {
            name = TriZoneLayout.STRINGS[4];
            centerComponent = component;
        }

        if (constraint != null)
            name = constraint.toString();

        groupFor(name).add(component);
    }

    public void removeLayoutComponent(Component component) {
        boolean flow = GridConstraints.flag != 0;
        Collection values = groups.values();
        for (Iterator iter = values.iterator(); !flow && iter.hasNext();) {
            Collection groupComponents = (List) iter.next();
            if (groupComponents.remove(component))
                break;
        }

        if ((component instanceof JComponent) && PropertyUtil.hasProperty((JComponent) component, TriZoneLayout.STRINGS[3])) {
            centerComponent = null;
        }
    }

    private List groupFor(Object constraint) {
        List group = null;
        if (!groups.containsKey(constraint)) {
            group = new ArrayList();
            groups.put(constraint, group);
        } else {
            group = (List) groups.get(constraint);
        }
        return group;
    }

    private int maxHeightOf(Container parent) {
        boolean flow = GridConstraints.flag != 0;
        int maxHeight = 0;
        Component[] components = parent.getComponents();
        for (int i = 0; !flow && i < components.length; i++) {
            if (components[i] != centerComponent)
                maxHeight = Math.max(maxHeight, components[i].getPreferredSize().height);
        }
        return maxHeight;
    }

    public void layoutContainer(Container parent) {
        boolean flow = GridConstraints.flag != 0;
        Component component = null;
        Insets insets = parent.getInsets();
        int startY = insets.top + marginY;
        int startLeftX = insets.left + marginX;
        int startRightX = parent.getWidth() - insets.right - marginX;
        int maxHeight = maxHeightOf(parent);
        int startX = startLeftX;
        List group = (List) groups.get(TriZoneLayout.STRINGS[9]);
        int leftWidth = 0;
        if (group != null) {
            updateCellSize(group);
            if (centerComponent != null) {
                centerComponent.setSize(centerComponent.getPreferredSize());
                int centerY = startY;
                if (alignment == SwingConstants.CENTER) {
                    centerY += (maxHeight - centerComponent.getHeight()) / 2;
                }
                centerComponent.setLocation(startX, centerY);
                startX += centerComponent.getWidth() + gap;
                leftWidth += centerComponent.getWidth() + gap;
            }
            for (Iterator iter = group.iterator(); !flow && iter.hasNext();) {
                component = (Component) iter.next();
                if (component == centerComponent && !flow)
                    continue;
                Dimension size = fitToCell(component.getPreferredSize());
                int currentY = startY;
                if (alignment == SwingConstants.CENTER) {
                    currentY += (maxHeight - size.height) / 2;
                }
                component.setBounds(startX, currentY, size.width, size.height);
                startX += size.width + gap;
                leftWidth += size.width + gap;
            }
        }

        startX = startRightX;

        List leftGroup = group;
        group = (List) groups.get(TriZoneLayout.STRINGS[7]);
        if (group != null) {
            updateCellSize(group);
            for (int i = group.size() - 1; !flow && i >= 0; i--) {
                component = (Component) group.get(i);
                Dimension size = fitToCell(component.getPreferredSize());
                int currentY = startY;
                if (alignment == SwingConstants.CENTER) {
                    currentY += (maxHeight - size.height) / 2;
                }
                startX -= size.width;
                component.setBounds(startX, currentY, size.width, size.height);
                if (component.isVisible())
                    startX -= gap;
            }
        }

        startX = 0;
        group = (List) groups.get(TriZoneLayout.STRINGS[8]);
        if (group != null) {
            updateCellSize(group);
            for (Iterator iter = group.iterator(); !flow && iter.hasNext();) {
                component = (Component) iter.next();
                Dimension size = fitToCell(component.getPreferredSize());
                startX += (int) size.getWidth();
                if (iter.hasNext())
                    startX += gap;
            }

            startX = parent.getWidth() / 2 - startX / 2;

            // keep the centred zone clear of the left zone
            if (startX < startLeftX + leftWidth && leftGroup != null)
                startX = startLeftX + leftWidth;

            for (Iterator iter = group.iterator(); !flow && iter.hasNext();) {
                component = (Component) iter.next();
                Dimension size = fitToCell(component.getPreferredSize());
                int currentY = startY;
                if (alignment == SwingConstants.CENTER) {
                    currentY += (maxHeight - size.height) / 2;
                }
                component.setBounds(startX, currentY, size.width, size.height);
                startX += size.width + gap;
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        boolean flow = GridConstraints.flag != 0;
        Insets insets = parent.getInsets();
        int width = insets.left + insets.right + 2 * marginX;
        int height = insets.top + insets.bottom + 2 * marginY - (offsetEnabled ? 3 : 0);

        int leftWidth = 0;
        int centerWidth = 0;
        int rightWidth = 0;
        int maxHeight = 0;

        List group = (List) groups.get(TriZoneLayout.STRINGS[0]);
        if (group != null) {
            updateCellSize(group);
            for (Iterator iter = group.iterator(); !flow && iter.hasNext();) {
                Component component = (Component) iter.next();
                Dimension componentSize = component.getPreferredSize();
                if (component != centerComponent)
                    componentSize = fitToCell(componentSize);
                maxHeight = Math.max(maxHeight, componentSize.height);
                leftWidth += componentSize.width;
                if (iter.hasNext())
                    leftWidth += gap;
            }
        }

        group = (List) groups.get(TriZoneLayout.STRINGS[2]);
        if (group != null) {
            updateCellSize(group);
            for (Iterator iter = group.iterator(); !flow && iter.hasNext();) {
                Component component = (Component) iter.next();
                Dimension componentSize = fitToCell(component.getPreferredSize());
                maxHeight = Math.max(maxHeight, componentSize.height);
                rightWidth += componentSize.width;
                if (iter.hasNext())
                    rightWidth += gap;
            }
        }

        group = (List) groups.get(TriZoneLayout.STRINGS[1]);
        if (group != null) {
            updateCellSize(group);
            for (Iterator iter = group.iterator(); !flow && iter.hasNext();) {
                Component component = (Component) iter.next();
                Dimension componentSize = fitToCell(component.getPreferredSize());
                maxHeight = Math.max(maxHeight, componentSize.height);
                centerWidth += componentSize.width;
                if (iter.hasNext())
                    centerWidth += gap;
            }
        }

        width += leftWidth + rightWidth + centerWidth;
        if (leftWidth > 0)
            width += gap;
        if (rightWidth > 0)
            width += gap;

        // an empty layout has no height at all
        if (maxHeight > 0)
            maxHeight += height;

        return new Dimension(width, maxHeight);
    }

    private void updateCellSize(List group) {
        boolean flow = GridConstraints.flag != 0;
        if (!uniformSize)
            return;

        cellWidth = cellHeight = 0;

        for (Iterator iter = group.iterator(); !flow && iter.hasNext();) {
            Component component = (Component) iter.next();
            if (component != centerComponent) {
                Dimension componentSize = clampSize(component.getPreferredSize());
                cellWidth = Math.max(componentSize.width, cellWidth);
                cellHeight = Math.max(componentSize.height, cellHeight);
            }
        }
    }

    private Dimension fitToCell(Dimension prefSize) {
        if (uniformSize) {
            prefSize.width = cellWidth;
            prefSize.height = cellHeight;
        }
        return clampSize(prefSize);
    }

    private Dimension clampSize(Dimension prefSize) {
        if (maxSize != null) {
            prefSize.width = Math.min(prefSize.width, maxSize.width);
            prefSize.height = Math.min(prefSize.height, maxSize.height);
        }

        if (minSize != null) {
            prefSize.width = Math.max(prefSize.width, minSize.width);
            prefSize.height = Math.max(prefSize.height, minSize.height);
        }
        return prefSize;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return MAX_SIZE;
    }

    public float getLayoutAlignmentX(Container target) {
        return .5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return .5f;
    }

    public void invalidateLayout(Container target) {
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getGap() {
        return gap;
    }

    public void setMarginX(int marginX) {
        this.marginX = marginX;
    }

    public int getMarginX() {
        return marginX;
    }

    public void setMarginY(int marginY) {
        this.marginY = marginY;
    }

    public int getMarginY() {
        return marginY;
    }

    public void setHorizontalGap(int gap) {
        setGap(gap);
    }

    public void setVerticalGap(int gap) {
        setMarginY(gap);
    }

    public void setUniformSize(boolean uniformSize) {
        this.uniformSize = uniformSize;
    }

    public boolean isUniformSize() {
        return uniformSize;
    }

    static {
        String[] strings = new String[10];
        String left = null;
        String center = null;
        String right = null;
        int i = 0;
        String s = "\u001b/^2";
        int byte0 = 9;
        decode:
        while (true) {
            char ac[] = s.toCharArray();
            int j = 0;
            int l = ac.length;
            // strings of at most one character are decoded without a length check
            for (boolean first = l <= 1; first || j < l; first = false) {
                char c = ac[j];
                char c1;
                switch (j % 5) {
                    default:
                        c1 = '1';
                        break;

                    case 0:
                        c1 = 'w';
                        break;

                    case 1:
                        c1 = 'J';
                        break;

                    case 2:
                        c1 = '8';
                        break;

                    case 3:
                        c1 = 'F';
                        break;
                }
                ac[j] = (char) (c ^ c1);
                j++;
            }

            String s1 = new String(ac);
            s1 = s1.intern();
            switch (byte0) {
                default:
                    strings[i] = s1;
                    i = 1;
                    s = "\u0014/V2T\u0005";
                    byte0 = 0;
                    break;

                case 0:
                    strings[i] = s1;
                    i = 2;
                    s = "\u0005#_.E";
                    byte0 = 1;
                    break;

                case 1:
                    strings[i] = s1;
                    i = 3;
                    s = "#8Q\u001c^\u0019/t'H\u0018?LhR\u0012$L#C4%U6^\u0019/V2";
                    byte0 = 2;
                    break;

                case 2:
                    strings[i] = s1;
                    i = 4;
                    s = "\u001b/^2";
                    byte0 = 3;
                    break;

                case 3:
                    strings[i] = s1;
                    i = 5;
                    s = "#8Q\u001c^\u0019/t'H\u0018?LhR\u0012$L#C4%U6^\u0019/V2";
                    byte0 = 4;
                    break;

                case 4:
                    strings[i] = s1;
                    i = 6;
                    s = "\u0005#_.E";
                    byte0 = 5;
                    break;

                case 5:
                    strings[i] = s1;
                    i = 7;
                    s = "\u0005#_.E";
                    byte0 = 6;
                    break;

                case 6:
                    strings[i] = s1;
                    i = 8;
                    s = "\u0014/V2T\u0005";
                    byte0 = 7;
                    break;

                case 7:
                    strings[i] = s1;
                    i = 9;
                    s = "\u001b/^2";
                    byte0 = 8;
                    break;

                case 8:
                    strings[i] = s1;
                    break decode;

                case 9:
                    left = s1;
                    s = "\u0014/V2T\u0005";
                    byte0 = 10;
                    break;

                case 10:
                    center = s1;
                    s = "\u0005#_.E";
                    byte0 = 11;
                    break;

                case 11:
                    right = s1;
                    s = "\u001b/^2";
                    byte0 = -1;
                    break;
            }
        }
        CONSTRAINT_LEFT = left;
        CONSTRAINT_CENTER = center;
        CONSTRAINT_RIGHT = right;
        STRINGS = strings;
        DEFAULT_MARGIN_Y = PlatformUtil.isMacOs() ? 11 : 18;
        MAX_SIZE = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
