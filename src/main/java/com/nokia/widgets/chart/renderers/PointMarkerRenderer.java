package com.nokia.widgets.chart.renderers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.data.DataPoint;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.util.PlatformUtil;

/**
 * <p> Renders all the series points to the chart's canvas.
 */

public class PointMarkerRenderer extends BaseRenderer implements MouseMotionListener, MouseListener {
    private static final double EPSILON = 0.00001;
    private static final double NO_VALUE = -1.0d;
    private static final double MARKER_SIZE = 6.0d;
    private static final int CLIP_MARGIN = 10;

    private Line2D.Double line = new Line2D.Double();
    private Ellipse2D.Double highlightRing = new Ellipse2D.Double();
    private Rectangle lastBounds;
    private Map<DataSeries, List<PointInfo>> seriesPoints;
    private Stroke outlineStroke;     // null unless a line width is configured

    // Style property keys, stored encoded
    private static final String[] PROPERTY_KEYS;

    static {
        String[] encoded = { "=k-%DPk%0X\u0012j+?D,j\"0c\u0017y)", "=k-%DPk#!U\u000c@#;_\u000c", "=k-%DPk#!U\u000c@#;_\u000c", "=k-%DPn-%[\u001bq\u0003\"D\u0012j\"2s\u0011o#%", "=k-%DPn-%[\u001bq\u0003\"D\u0012j\"2s\u0011o#%", "=k-%DPo)0U\u0010g\u00016B\u0015f>\u0004Y\u0004f", "=k-%DPq)'\\\u001f`)\u0004U\u000cj)$r\u0007M-:U", "=k-%DPq)'\\\u001f`)\u0004U\u000cj)$r\u0007M-:U", "=k-%DPn-%[\u001bq?\u0012^\u001fa 2T", "=k-%DPn-%[\u001bq\u001f?Q\u000ef?\u0001Y\rj.;U", "=k-%DPg-%[\u001bq\u0000>^\u001bp", "=k-%DPs#>^\nP%-U", "=k-%DPo%9U)j(#X" };
        PROPERTY_KEYS = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            PROPERTY_KEYS[n] = decode(encoded[n]);
        }
    }

    /**
     * Decodes a string stored with a five-character XOR key.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    public PointMarkerRenderer() {
        super();
        this.padding = 0;
        this.seriesPoints = new HashMap<DataSeries, List<PointInfo>>();
    }

    private void drawSeries(Graphics2D g2d, DataSeries currentSeries, ChartContext context, Double pointSize) {
        double lastPixelX = NO_VALUE;
        double lastPixelY = NO_VALUE;
        boolean inverseDirection = currentSeries.isVisible();
        int markerType = currentSeries.getRenderMode();

        Color color = currentSeries.getColor();
        if ((Boolean)properties.get(PROPERTY_KEYS[10])) {
            color = color.darker();
        }

        List<PointInfo> pointInfoList = new ArrayList<PointInfo>();
        List<DataPoint> pointSet = currentSeries.getPoints();
        Object pointLabels = currentSeries.getLabels();
        List<Point> cachedPoints = new ArrayList<Point>();
        boolean linedPoints = (Boolean)properties.get(PROPERTY_KEYS[9]);
        boolean showMarker = (Boolean)properties.get(PROPERTY_KEYS[8]);
        Number currentValue = null;
        Map<Object, Icon> icons = currentSeries.getIcons();
        Icon icon  = null;
        Icon lastIcon = null;
        final Rectangle bounds = context.getBounds();
        drawLabels(context);

        for(int i = 0; i < pointSet.size(); i++) {
            if(pointSet.get(i) != null) {
                DataPoint currentPoint = pointSet.get(i);
                icon = resolveIcon(icons, currentPoint, currentSeries);
                currentValue = getValue(currentPoint);
                double pixelX = context.toPixelX(currentPoint.getX());

                // Reduce number of points being considered (within margins)
                if(pixelX < context.getMinPixelX() - CLIP_MARGIN)
                    continue;
                if(pixelX > context.getMaxPixelX() + CLIP_MARGIN && !loopGuard)
                    continue;

                double pixelY;
                if(inverseDirection)
                    pixelY = context.toPixelYInverted(currentPoint.getY());
                else
                    pixelY = context.toPixelY(currentPoint.getY());

                //Check whether current point is to be marked, if so add it to marker list
                if(showMarker) {
                    Ellipse2D.Double marker = createMarker(pixelX, pixelY, currentPoint, currentSeries.isVisible(), 
                    											pointSize, context);
                    PointInfo p = new PointInfo(pixelX, pixelY, marker, color, markerType, pointSize != null ? pointSize : MARKER_SIZE, icon );
                    pointInfoList.add(p);
                }

                //Draw line between two points
                boolean currentValIsDefined = !PlatformUtil.doubleEquals(currentValue.doubleValue(), ChartDefaults.MIN_SENTINEL, EPSILON);
                boolean currentValIsOnChart = !PlatformUtil.doubleEquals(currentValue.doubleValue(), ChartDefaults.MAX_SENTINEL, EPSILON);
                boolean hasLastPoint = !PlatformUtil.isEqual(lastPixelX, NO_VALUE)
                										&& !PlatformUtil.isEqual(lastPixelY, NO_VALUE);
                if((hasLastPoint && currentValIsDefined) && (!PlatformUtil.doubleEquals(lastPixelY, 
                											ChartDefaults.MIN_SENTINEL, EPSILON)) && (currentValIsOnChart) 
                											&& (!PlatformUtil.doubleEquals(lastPixelY, ChartDefaults.MAX_SENTINEL, EPSILON)))
                    drawLine(g2d, lastPixelX, lastPixelY, pixelX, pixelY);

                //Draw markers for the last and current points
                if(linedPoints && currentValIsDefined && currentValIsOnChart) {
                    if(hasLastPoint)
                    drawMarker(g2d, lastPixelX, lastPixelY, pointSize, markerType, lastIcon);
                    drawMarker(g2d, pixelX, pixelY, pointSize, markerType, icon);                 
                 }

                cachedPoints.add(new Point((int)pixelX, (int)pixelY));

                if(pointLabels !=  null && currentValIsDefined && currentValIsOnChart) {
                    Object label = null;
                    if(pointLabels instanceof Object[])
                        label = ((Object[])pointLabels)[i];
                    else
                        label = pointLabels;

                    double labelYCoordinate = inverseDirection ? context.toPixelYInverted(label) : context.toPixelY(label);

                    if(labelYCoordinate > pixelY)
                        drawHighlight(g2d, currentSeries.getHighlightColor() != null ? currentSeries.getHighlightColor() : color, pixelX, pixelY);
                }

                lastIcon = icon;
                
                if(currentValIsOnChart)
                    lastPixelX = pixelX;
                
                if(currentValIsDefined) {
                    if(currentValIsOnChart)
                        lastPixelY = loopGuard ? ChartDefaults.MIN_SENTINEL : pixelY;
                }
               	else
                	lastPixelY = ChartDefaults.MIN_SENTINEL;
            }
        }

        if(lastBounds != null && lastBounds.getHeight() != bounds.getHeight())
            pointsBySeries.clear();

        if(showMarker && !pointsBySeries.keySet().contains(currentSeries)) { //If series doesn't exist in collection, add to list
            if(properties.get(PROPERTY_KEYS[7]) == null 
            				|| !((Boolean)properties.get(PROPERTY_KEYS[6]))) {
                seriesPoints.put(currentSeries, pointInfoList);
            } else {
                DataSeries entryExistsFor = null;
                for (Iterator<DataSeries> i = seriesPoints.keySet().iterator(); i.hasNext();) {
                    DataSeries renderedSeries = i.next();
                    if (renderedSeries.getName().equals(currentSeries.getName())) {
                        entryExistsFor = renderedSeries;
                        break;
                    }
                }

                if(entryExistsFor != null) {
                    seriesPoints.remove(entryExistsFor);
                }
                seriesPoints.put(currentSeries, pointInfoList);
            }
        }
        pointsBySeries.put(currentSeries, cachedPoints);
        lastBounds = new Rectangle(bounds);
    }

    protected Number getValue(DataPoint point) {
        if(point.isNumeric())
            return point.getNumericValue();
        else
            return point.getRawValue();
    }

    /**
     * Draws a line between two points, using the outline stroke if one is set.
     */
    protected void drawLine(Graphics2D g2d, double x1, double y1, double x2, double y2) {
        Stroke previousStroke = g2d.getStroke();
        if(outlineStroke != null)
            g2d.setStroke(outlineStroke);
        line.setLine(x1, y1, x2, y2);
        g2d.draw(line);
        g2d.setStroke(previousStroke);
    }

    /**
     * <p> Draws a marker centred on the point: 0 circle, 1 square, 2 triangle, 3 icon.
     */
    private void drawMarker(Graphics2D g2d, double pixelX, double pixelY, Double size, int markerType, Icon icon) {
        if(size == null || size <= 0)
            return;

        double sizeX = size;
        double sizeY = sizeX;

        double x = pixelX - sizeX / 2;
        double y = pixelY - sizeY / 2;

        Color previousColor = g2d.getColor();
        Color color = (Color)properties.get(PROPERTY_KEYS[3]) != null ? 
        				(Color)properties.get(PROPERTY_KEYS[4]) : ChartDefaults.DEFAULT_COLOR;
        if(markerType == 1) {
            g2d.setColor(color);
            Rectangle2D.Double outline = new Rectangle2D.Double();
            outline.setFrame(x - 1, y - 1, sizeX + 2, sizeY + 2);
            g2d.fill(outline);

            g2d.setColor(previousColor);
            Rectangle2D.Double point = new Rectangle2D.Double();
            point.setFrame(x, y, sizeX, sizeY);
            g2d.fill(point);

            if(!loopGuard)
                return;
        }

        if(markerType == 0) {
            g2d.setColor(color);
            g2d.fillOval((int)x - 1, (int)y - 1, (int)sizeX + 2, (int)sizeY + 2);

            g2d.setColor(previousColor);
            g2d.fillOval((int)x, (int)y, (int)sizeX, (int)sizeY);
            if(!loopGuard)
                return;
        }

        if(markerType == 2) {
            g2d.setColor(color);
            Polygon outlineTriangle = new Polygon();
            outlineTriangle.addPoint((int)x - 2, (int)(y + sizeY + 1));
            outlineTriangle.addPoint((int)pixelX, (int)y - 2);
            outlineTriangle.addPoint((int)(x + sizeX + 2), (int)(y + sizeY + 1));
            g2d.fillPolygon(outlineTriangle);

            g2d.setColor(previousColor);
            Polygon triangle = new Polygon();
            triangle.addPoint((int)x, (int)(y + sizeY));
            triangle.addPoint((int)pixelX, (int)y);
            triangle.addPoint((int)(x + sizeX), (int)(y + sizeY));
            g2d.fillPolygon(triangle);
            if(!loopGuard)
                return;
        }

        if (markerType == 3) {
            if (icon != null) {
                if (icon instanceof ImageIcon) {
                    Image img = ((ImageIcon)icon).getImage();
                    g2d.drawImage(img, (int)x, (int)y, 8, 8, null);
                    if (!loopGuard) {
                        return;
                    }
                }

                g2d.setColor(color);
                g2d.fillOval((int)x - 1, (int)y - 1, (int)sizeX + 2, (int)sizeY + 2);

                g2d.setColor(previousColor);
                g2d.fillOval((int)x, (int)y, (int)sizeX, (int)sizeY);
                if (!loopGuard) {
                    return;
                }
            }

            g2d.setColor(color);
            g2d.fillOval((int)x - 1, (int)y - 1, (int)sizeX + 2, (int)sizeY + 2);

            g2d.setColor(previousColor);
            g2d.fillOval((int)x, (int)y, (int)sizeX, (int)sizeY);
        }
    }

    private Ellipse2D.Double createMarker(double x, double y, DataPoint point, boolean inverse, Double size, ChartContext context) {
        Ellipse2D.Double marker = null;

        if(size != null)
            marker = new Ellipse2D.Double(x - size / 2, y - size / 2, size, size);

        if(marker == null || loopGuard)
            marker = new Ellipse2D.Double(x - 3, y - 3, MARKER_SIZE, MARKER_SIZE);

        if(point == null)
            return marker;

        context.applyStyle(marker, PointStyler.styleFor(point, inverse, null));
        return marker;
    }

    private void drawHighlight(Graphics2D g2d, Color color, double pixelX, double pixelY) {
        Double ringSize = (Double)properties.get(PROPERTY_KEYS[0]);
        if(ringSize == null || ringSize <= 0) return;

        Color previousColor = g2d.getColor();
        g2d.setColor(color);
        highlightRing.setFrame(pixelX - ringSize/2, pixelY - ringSize/2, ringSize, ringSize);
        g2d.draw(highlightRing);
        g2d.setColor(previousColor);
    }

    private Ellipse2D.Double createHoverShape(double x, double y) {
        Ellipse2D.Double hoverShape = new Ellipse2D.Double();
        double hoverSize = 13;
        hoverShape.setFrame(x - hoverSize / 2 - 0.5, y - hoverSize / 2 - 0.5, hoverSize, hoverSize);
        return hoverShape;
    }

    @Override
    public void render(List<DataSeries> series, Graphics2D g2d, ChartContext context) {
        Float strokeWidth = (Float)properties.get(PROPERTY_KEYS[12]);
        if(strokeWidth != null) {
            outlineStroke = new BasicStroke(strokeWidth);
            if(loopGuard)
                outlineStroke = null;
        }
        else
            outlineStroke = null;

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        for(int i = series.size() - 1 ; i >= 0; i--) {
            DataSeries currentSeries = series.get(i);
            Double pointSize = (Double)properties.get(PROPERTY_KEYS[11]);
            g2d.setColor(currentSeries.getColor());

            if(currentSeries.getPointCount() > 0)
                drawSeries(g2d, currentSeries, context, pointSize);
        }
        drawSeries(series, g2d);

        int minDistance = Integer.MAX_VALUE;
        PointInfo closestToCursor = null;

        for(DataSeries currentSeries : seriesPoints.keySet()) {
            if(!series.contains(currentSeries)) 
            	continue;
            for(PointInfo p : seriesPoints.get(currentSeries)) {
                if(p.getDistance() > -1 && p.getDistance() < minDistance) {
                    closestToCursor = p;
                    minDistance = p.getDistance();
                }
            }
        }
        if(closestToCursor != null)
            drawHoveredPoint(g2d, closestToCursor);
    }

    @Override
    public Image createLegendImage(DataSeries series, Dimension size) {
        Image image = new java.awt.image.BufferedImage(size.width, size.height, java.awt.image.BufferedImage.TYPE_INT_ARGB);

        Graphics g = image.getGraphics();
        Object oldHints = LafUtil.applyHints(g);

        g.setColor(series.getColor());
        g.drawLine(0, size.height / 2, (0 + size.width), (size.height / 2));


        int pointSizeX = (int)(size.width * .48);
        int pointSizeY = (int)(size.height * .48);
        Number pointSizeNum = (Number)properties.get(PROPERTY_KEYS[5]);
        int markerType = series.getRenderMode();

        if(pointSizeNum != null && pointSizeNum.doubleValue() > 0) {
            int x = (size.width / 2) - pointSizeX / 2;
            int y = (size.height / 2) - pointSizeY / 2;

            if(markerType == 1) {
                g.fillRect(x, y, pointSizeX, pointSizeY);
                if(!loopGuard) {
                    LafUtil.restoreHints(g, oldHints);
                    g.dispose();
                    return image;
                }
            }

            if(markerType == 0) {
                g.fillOval(x, y, pointSizeX, pointSizeY);
                if(!loopGuard) {
                    LafUtil.restoreHints(g, oldHints);
                    g.dispose();
                    return image;
                }
            }
            if(markerType == 2) {
                y--;
                Polygon triangle = new Polygon();
                triangle.addPoint(x, y + pointSizeY);
                triangle.addPoint(x + pointSizeX / 2, y);
                triangle.addPoint(x + pointSizeX, y + pointSizeY);
                g.fillPolygon(triangle);
            }
        }
        LafUtil.restoreHints(g, oldHints);
        g.dispose();
        return image;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
        mouseMoved(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        for(DataSeries currentSeries : seriesPoints.keySet()) {
            for(PointInfo p : seriesPoints.get(currentSeries)) {
                p.updateDistance(e.getPoint());
            }
        }
    }

    private void drawHoveredPoint(Graphics2D g2d, PointInfo p) {
        Color hoverOutline = (Color)properties.get(PROPERTY_KEYS[1]) != null ? 
        					(Color)properties.get(PROPERTY_KEYS[2]) : ChartDefaults.DEFAULT_COLOR;

        Color previousColor = g2d.getColor();
        g2d.setColor(hoverOutline);
        Stroke hoverStroke = new BasicStroke(2.0f);
        g2d.setStroke(hoverStroke);
        g2d.fill(createHoverShape(p.getX(), p.getY()));

        g2d.setColor(p.getColor());
        drawMarker(g2d, p.getX(), p.getY(), p.getSize(), p.getMarkerType(), p.getIcon());
        g2d.draw(createHoverShape(p.getX(), p.getY()));

        g2d.setColor(previousColor);
    }

    private Icon resolveIcon(Map<Object, Icon> icons, DataPoint dataPoint, DataSeries series) {
        if (icons != null) {
            Icon icon = icons.get(dataPoint);
            if (icon != null) {
                return icon;
            }
        }
        return series.getIcon();
    }

    private class PointInfo {
        private int distance = -1;
        private double x, y;
        private Shape shape;
        private Color color;
        
        protected int markerType;
        protected Icon icon;
        protected double size;
        
        public PointInfo(double x, double y, Shape shape, Color color, int markerType, double size, Icon icon) {
            this.x = x;
            this.y = y;
            this.shape = shape;
            this.color = color;
            this.markerType = markerType;
            this.size = size;
            this.icon = icon;
        }

        public int updateDistance(Point p) {
            Rectangle shapeBounds = shape.getBounds();
            if(shape.contains(p)) {
                int midX = shapeBounds.x + shapeBounds.width / 2;
                int midY = shapeBounds.y + shapeBounds.height / 2;

                distance = Math.abs(midX - p.x) + Math.abs(midY - p.y);
                if(loopGuard)
                    distance = -1;
            } else
                distance = -1;
            return distance;
        }

        public Color getColor() {
            return this.color;
        }

        public int getDistance() {
            return this.distance;
        }

        public double getX() {
            return this.x;
        }

        public double getY() {
            return this.y;
        }

        public int getMarkerType() {
            return markerType;
        }

        public Icon getIcon() {
            return icon;
        }

        public double getSize() {
            return size;
        }
    }
}
