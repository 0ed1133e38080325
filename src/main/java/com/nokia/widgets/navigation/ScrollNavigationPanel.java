package com.nokia.widgets.navigation;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BasePanel;
import com.nokia.widgets.buttons.BaseButton;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

public class ScrollNavigationPanel extends JPanel
{

  /** The content sheet.*/
  protected BasePanel contentSheet;
  private static final int unitStep = 1;

  /* Contains the buttons required to scroll the contentSheet.*/
  private AbstractButton upButton;
  private AbstractButton downButton;

  /* The icon used by the down button.*/
  private Icon downIcon;

  /* The icon used by the up button.*/
  private Icon upIcon;
  private static final Insets buttonMargin = new Insets(0, 3, 0, 3);

  /* The delay between two animation steps.*/
  private static final int animationDelay = 30;

  /* The minimum step value used to scroll the contents. */
  private static final float minScrollSpeed = 2.0F;

  /* The maximum value the speed can reach. */
  private static final float maxScrollSpeed = 24.0F;

  /* The amount by which the speed changes on each animation step. */
  private static final float scrollAcceleration = 0.8F;

  private static final int fillMode = 1;
  private static final float scrollThreshold = 8.0F;
  private JViewport viewport;
  private List components;

  /* Drives the downward scroll animation. */
  private transient ActionListener downTickListener;

  /* Drives the upward scroll animation. */
  private transient ActionListener upTickListener;

  /* Scrolls to a component when the mouse enters it. */
  private transient MouseListener mouseEnterListener;

  /* A timer used to animate the scrolling from one section to another inside the viewport. */
  private Timer scrollTimer;

  /* The thickness of the space between the top most component and the boundary
     of the contentSheet. */
  private int topSpace;
  private int bottomSpace;

  /* The thickness of the empty space between the components inside the contentSheet. */
  private int interComponentSpace;

  /* Used to determine the direction of the scroll animation. */
  private int scrollDirection;

  /* The target scroll position. */
  private int scrollTarget;

  /* The current step used by the scroll animation. */
  protected float scrollSpeed;
  public static int branchFlag = 0;
  private static final int topOffset = 0;

  private static final String[] resourcePaths;

  private boolean animationEnabled;
  private int selectedIndex;

  public ScrollNavigationPanel()
  {
    this(((List)(null)));
  }

  public ScrollNavigationPanel(List components)
  {
    super();
    int flag = branchFlag;
    scrollSpeed = minScrollSpeed;
    downTickListener = new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stepScrollDown();
      }
    }
;
    upTickListener = new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        stepScrollUp();
      }
    }
;
    viewport = new JViewport();
    mouseEnterListener = new MouseAdapter() {
      public void mouseEntered(MouseEvent e)
      {
        scrollToComponent(e.getComponent());
      }
    }
;
    scrollTimer = null;
    animationEnabled = true;
    topSpace = 6;
    bottomSpace = 6;
    interComponentSpace = 6;
    scrollTarget = 0;
    setLayout(new GridBagLayout());
    upIcon = ResourceStrings.getIcon(resourcePaths[8]);
    upButton = createUpButton();
    downIcon = ResourceStrings.getIcon(resourcePaths[9]);
    downButton = createDownButton();
    contentSheet = new BasePanel() {
      protected void paintComponent(Graphics g)
      {
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color tempColor = g2.getColor();
        if(ScrollNavigationPanel.this.components != null && ScrollNavigationPanel.this.components.size() != 0)
        {
          Shape area = LafUtil.createSheetShape(this);
          Color c = new Color(0, 0, 0, 0);
          g2.setColor(c);
          g2.fill(area);
          Shape baseArea = SheetShapes.createBaseShape(getWidth() - 4, getHeight() + 1);
          int x = baseArea.getBounds().x;
          int y = area.getBounds().y;
          int width = baseArea.getBounds().width;
          int height = area.getBounds().height;
          java.awt.geom.RoundRectangle2D.Double sheet = new java.awt.geom.RoundRectangle2D.Double(x + 5, y + 6, (x + width) - 13, height - 15, 14D, 14D);
          g2.setPaint(new GradientPaint(x + width / 2, y, UIManager.getColor(colorKey), x + width / 2, y + height, Color.white));
          g2.fill(sheet);
          g2.setColor(Color.white);
          g2.setStroke(new BasicStroke(1.0F));
          g2.draw(sheet);
        }
        g2.setColor(tempColor);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      }

      /* The UIManager key of the gradient start color. */
      private final String colorKey = decodeColorKey("\u0019j:e;6\u007f%c2\u0007j\"i0yj>~3 H#`3%");
    }
;
    contentSheet.setLayout(new GridBagLayout());
    contentSheet.setOpaque(false);
    contentSheet.setCurvedSheet(true);
    contentSheet.setPaintSheetOutline(false);
    setOpaque(false);
    viewport.setView(contentSheet);
    viewport.setOpaque(false);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridheight = 1;
    constraints.gridwidth = 1;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.insets.left = 2;
    constraints.insets.right = 2;
    constraints.fill = 2;
    constraints.insets.top = 1;
    add(upButton, constraints);
    constraints.gridy = 2;
    constraints.insets.top = 0;
    constraints.insets.bottom = 1;
    add(downButton, constraints);
    constraints.insets.left = 0;
    constraints.insets.right = 0;
    constraints.insets.bottom = 0;
    constraints.gridy = 1;
    constraints.weighty = 1.0D;
    constraints.fill = 1;
    add(viewport, constraints);
    if(components != null)
      layoutComponents(components);
    addListeners();
    if(flag != 0)
      LafUtil.branchToggle = !LafUtil.branchToggle;
  }

  public void setBottomSpace(int value)
  {
    bottomSpace = value;
  }
  public int getBottomSpace(){
	  return bottomSpace;
  }

  public void setComponentList(List components)
  {
    if(scrollTimer != null)
    {
      scrollTimer.stop();
      scrollTimer = null;
      scrollSpeed = minScrollSpeed;
    }
    contentSheet.removeAll();
    if(this.components != null)
    {
      for(int i = 0; i < this.components.size(); i++)
        ((Component)this.components.get(i)).removeMouseListener(mouseEnterListener);
    }
    layoutComponents(components);
    relayoutLater();
  }

  public void setEnableAnimation(boolean value)
  {
    animationEnabled = value;
  }

  public void setInterComponentSpace(int value)
  {
    interComponentSpace = value;
  }
  public int getInterComponentSpace(){
	  return interComponentSpace;
  }

  public void setTopSpace(int value)
  {
    topSpace = value;
  }
  public int getTopSpace()
  {
	  return topSpace;
  }

  public void setWidth(int width)
  {
    contentSheet.setSize(width, contentSheet.getHeight());
  }

  public void scrollToComponent(Component c)
  {
    int flag = branchFlag;
    if(scrollTimer != null)
      return;
    int cTop = c.getY();
    int cBottom = cTop + c.getHeight();
    int viewportTop = viewport.getViewPosition().y;
    int viewportBottom = viewportTop + viewport.getExtentSize().height;
    selectedIndex = components.indexOf(c);
    if(selectedIndex == 0)
    {
      if(viewportTop <= 0)
        return;
      scrollDirection = 0;
      animateScrollUpTo(0);
      if(flag == 0)
        return;
    }
    if(selectedIndex == components.size() - 1)
    {
      int maxY = contentSheet.getHeight() - viewport.getExtentSize().height;
      if(viewportTop >= maxY)
        return;
      scrollDirection = 1;
      animateScrollTo(maxY);
      if(flag == 0)
        return;
    }
    if(cTop - interComponentSpace < viewportTop)
    {
      scrollDirection = 0;
      animateScrollUpTo(cTop - interComponentSpace);
      if(flag == 0)
        return;
    }
    if(cBottom + interComponentSpace > viewportBottom)
    {
      scrollDirection = 1;
      animateScrollTo(cBottom + interComponentSpace - viewport.getExtentSize().height);
    }
  }

  public void updateButtonVisibility(){
	    if(getHeight() >= contentSheet.getHeight())
	    {
	      upButton.setVisible(false);
	      downButton.setVisible(false);
	      return;
	    } else
	    {
	      upButton.setVisible(true);
	      downButton.setVisible(true);
	      updateLayoutLater();
	      return;
	    }
  }
  
	protected void updateLayoutLater()
	{
	    SwingUtilities.invokeLater(new LayoutUpdateTask(this));
	}

  protected void stepScrollDown()
  {
    int flag = branchFlag;
    int viewportCurrentPos = viewport.getViewPosition().y;
    if(viewportCurrentPos < scrollTarget)
    {
      int newPosition = viewportCurrentPos + (int)scrollSpeed;
      if(newPosition > scrollTarget)
      {
        newPosition = scrollTarget;
      } else
      {
        // Slow down when close to the target, speed up otherwise.
        if(newPosition > scrollTarget - scrollThreshold)
        {
          scrollSpeed -= scrollAcceleration;
          scrollSpeed = Math.max(scrollSpeed, minScrollSpeed);
        } else{
          scrollSpeed += scrollAcceleration;
          scrollSpeed = Math.min(scrollSpeed, maxScrollSpeed);
          if(flag != 0)
          {
            scrollSpeed -= scrollAcceleration;
            scrollSpeed = Math.max(scrollSpeed, minScrollSpeed);
          }
        }
      }
      Point targetLocation = new Point(0, newPosition);
      viewport.setViewPosition(targetLocation);
      if(flag == 0)
        return;
    }
    scrollTimer.stop();
    scrollSpeed = minScrollSpeed;
    scrollTimer = null;
    scrollTarget = topOffset;
    updateButtonStates();
  }

  protected void addListeners()
  {
    upButton.addActionListener(new UpButtonListener(this));
    downButton.addActionListener(new DownButtonListener(this));
    addComponentListener(new PanelComponentListener(this));
  }

  protected void relayoutLater()
  {
    SwingUtilities.invokeLater(new RelayoutTask(this));
  }

  protected void stepScrollUp()
  {
    int flag = branchFlag;
    int viewportCurrentPos = viewport.getViewPosition().y;
    if(viewportCurrentPos > scrollTarget)
    {
      int newPosition = viewportCurrentPos - (int)scrollSpeed;
      if(newPosition < scrollTarget)
      {
        newPosition = scrollTarget;
      } else
      {
        // Speed up while far from the target, slow down when close to it.
        if(newPosition >= scrollTarget + scrollThreshold)
        {
          scrollSpeed += scrollAcceleration;
          scrollSpeed = Math.min(scrollSpeed, maxScrollSpeed);
          if(flag != 0)
          {
            scrollSpeed -= scrollAcceleration;
            scrollSpeed = Math.max(scrollSpeed, minScrollSpeed);
          }
        } else
        {
          scrollSpeed -= scrollAcceleration;
          scrollSpeed = Math.max(scrollSpeed, minScrollSpeed);
        }
      }
      Point targetLocation = new Point(0, newPosition);
      viewport.setViewPosition(targetLocation);
      if(flag == 0)
        return;
    }
    scrollTimer.stop();
    scrollSpeed = minScrollSpeed;
    scrollTimer = null;
    scrollTarget = 0;
    updateButtonStates();
  }

  protected void animateScrollTo(int targetPosition)
  {
    if(!animationEnabled)
    {
      viewport.setViewPosition(new Point(0, targetPosition));
      if(branchFlag == 0)
        return;
    }
    if(scrollTimer != null)
    {
      scrollTimer.stop();
      scrollSpeed = minScrollSpeed;
      scrollTimer = null;
    }
    scrollTimer = new Timer(animationDelay, downTickListener);
    scrollTimer.setCoalesce(false);
    scrollTarget = targetPosition;
    scrollTimer.start();
  }

  protected void scrollToNext()
  {
    int flag = branchFlag;
    if(scrollTimer != null)
    {
      if(scrollDirection == 1)
      {
        if(selectedIndex < components.size() - 1)
        {
          selectedIndex++;
          if(selectedIndex == components.size() - 1)
          {
            scrollTarget = contentSheet.getHeight() - viewport.getExtentSize().height;
            downButton.setEnabled(false);
            downButton.setIcon(null);
            if(flag == 0)
              return;
          }
          Component c = (Component)components.get(selectedIndex);
          scrollTarget = c.getY() + c.getHeight() + interComponentSpace - viewport.getExtentSize().height;
        }
        return;
      }
      scrollTimer.stop();
      scrollSpeed = minScrollSpeed;
      scrollTimer = null;
    }
    // Look for the first component just below the visible area.
    Component component = null;
    int currentPos = viewport.getViewPosition().y;
    int i = currentPos + viewport.getExtentSize().height + 1;
    int j = -1;
    for(; component == null || component == contentSheet; component = contentSheet.getComponentAt(2, i++))
      if(++j > interComponentSpace)
        break;

    if(component != contentSheet && component != null)
    {
      selectedIndex = components.indexOf(component);
      scrollDirection = 1;
      if(selectedIndex == components.size() - 1)
      {
        animateScrollTo(contentSheet.getHeight() - viewport.getExtentSize().height);
        downButton.setEnabled(false);
        downButton.setIcon(null);
        if(flag == 0)
          return;
      }
      animateScrollTo(component.getY() + component.getHeight() + interComponentSpace - viewport.getExtentSize().height);
    }
  }

  protected void animateScrollUpTo(int targetPosition)
  {
    if(!animationEnabled)
    {
      viewport.setViewPosition(new Point(0, targetPosition));
      if(branchFlag == 0)
        return;
    }
    if(scrollTimer != null)
    {
      scrollTimer.stop();
      scrollTimer = null;
      scrollSpeed = minScrollSpeed;
    }
    scrollTimer = new Timer(animationDelay, upTickListener);
    scrollTimer.setCoalesce(false);
    scrollTarget = targetPosition;
    scrollTimer.start();
  }

  protected void scrollToPrevious()
  {
    int flag = branchFlag;
    if(scrollTimer != null)
    {
      if(scrollDirection == 0)
      {
        if(selectedIndex > 0)
        {
          selectedIndex--;
          if(selectedIndex == 0)
          {
            scrollTarget = 0;
            upButton.setEnabled(false);
            upButton.setIcon(null);
            if(flag == 0)
              return;
          }
          scrollTarget = ((Component)components.get(selectedIndex)).getY() - interComponentSpace;
        }
        return;
      }
      scrollTimer.stop();
      scrollSpeed = minScrollSpeed;
      scrollTimer = null;
    }
    // Look for the first component just above the visible area.
    Component component = null;
    int currentPos = viewport.getViewPosition().y;
    int i = currentPos - 1;
    int j = -1;
    for(; component == null || component == contentSheet; component = contentSheet.getComponentAt(2, i--))
      if(++j > interComponentSpace)
        break;

    if(component != contentSheet && component != null)
    {
      selectedIndex = components.indexOf(component);
      scrollDirection = 0;
      if(selectedIndex == 0)
      {
        animateScrollUpTo(0);
        upButton.setEnabled(false);
        upButton.setIcon(null);
        if(flag == 0)
          return;
      }
      animateScrollUpTo(component.getY() - interComponentSpace);
    }
  }

  protected AbstractButton createDownButton()
  {
    JButton btn = (new BaseButton());
    btn.setName(resourcePaths[2]);
    btn.setIcon(downIcon);
    btn.setMargin(buttonMargin);
    btn.setPressedIcon(ResourceStrings.getIcon(resourcePaths[3]));
    btn.setDisabledIcon(ResourceStrings.getIcon(resourcePaths[1]));
    btn.setRolloverIcon(ResourceStrings.getIcon(resourcePaths[0]));
    btn.setMinimumSize(btn.getPreferredSize());
    return btn;
  }

  protected AbstractButton createUpButton()
  {
    JButton btn = (new BaseButton());
    btn.setMargin(buttonMargin);
    btn.setName(resourcePaths[5]);
    btn.setIcon(upIcon);
    btn.setPressedIcon(ResourceStrings.getIcon(resourcePaths[4]));
    btn.setDisabledIcon(ResourceStrings.getIcon(resourcePaths[6]));
    btn.setRolloverIcon(ResourceStrings.getIcon(resourcePaths[7]));
    btn.setMinimumSize(btn.getPreferredSize());
    return btn;
  }

  private void layoutComponents(List components)
  {
    int flag = branchFlag;
    this.components = components;
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridheight = 1;
    constraints.gridwidth = 1;
    constraints.gridx = 0;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.fill = 1;
    constraints.anchor = 19;
    int componentsCount = components.size();
    for(int i = 0; i < componentsCount; i++)
    {
      int top = 0;
      if(i == 0)
      {
        top = topSpace;
        if(flag != 0)
          top = interComponentSpace;
      } else
      {
        top = interComponentSpace;
      }
      constraints.insets = new Insets(top, 1, 0, 1);
      constraints.gridy = i;
      Component component = (Component)components.get(i);
      contentSheet.add(component, constraints);
      component.addMouseListener(mouseEnterListener);
    }

    // A filler below the components takes up the remaining space.
    constraints.weighty = 1.0D;
    constraints.anchor = 11;
    constraints.insets = new Insets(interComponentSpace, 0, bottomSpace, 0);
    constraints.gridy = componentsCount;
    contentSheet.add(new LabelFactory(), constraints);
  }

  final void updateButtonStates()
  {
    int flag;
    int viewportTop = viewport.getViewPosition().y;
    int viewportBottom = viewportTop + viewport.getExtentSize().height;
    flag = branchFlag;

    if(viewportTop >= topSpace)
    {
      upButton.setEnabled(true);
      upButton.setIcon(upIcon);
      upButton.setVisible(true);
      if(flag != 0)
      {
    	  upButton.setEnabled(false);
	      upButton.setIcon(null);
	      upButton.setVisible(false);
      }
    } else
    {
      upButton.setEnabled(false);
      upButton.setIcon(null);
      upButton.setVisible(false);
    }
  
    if(viewportBottom < contentSheet.getHeight() - bottomSpace)
    {
      downButton.setEnabled(true);
      downButton.setIcon(downIcon);
      downButton.setVisible(true);
      if(flag == 0)
        return;
    }
    downButton.setEnabled(false);
    downButton.setIcon(null);
    downButton.setVisible(false);
  }

  /* Decodes an obfuscated resource string. */
  private static String decodePath(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
      case 0:
        key = 29;
        break;
      case 1:
        key = 18;
        break;
      case 2:
        key = 82;
        break;
      case 3:
        key = 23;
        break;
      default:
        key = 87;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /* Decodes the obfuscated color key used by the content sheet. */
  private static String decodeColorKey(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
      case 0:
        key = 87;
        break;
      case 1:
        key = 11;
        break;
      case 2:
        key = 76;
        break;
      case 3:
        key = 12;
        break;
      default:
        key = 92;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  static 
  {
    String as[] = new String[10];
    as[0] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?6x s? x;q}$r%3b<p");
    as[1] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?6x s?6~$|p>r33b<p");
    as[2] = decodePath("y}%y\u0015hf&x9");
    as[3] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?6x s?\"e2na7sym|5");
    as[4] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?'gzm`7d$xv|g9z");
    as[5] = decodePath("hb\u0010b#i}<");
    as[6] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?'gzy{!v5qw69'su");
    as[7] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?'gzo}>{8kw 9'su");
    as[8] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?'gym|5");
    as[9] = decodePath("~}?89ry;vxj{6p2ia}~:|u7dxnq x;q?6x s<\"y0");
    resourcePaths = as;
  }
}
