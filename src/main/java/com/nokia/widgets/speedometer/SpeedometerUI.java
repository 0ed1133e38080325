/*
 * Installed on a speedometer, this UI listens to every property change to revalidate and repaint,
 * and sizes the component from the radius plus a glow margin. Painting fits a radius into the area
 * inside the insets, then draws the dial, ticks and labels, texts and pointer in that order, so
 * later layers cover earlier ones. Every position on the arc comes from angleOf, which maps a
 * value linearly onto the angle range.
 */
package com.nokia.widgets.speedometer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RadialGradientPaint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import com.nokia.laf.util.LafUtil;

/**
 * Paints a {@link Speedometer}: a round dial in the background colour, major
 * and minor ticks with labels in the foreground colour along the arc from the
 * minimum angle to the maximum angle, a pointer at the current value, the
 * value and the text below the centre, and an optional glow around the dial.
 * Angles are in radians, clockwise from three o'clock.
 */
public class SpeedometerUI<T extends Number> extends ComponentUI implements PropertyChangeListener {

    public static boolean flag;

    /**
     * Margin kept around the dial on each side for the glow, both in the preferred size and when
     * fitting the radius in paint.
     */
    private static final int GLOW_WIDTH = 8;
    private static final int MAJOR_TICK_LENGTH = 12;
    private static final int MINOR_TICK_LENGTH = 6;
    /**
     * Used only when no minor spacing is set: a major step of 10 gives a minor step of 2.
     */
    private static final int MINOR_TICKS_PER_MAJOR = 5;

    private Speedometer<T> speedometer;

    @Override
    @SuppressWarnings("unchecked")
    public void installUI(JComponent c) {
        // The other methods read this field, so they depend on installUI having run first.
        speedometer = (Speedometer<T>) c;
        speedometer.addPropertyChangeListener(this);
    }

    @Override
    public void uninstallUI(JComponent c) {
        speedometer.removePropertyChangeListener(this);
        speedometer = null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any property, whatever its name, leads to revalidation, since a new radius changes the
        // preferred size.
        speedometer.revalidate();
        speedometer.repaint();
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Insets insets = c.getInsets();
        // A radius of 100 with the 8-pixel glow asks for 216 by 216 plus the insets.
        int size = 2 * (speedometer.getRadius() + GLOW_WIDTH);
        return new Dimension(size + insets.left + insets.right, size + insets.top + insets.bottom);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Insets insets = c.getInsets();
        int width = c.getWidth() - insets.left - insets.right;
        int height = c.getHeight() - insets.top - insets.bottom;
        // The set radius shrinks to fit: a 150 by 100 area with radius 80 gives min(80, 50 - 8) =
        // 42.
        double radius = Math.min(speedometer.getRadius(), Math.min(width, height) / 2d - GLOW_WIDTH);
        // The radius is zero or negative when the area is no wider or taller than twice the glow
        // width; then nothing is drawn.
        if (radius <= 0) {
            return;
        }
        double cx = insets.left + width / 2d;
        double cy = insets.top + height / 2d;
        // A copy keeps the hints, strokes and paints set here from reaching the caller's Graphics;
        // it is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        LafUtil.setupRendering(g2);
        paintDial(g2, cx, cy, radius);
        // Ticks start inside the inner margin, and the pointer is shortened by a further minor
        // tick length so its tip stays inside the ticks.
        paintTicks(g2, cx, cy, radius - speedometer.getInnerMargin());
        paintTexts(g2, cx, cy, radius);
        paintPointer(g2, cx, cy, radius - speedometer.getInnerMargin() - MINOR_TICK_LENGTH);
        g2.dispose();
    }

    private void paintDial(Graphics2D g2, double cx, double cy, double radius) {
        if (speedometer.isShowOuterGlow()) {
            float outer = (float) radius + GLOW_WIDTH;
            Color glow = speedometer.getPointerColor();
            // The gradient starts at the dial edge (radius 100 gives 100 / 108) at alpha 120 and
            // fades to transparent at the outer circle; the dial fill then covers the inner part.
            g2.setPaint(new RadialGradientPaint((float) cx, (float) cy, outer,
                    new float[] { (float) (radius / outer), 1f },
                    new Color[] { LafUtil.withAlpha(glow, 120), LafUtil.withAlpha(glow, 0) }));
            g2.fill(new Ellipse2D.Double(cx - outer, cy - outer, 2 * outer, 2 * outer));
        }
        Ellipse2D dial = new Ellipse2D.Double(cx - radius, cy - radius, 2 * radius, 2 * radius);
        g2.setColor(speedometer.getBackground());
        g2.fill(dial);
        g2.setColor(LafUtil.withAlpha(speedometer.getForeground(), 90));
        g2.setStroke(new BasicStroke(2f));
        g2.draw(dial);
    }

    private void paintTicks(Graphics2D g2, double cx, double cy, double outer) {
        double minimum = speedometer.getMinimum().doubleValue();
        double maximum = speedometer.getMaximum().doubleValue();
        // A set tick spacing wins over the major spacing; the minor step falls back to a fifth of
        // the major step.
        double majorStep = speedometer.getTickSpacing() != null ? speedometer.getTickSpacing().doubleValue()
                : speedometer.getMajorTickSpacing();
        double minorStep = speedometer.getMinorTickSpacing() != null
                ? speedometer.getMinorTickSpacing().doubleValue() : majorStep / MINOR_TICKS_PER_MAJOR;
        g2.setColor(speedometer.getForeground());
        // The positive step check keeps the loop from never ending on a zero step.
        if (speedometer.isPaintMinorTicks() && minorStep > 0) {
            g2.setStroke(new BasicStroke(1f));
            // Allowing a thousandth of a step past the maximum keeps the last tick despite
            // rounding: three additions of 0.1 give 0.30000000000000004, just above a maximum of
            // 0.3.
            for (double v = minimum; v <= maximum + minorStep / 1000; v += minorStep) {
                paintTick(g2, cx, cy, angleOf(v), outer, MINOR_TICK_LENGTH);
            }
        }
        if (speedometer.isPaintMajorTicks() && majorStep > 0) {
            g2.setStroke(new BasicStroke(3f));
            for (double v = minimum; v <= maximum + majorStep / 1000; v += majorStep) {
                paintTick(g2, cx, cy, angleOf(v), outer, MAJOR_TICK_LENGTH);
            }
        }
        int count = speedometer.getTickLabelCount();
        if (speedometer.isPaintLabels() && count > 0) {
            g2.setFont(speedometer.getFont());
            FontMetrics metrics = g2.getFontMetrics();
            // The label centres sit 4 pixels inside the major ticks, with half the font height
            // added so the text does not touch them.
            double labelRadius = outer - MAJOR_TICK_LENGTH - 4 - metrics.getHeight() / 2d;
            // A count of 4 over 0 to 100 draws five labels: 0, 25, 50, 75 and 100, both ends
            // included.
            for (int i = 0; i <= count; i++) {
                double v = minimum + i * (maximum - minimum) / count;
                double angle = angleOf(v);
                String label = speedometer.formatTickLabel(v);
                double x = cx + labelRadius * Math.cos(angle) - metrics.stringWidth(label) / 2d;
                // Adding half of ascent minus descent to the baseline centres the text vertically
                // on the point of the arc.
                double y = cy + labelRadius * Math.sin(angle) + (metrics.getAscent() - metrics.getDescent()) / 2d;
                g2.drawString(label, (float) x, (float) y);
            }
        }
    }

    private static void paintTick(Graphics2D g2, double cx, double cy, double angle, double outer, int length) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // The tick runs from the outer radius inward by its length along the angle.
        g2.draw(new Line2D.Double(cx + outer * cos, cy + outer * sin, cx + (outer - length) * cos,
                cy + (outer - length) * sin));
    }

    private void paintTexts(Graphics2D g2, double cx, double cy, double radius) {
        // The texts begin 0.45 radius below the centre; drawCentered returns the y below the
        // value, so the text is stacked under it.
        float y = (float) (cy + radius * 0.45);
        if (speedometer.isValueDisplayed() && speedometer.getValue() != null) {
            g2.setColor(speedometer.getForeground());
            g2.setFont(speedometer.getCurrentValueFont());
            y = drawCentered(g2, speedometer.formatValue(speedometer.getValue().doubleValue()), cx, y);
        }
        String text = speedometer.getText();
        if (text != null && text.length() > 0) {
            g2.setColor(speedometer.getForeground());
            g2.setFont(speedometer.getTextFont());
            drawCentered(g2, text, cx, y);
        }
    }

    /**
     * Draws the text centred on x with its top at y.
     *
     * @return the y below the text
     */
    private static float drawCentered(Graphics2D g2, String text, double cx, float y) {
        FontMetrics metrics = g2.getFontMetrics();
        // The y passed in is the top of the text, so the baseline lies one ascent lower.
        g2.drawString(text, (float) (cx - metrics.stringWidth(text) / 2d), y + metrics.getAscent());
        return y + metrics.getHeight();
    }

    private void paintPointer(Graphics2D g2, double cx, double cy, double length) {
        T value = speedometer.getValue();
        if (value == null) {
            return;
        }
        double angle = angleOf(value.doubleValue());
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // The half-width of the needle is a 25th of its length but at least 3 pixels: a length of
        // 100 gives 4.
        double base = Math.max(3, length / 25);
        Path2D needle = new Path2D.Double();
        needle.moveTo(cx + length * cos, cy + length * sin);
        // The two side points lie at plus and minus base along (-sin, cos), square to the pointer;
        // the tail point is 2 * base behind the centre.
        needle.lineTo(cx - base * sin, cy + base * cos);
        needle.lineTo(cx - 2 * base * cos, cy - 2 * base * sin);
        needle.lineTo(cx + base * sin, cy - base * cos);
        needle.closePath();
        g2.setColor(speedometer.getPointerColor());
        g2.fill(needle);
        // The hub of radius 2 * base covers the needle's base at the centre.
        double hub = 2 * base;
        g2.setColor(speedometer.getForeground());
        g2.fill(new Ellipse2D.Double(cx - hub, cy - hub, 2 * hub, 2 * hub));
    }

    /**
     * @return the angle of the value, kept between the minimum and maximum angle
     */
    private double angleOf(double value) {
        double minimum = speedometer.getMinimum().doubleValue();
        double maximum = speedometer.getMaximum().doubleValue();
        // A range with maximum not above minimum puts every value at the minimum angle; clamping
        // pins values outside the range to the ends, so 250 in 0 to 200 gives 1.25, then 1.
        double fraction = maximum > minimum ? (value - minimum) / (maximum - minimum) : 0;
        fraction = Math.max(0, Math.min(1, fraction));
        return speedometer.getMinAngle() + fraction * (speedometer.getMaxAngle() - speedometer.getMinAngle());
    }
}
