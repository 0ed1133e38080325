package com.nokia.widgets.progress.views;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.balloon.BalloonFrame;
import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.models.ProgressItem;
import com.nokia.widgets.progress.models.SimpleProgressModel;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ProgressListView
  extends AbstractProgressView
{
  protected static final int indentStep = 22;
  protected static final int minHeight = 55;
  public static final int pageSize = 17;
  protected Map icons;
  protected List labels = new ArrayList();
  protected JPanel contentPanel;
  protected JPanel detailPanel;
  protected String title;
  protected int state;
  protected ImageIcon nextIcon = ResourceStrings.getIcon(strings[7]);
  protected ImageIcon spacerIcon = ResourceStrings.getIcon(strings[8]);
  protected Map balloons = new HashMap();
  protected SimpleProgressModel model;
  protected boolean hasBalloons = false;
  
  private int preferredHeight = -1;
  
  public ProgressListView(ProgressController controller)
  {
    super(controller);
    this.icons = new HashMap();
    
    this.icons.put(Integer.valueOf(ProgressItem.WAITING), IconFactory.getWaitingIcon());
    this.icons.put(Integer.valueOf(ProgressItem.RUNNING), IconFactory.getRunningIcon());
    this.icons.put(Integer.valueOf(ProgressItem.DONE), IconFactory.getFinishedIcon());
    this.icons.put(Integer.valueOf(2), IconFactory.getStoppedIcon());
    this.icons.put(Integer.valueOf(ProgressItem.FAILED), IconFactory.getFailedIcon());
    this.icons.put(Integer.valueOf(5), IconFactory.getCancelledIcon());
    this.icons.put(Integer.valueOf(6), IconFactory.getStoppedIcon());
    initPanels();
    setupView();
  }
  
  @Override
  protected void initPanels()
  {
    super.initPanels();
    
    this.contentPanel = new JPanel();
    this.contentPanel.setOpaque(false);
    this.contentPanel.setDoubleBuffered(true);
    this.contentPanel.setLayout(new BoxLayout(this.contentPanel, 1));
  }
  
  @Override
  protected void buildLayout()
  {
    boolean flag = flowFlag;
    super.buildLayout();
    
    this.model = ((SimpleProgressModel)this.controller.getModel());
    
    setLayout(new BorderLayout());
    add(this.contentPanel, strings[2]);
    
    rebuildRows(0);
    
    this.detailPanel = new JPanel();
    this.detailPanel.setOpaque(false);
    this.detailPanel.setLayout(new BoxLayout(this.detailPanel, 0));
    
    Box rowBox = Box.createHorizontalBox();
    Box captionColumn = Box.createVerticalBox();
    Box valueColumn = Box.createVerticalBox();
    if (this.model.showsFirstRow())
    {
      captionColumn.add(this.firstCaption);
      valueColumn.add(this.firstValue);
    }
    if (this.model.showsSecondRow())
    {
      captionColumn.add(Box.createRigidArea(new Dimension(0, 6)));
      valueColumn.add(Box.createRigidArea(new Dimension(0, 6)));
      
      this.secondValue.setBorder(this.secondCaption.getBorder());
      
      captionColumn.add(this.secondCaption);
      valueColumn.add(this.secondValue);
    }
    captionColumn.add(Box.createVerticalGlue());
    valueColumn.add(Box.createVerticalGlue());
    
    rowBox.add(captionColumn);
    rowBox.add(Box.createHorizontalStrut(6));
    rowBox.add(valueColumn);
    rowBox.add(Box.createHorizontalGlue());
    
    Box sideColumn = Box.createVerticalBox();
    if (this.model.showsSideComponent())
    {
      sideColumn.add(Box.createRigidArea(new Dimension(0, 2)));
      sideColumn.add(this.sideComponent);
      sideColumn.add(Box.createVerticalGlue());
      
      rowBox.add(sideColumn);
    }
    if ((this.model.showsSideComponent()) || (this.model.showsFirstRow()) || (this.model.showsSecondRow()))
    {
      int width = Math.max(this.contentPanel.getPreferredSize().width, this.firstCaption.getMinimumSize().width + this.firstValue.getMinimumSize().width);
      width += 12;
      sizing:
      {
        if (this.preferredHeight <= -1)
        {
          this.detailPanel.setMinimumSize(new Dimension(width, minHeight));
          if (!flag) {
            break sizing;
          }
        }
        this.detailPanel.setMinimumSize(new Dimension(width, this.preferredHeight));
      }
      this.detailPanel.setPreferredSize(this.detailPanel.getMinimumSize());
    }
    this.detailPanel.add(rowBox);
    
    add(this.detailPanel, strings[1]);
    
    updateDisplay();
    if (LafUtil.debugMode) {
      flowFlag = !flag;
    }
  }
  
  @Override
  public void release()
  {
    super.release();
    hideBalloons();
  }
  
  public void addBalloon(String key, BalloonFrame balloon)
  {
    this.balloons.put(key, balloon);
    this.hasBalloons = true;
    scheduleRefresh();
    balloon.showBalloon();
  }
  
  public void addBalloonText(String key, String message, String title, int type)
  {
    BalloonFrame balloon = new BalloonFrame(this.contentPanel, SwingUtilities.getWindowAncestor(this), title, message, type);
    addBalloon(key, balloon);
  }
  
  public void addBalloonAction(String key, String message, String title, int type, Action action)
  {
    BalloonFrame balloon = new BalloonFrame(this.contentPanel, SwingUtilities.getWindowAncestor(this), title, message, type);
    balloon.setAction(action);
    addBalloon(key, balloon);
  }
  
  public void hideBalloons()
  {
    boolean flag = flowFlag;
    Iterator iterator = this.balloons.values().iterator();
    // while flowFlag is set, the first pass runs before the bound check
    boolean skipCheck = flag;
    while (skipCheck || iterator.hasNext())
    {
      skipCheck = false;
      ((BalloonFrame)iterator.next()).hideBalloon();
    }
    this.balloons.clear();
  }
  
  public void setPreferredHeight(int height)
  {
    this.preferredHeight = height;
  }
  
  protected void rebuildRows(int firstIndex)
  {
    boolean flag = flowFlag;
    int start = firstIndex;
    this.contentPanel.removeAll();
    if (start == -1) {
      start = 0;
    }
    this.labels.clear();
    
    JLabel spacerLabel = new JLabel("");
    spacerLabel.setPreferredSize(new Dimension(this.spacerIcon.getIconWidth(), this.spacerIcon.getIconHeight()));
    
    List items = this.model.getItems();
    int end = items.size();
    if (end == 0) {
      return;
    }
    if (this.model.isPaged())
    {
      if (start + pageSize > items.size()) {
        start = Math.max(0, items.size() - pageSize);
      }
      end = Math.min(start + pageSize, items.size());
    }
    boolean atFirstPage = start == 0;
    
    boolean atLastPage = start >= items.size() - pageSize;
    
    this.contentPanel.add(Box.createVerticalGlue());
    if ((this.model.isPaged()) && (items.size() > pageSize))
    {
      Box topBox = Box.createHorizontalBox();
      topBox.add(atFirstPage ? spacerLabel : new JLabel(this.spacerIcon));
      topBox.add(Box.createHorizontalGlue());
      this.contentPanel.add(topBox);
    }
    // while flowFlag is set, the first pass of each loop runs before its bound check
    boolean skipCheck = flag;
    for (int index = start; skipCheck || index < end; index++)
    {
      skipCheck = false;
      ProgressItem item = (ProgressItem)items.get(index);
      if ((item.isVisible()) || (flag))
      {
        Box row = Box.createHorizontalBox();
        int displayState = this.model.getDisplayState(item);
        javax.swing.Icon icon = (javax.swing.Icon)this.icons.get(Integer.valueOf(displayState));
        
        row.add(Box.createHorizontalStrut(measureIndent(item)));
        
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setName(item.getId());
        this.labels.add(iconLabel);
        
        row.add(iconLabel);
        row.add(Box.createHorizontalStrut(6));
        rowText:
        {
          if (item.hasChildren())
          {
            List children = this.model.getChildren(item.getId());
            int reached = 0;
            ProgressItem current = item;
            boolean skipChildCheck = flag;
            for (int childIndex = 0; skipChildCheck || childIndex < children.size(); childIndex++)
            {
              skipChildCheck = false;
              ProgressItem child = (ProgressItem)children.get(childIndex);
              if ((child.getState() == ProgressItem.RUNNING) || (child.getState() == ProgressItem.DONE) || (child.getState() == ProgressItem.FAILED))
              {
                current = child;
                reached = childIndex + 1;
              }
            }
            if ((item.getState() == ProgressItem.DONE) || (item.getState() == ProgressItem.FAILED) || (item.getState() == 5) || (item.getState() == 6))
            {
              row.add(LabelFactory.createLabel(new StringBuilder(String.valueOf(item.getText())).append(strings[5]).append(reached).append(strings[3]).append(children.size()).toString()));
              if (!flag) {
                break rowText;
              }
            }
            row.add(LabelFactory.createLabel(new StringBuilder(String.valueOf(item.getText())).append(strings[4]).append(reached).append(strings[6]).append(children.size()).append(" ").append(current.getText()).toString()));
            if (!flag) {
              break rowText;
            }
          }
          row.add(LabelFactory.createLabel(item.getText()));
        }
        row.add(Box.createHorizontalGlue());
        this.contentPanel.add(row);
        
        onRowBuilt(item);
        
        this.contentPanel.add(Box.createVerticalStrut(12));
      }
    }
    this.contentPanel.validate();
    skipCheck = flag;
    for (int labelIndex = 0; skipCheck || labelIndex < this.labels.size(); labelIndex++)
    {
      skipCheck = false;
      JLabel rowLabel = (JLabel)this.labels.get(labelIndex);
      if ((this.balloons.containsKey(rowLabel.getName())) && (rowLabel.isShowing())) {
        ((BalloonFrame)this.balloons.get(rowLabel.getName())).attachTo(rowLabel);
      }
    }
    if ((this.model.isPaged()) && (items.size() > pageSize))
    {
      Box bottomBox = Box.createHorizontalBox();
      bottomBox.add(atLastPage ? spacerLabel : new JLabel(this.nextIcon));
      bottomBox.add(Box.createHorizontalGlue());
      this.contentPanel.add(bottomBox);
    }
    this.contentPanel.revalidate();
  }
  
  protected void onRowBuilt(ProgressItem item) {}
  
  @Override
  protected void scheduleRefresh()
  {
    super.scheduleRefresh();
    EventQueue.invokeLater(new RefreshRunnable(this));
  }
  
  protected int measureIndent(ProgressItem item)
  {
    boolean flag = flowFlag;
    int indent = 0;
    ProgressItem current = item;
    boolean skipCheck = flag;
    while (skipCheck || current.getParent() != null)
    {
      skipCheck = false;
      indent += indentStep;
      current = current.getParent();
    }
    return indent;
  }
  
  @Override
  public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height)
  {
    boolean result = super.imageUpdate(image, infoflags, x, y, width, height);
    
    fireAction(new ProgressActionEvent(strings[0]));
    
    return result;
  }
  
  @Override
  public AccessibleContext getAccessibleContext()
  {
    if (null == this.accessibleContext) {
      this.accessibleContext = new AccessibleProgressListView();
    }
    return this.accessibleContext;
  }
  
  protected class AccessibleProgressListView
    extends AccessibleBaseProgressView
  {
    protected AccessibleProgressListView()
    {
      super();
    }
    
    @Override
    public String getAccessibleName()
    {
      if (null == this.accessibleName) {
        return ResourceStrings.getString(accessibleStrings[0]);
      }
      return this.accessibleName;
    }
    
    @Override
    public String getAccessibleDescription()
    {
      if (null == this.accessibleDescription) {
        return ResourceStrings.getString(accessibleStrings[1]);
      }
      return this.accessibleDescription;
    }
    
    private static final String[] accessibleStrings;
    static
    {
      String[] decoded = new String[2];
      for (int i = 0; i < decoded.length; i++) {
        decoded[i] = decode(new String[] {"c'P\"&V&L\t=@!i,1D{^&7V&L,6_0q$9V", "c'P\"&V&L\t=@!i,1D{^&7V&L,6_0{ 'P'V5 Z:Q"}[i]);
      }
      accessibleStrings = decoded;
    }
    
    // XORs each character with a repeating five-value mask
    private static String decode(String encoded)
    {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
        int mask;
        switch (i % 5)
        {
        case 0: 
          mask = 51;
          break;
        case 1: 
          mask = 85;
          break;
        case 2: 
          mask = 63;
          break;
        case 3: 
          mask = 69;
          break;
        default: 
          mask = 84;
        }
        chars[i] = ((char)(chars[i] ^ mask));
      }
      return new String(chars).intern();
    }
  }
  
  public static final String encodedKey;
  
  private static final String[] strings;
  static
  {
    encodedKey = decode("A7x\u0018\u0016t6d3\rb1A\u0016\u0001f");
    String[] decoded = new String[9];
    for (int i = 0; i < decoded.length; i++) {
      decoded[i] = decode(new String[] {"}$n\u0010\u0011e", "B*b\u000b\u000c", "R y\u000b\u0001c", ">", "1", "1", ">",
          "r*zP\n~.~\u001eKf,s\u0018\u0001e68\u0016\tp\"r\u000cKa7x\u0018\u0016t6dR\t~7rR\u0006t)x\u0008Ja+p",
          "r*zP\n~.~\u001eKf,s\u0018\u0001e68\u0016\tp\"r\u000cKa7x\u0018\u0016t6dR\t~7rR\u0005s*a\u001aJa+p"}[i]);
    }
    strings = decoded;
  }
  
  // XORs each character with a repeating five-value mask
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
      case 0: 
        mask = 17;
        break;
      case 1: 
        mask = 69;
        break;
      case 2: 
        mask = 23;
        break;
      case 3: 
        mask = 127;
        break;
      default: 
        mask = 100;
      }
      chars[i] = ((char)(chars[i] ^ mask));
    }
    return new String(chars).intern();
  }
}
