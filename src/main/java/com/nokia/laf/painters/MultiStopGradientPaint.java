/*
 * Paints a conical (sweep) gradient: each pixel's colour depends on its clockwise angle around a
 * centre point, measured from straight up. The constructor first makes the stops span 0 to 1. It
 * then passes them through buildStopMap, sorts the resulting positions, converts them to degrees
 * and precomputes per-channel slopes for each segment. createContext maps the centre into device
 * space and hands it to a GradientContext. That context's getRaster calls computeAngle for every
 * pixel and reads the shared stop, colour and slope arrays to colour it.
 */
package com.nokia.laf.painters;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.PlatformUtil;
import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class MultiStopGradientPaint implements Paint {
    /**
     * Centre in user space; each new context receives it mapped through the current transform.
     */
    private final Point2D start;
    /**
     * Stop angles in degrees, in ascending order, matched index for index with stopColors and the
     * slope arrays.
     */
    private final double[] stopPositions;
    /**
     * Per-degree change of a channel, on a 0 to 1 scale, between stop i and stop i+1; the last
     * entry of each slope array stays zero because no segment starts there.
     */
    private final double[] redSlope;
    private final double[] greenSlope;
    private final double[] blueSlope;
    private final double[] alphaSlope;
    private final Color[] stopColors;
    /**
     * Roughly 1/255, mapping a 0-255 channel value, or the difference of two, onto a 0 to 1 scale.
     */
    private static final float channelScale = 0.003921569F;
    /**
     * Message for mismatched stop and colour counts, built once in the static initialiser.
     */
    private static final String errorMessage;

    static {
        errorMessage = decode("\u001eU!>+?P&{7jR\">6>R4me'H7je/L1\u007f)jI,{e$H)| 8\u001d+xe)R(q79");
    }

    /**
     * XORs each character with one of five keys chosen by its index modulo 5 and returns the
     * interned result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        // strings of at most one character are decoded before the length is checked
        boolean skipCheck = length <= 1;
        while (skipCheck || index < length) {
            skipCheck = false;
            int key;
            switch (index % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    /**
     * Creates a conical multi-stop gradient paint.
     *
     * @param startPoint The centre point the gradient is drawn around
     * @param stops      The individual stop components
     * @param colors     The stop colors
     */
    public MultiStopGradientPaint(Point2D startPoint, float[] stops, Color[] colors) throws IllegalArgumentException {
        boolean flag = GradientPainter.flag;
        // Each stop needs exactly one colour, and at least one stop is required because the first
        // stop is read below.
        if (stops.length != colors.length) {
            throw new IllegalArgumentException(errorMessage);
        }

        List<Float> preProcessedStops = new ArrayList<>();
        int stopLength = stops.length;
        if (flag) {
            LafUtil.flag = !LafUtil.flag;
        }

        // when the flag is set, each loop body runs once before its condition is checked
        boolean skipCheck = flag;
        for (int i = 0; skipCheck || i < stopLength; i++) {
            skipCheck = false;
            preProcessedStops.add(Float.valueOf(stops[i]));
        }

        List<Color> colorList = new ArrayList<>(colors.length);
        colorList.addAll(Arrays.asList(colors));
        // A missing 0 stop is added with the first colour, so the sweep starts straight up with
        // that colour.
        if (!PlatformUtil.nearlyEqual(preProcessedStops.get(0).floatValue(), 0.0D, 1.0E-7D)) {
            preProcessedStops.add(0, Float.valueOf(0.0F));
            colorList.add(0, colorList.get(0));
        }

        // A missing 1 stop is closed with the first input colour, so the sweep returns at 360
        // degrees to the colour it began with; stops {0.5} with colour red become 0, 0.5 and 1,
        // all red.
        if (!PlatformUtil.nearlyEqual(preProcessedStops.get(preProcessedStops.size() - 1).floatValue(), 1.0D, 1.0E-7D)) {
            preProcessedStops.add(Float.valueOf(1.0F));
            colorList.add(colors[0]);
        }

        // buildStopMap empties both lists it is given, so they are refilled here from the map it
        // returns.
        Map<Float, Color> preProcessStopMap = this.buildStopMap(preProcessedStops, colorList, 0.0F);
        preProcessedStops.clear();
        colorList.clear();
        // Map keys have no order, so they are sorted ascending; getRaster depends on that order
        // when it picks the last stop at or below a pixel's angle.
        Iterator<Float> stopMapIterator = (new TreeSet<>(preProcessStopMap.keySet())).iterator();
        skipCheck = flag;
        while (skipCheck || stopMapIterator.hasNext()) {
            skipCheck = false;
            float stop = stopMapIterator.next().floatValue();
            preProcessedStops.add(Float.valueOf(stop));
            colorList.add(preProcessStopMap.get(Float.valueOf(stop)));
        }

        this.start = startPoint;
        this.stopColors = colorList.toArray(new Color[0]);
        int stopCount = preProcessedStops.size();
        this.stopPositions = new double[stopCount];
        skipCheck = flag;
        for (int i = 0; skipCheck || i < stopCount; i++) {
            skipCheck = false;
            // Fractions become degrees, so 0.25 becomes 90.
            this.stopPositions[i] = preProcessedStops.get(i).floatValue() * 360.0F;
        }

        this.redSlope = new double[this.stopColors.length];
        this.greenSlope = new double[this.stopColors.length];
        this.blueSlope = new double[this.stopColors.length];
        this.alphaSlope = new double[this.stopColors.length];
        skipCheck = flag;
        // Example: stops at 0 and 90 degrees with red going from 0 to 255 give a slope of about
        // 1/90 per degree, so a pixel at 45 degrees gets red 0.5, which getRaster writes as 127.
        for (int i = 0; skipCheck || i < this.stopColors.length - 1; i++) {
            skipCheck = false;
            Color startColor = this.stopColors[i];
            Color endColor = this.stopColors[i + 1];
            double distance = this.stopPositions[i + 1] - this.stopPositions[i];
            this.redSlope[i] = (double) toUnitFloat(endColor.getRed() - startColor.getRed()) / distance;
            this.greenSlope[i] = (double) toUnitFloat(endColor.getGreen() - startColor.getGreen()) / distance;
            this.blueSlope[i] = (double) toUnitFloat(endColor.getBlue() - startColor.getBlue()) / distance;
            this.alphaSlope[i] = (double) toUnitFloat(endColor.getAlpha() - startColor.getAlpha()) / distance;
        }
    }

    /**
     * Utility method to be used for calculating the intermediate colors
     */
    private Map<Float, Color> buildStopMap(List<Float> gradientStops, List<Color> stopColors, float deltaOffset) {
        // Maps each position to its colour. A position at or below 0 is also stored just above 1,
        // and one at or above 1 just below 0. The colour where the neighbouring stop meets the
        // boundary is then written at both 0 and 1. With stops 0, 0.5 and 1, stop 0 adds 1.0001
        // and sets 0 and 1 to its colour. Stop 1 adds -0.0001 and then overwrites 0 and 1 with its
        // own colour, because its interpolation step is 0.
        boolean flag = GradientPainter.flag;
        int noOfStops = gradientStops.size();
        Map<Float, Color> stopMap = new HashMap<>(noOfStops);
        boolean skipCheck = flag;
        for (int i = 0; skipCheck || i < noOfStops; i++) {
            skipCheck = false;
            float offsetedPosition = gradientStops.get(i).floatValue() + deltaOffset;
            Color color = stopColors.get(i);
            if (offsetedPosition <= 0.0F) {
                stopMap.put(Float.valueOf(1.0F + offsetedPosition + 1.0E-4F), color);
                float nextOffsetedPosition;
                Color nextColor;
                if (i < noOfStops - 1 && !flag) {
                    nextOffsetedPosition = gradientStops.get(i + 1).floatValue() + deltaOffset;
                    nextColor = stopColors.get(i + 1);
                } else {
                    nextOffsetedPosition = 1.0F - gradientStops.get(0).floatValue() + deltaOffset;
                    nextColor = stopColors.get(0);
                }

                if (!(nextOffsetedPosition > 0.0F)) {
                    continue;
                }

                // Interpolation counts in units of 1/10000 of the range, so both the step count
                // and the step are truncated to whole units.
                Color newColor = this.interpolateColor(color, nextColor, (int) ((nextOffsetedPosition - offsetedPosition) * 10000.0F), (int) (-offsetedPosition * 10000.0F));
                stopMap.put(Float.valueOf(0.0F), newColor);
                stopMap.put(Float.valueOf(1.0F), newColor);
                if (!flag) {
                    continue;
                }
            }

            if (offsetedPosition >= 1.0F) {
                stopMap.put(Float.valueOf(offsetedPosition - 1.0F - 1.0E-4F), color);
                float previousOffsetedPosition;
                Color previousColor;
                if (i > 0 && !flag) {
                    previousOffsetedPosition = gradientStops.get(i - 1).floatValue() + deltaOffset;
                    previousColor = stopColors.get(i - 1);
                } else {
                    previousOffsetedPosition = gradientStops.get(noOfStops - 1).floatValue() + deltaOffset;
                    previousColor = stopColors.get(noOfStops - 1);
                }

                if (!(previousOffsetedPosition < 1.0F)) {
                    continue;
                }

                Color newColor = this.interpolateColor(color, previousColor, (int) ((offsetedPosition - previousOffsetedPosition) * 10000.0F), (int) (offsetedPosition - 1.0F) * 10000);
                stopMap.put(Float.valueOf(1.0F), newColor);
                stopMap.put(Float.valueOf(0.0F), newColor);
                if (!flag) {
                    continue;
                }
            }

            stopMap.put(Float.valueOf(offsetedPosition), color);
        }

        gradientStops.clear();
        stopColors.clear();
        return stopMap;
    }

    /**
     * Blends linearly by step/steps on 0 to 1 channel values; for example, steps 4 and step 1 from
     * black to white give roughly 0.25 grey.
     */
    public Color interpolateColor(Color startColor, Color endColor, int steps, int step) {
        float sRed = toUnitFloat(startColor.getRed());
        float sGreen = toUnitFloat(startColor.getGreen());
        float sBlue = toUnitFloat(startColor.getBlue());
        float sAlpha = toUnitFloat(startColor.getAlpha());
        float eRed = toUnitFloat(endColor.getRed());
        float eGreen = toUnitFloat(endColor.getGreen());
        float eBlue = toUnitFloat(endColor.getBlue());
        float eAlpha = toUnitFloat(endColor.getAlpha());
        return new Color(sRed + (eRed - sRed) / (float) steps * (float) step,
                sGreen + (eGreen - sGreen) / (float) steps * (float) step,
                sBlue + (eBlue - sBlue) / (float) steps * (float) step,
                sAlpha + (eAlpha - sAlpha) / (float) steps * (float) step);
    }

    private static float toUnitFloat(int channel) {
        return (float) channel * channelScale;
    }

    @Override
    public PaintContext createContext(ColorModel model, Rectangle deviceBounds,
            Rectangle2D userBounds, AffineTransform trn, RenderingHints hints) {
        // Only the transform is used: the centre is mapped into device space, because getRaster
        // measures angles in device pixels.
        Point2D transformedStart = trn.transform(start, null);
        return new GradientContext(transformedStart);
    }

    @Override
    public int getTransparency() {
        // Interpolated stop colours can carry any alpha, so translucency is reported.
        return TRANSLUCENT;
    }

    /**
     * Paint context rendering the gradient around the transformed start point.
     */
    private final class GradientContext implements PaintContext {
        private Point2D origin;

        public GradientContext(Point2D transformedStart) {
            origin = new Point2D.Double(transformedStart.getX(), transformedStart.getY());
        }

        @Override
        public void dispose() {
        }

        @Override
        public ColorModel getColorModel() {
            // Its band order (red, green, blue, alpha) is the order getRaster fills the pixel data
            // in.
            return ColorModel.getRGBdefault();
        }

        @Override
        public Raster getRaster(int x, int y, int w, int h) {
            boolean flag = GradientPainter.flag;
            // The tile starts at device (x, y), so xIndex - dx and yIndex - dy give the pixel's
            // device offset from the centre.
            double dx = (-x) + origin.getX();
            double dy = (-y) + origin.getY();
            int loopLength = stopPositions.length;
            WritableRaster rt = getColorModel().createCompatibleWritableRaster(w, h);
            // Four ints per pixel, in red, green, blue, alpha order.
            int[] data = new int[w * h * 4];
            double red = 0.0D;
            double green = 0.0D;
            double blue = 0.0D;
            double alpha = 0.0D;
            boolean skipRowCheck = flag;
            for (int yIndex = 0; skipRowCheck || yIndex < h; yIndex++) {
                skipRowCheck = false;
                boolean skipColumnCheck = flag;
                for (int xIndex = 0; skipColumnCheck || xIndex < w; xIndex++) {
                    skipColumnCheck = false;
                    double angle = this.computeAngle((double) xIndex - dx, (double) yIndex - dy);
                    boolean skipStopCheck = flag;
                    // Stops are ascending, so the last segment whose start angle is at or below
                    // the pixel's angle sets the colour; with stops 0, 180 and 360, an angle of
                    // 200 matches segments 0 and 1, and segment 1 wins.
                    for (int memberColorIndex = 0; skipStopCheck || memberColorIndex < loopLength - 1; memberColorIndex++) {
                        skipStopCheck = false;
                        double limit = stopPositions[memberColorIndex];
                        if (angle >= limit) {
                            Color colorValue = stopColors[memberColorIndex];
                            double angleDelta = angle - limit;
                            red = (double) toUnitFloat(colorValue.getRed()) + angleDelta * redSlope[memberColorIndex];
                            green = (double) toUnitFloat(colorValue.getGreen()) + angleDelta * greenSlope[memberColorIndex];
                            blue = (double) toUnitFloat(colorValue.getBlue()) + angleDelta * blueSlope[memberColorIndex];
                            alpha = (double) toUnitFloat(colorValue.getAlpha()) + angleDelta * alphaSlope[memberColorIndex];
                        }
                    }

                    int pIndex = (yIndex * w + xIndex) * 4;
                    // Values on the 0 to 1 scale go back to 0-255, truncated toward zero.
                    data[pIndex + 0] = (int) (red * 255.0D);
                    data[pIndex + 1] = (int) (green * 255.0D);
                    data[pIndex + 2] = (int) (blue * 255.0D);
                    data[pIndex + 3] = (int) (alpha * 255.0D);
                }
            }

            rt.setPixels(0, 0, w, h, data);
            return rt;
        }

        /**
         * Computes the clockwise angle, in degrees, of the given offset,
         * measured from the upward (negative y) direction.
         */
        private double computeAngle(double x, double y) {
            boolean flag = GradientPainter.flag;
            double distCenter = Math.sqrt(x * x + y * y);
            // At the centre the distance is replaced by 1 so nothing divides by zero; acos(0) then
            // gives 90, which the first quadrant branch turns into 0.
            if (PlatformUtil.nearlyEqual(distCenter, 0.0D, 1.0E-7D)) {
                distCenter = 1.0D;
            }

            // acos gives the angle from the positive x axis, 0 to 180, without the sign of y; each
            // quadrant branch below turns it into the clockwise angle from up. With y pointing
            // down, (0,-1) gives 0, (1,0) gives 90, (0,1) gives 180, (-1,0) gives 270 and (-1,-1)
            // gives 450 - 135 = 315.
            double angleInDegrees = Math.abs(Math.toDegrees(Math.acos(x / distCenter)));
            if (x >= 0.0D && y <= 0.0D) {
                angleInDegrees = 90.0D - angleInDegrees;
                if (!flag) {
                    return angleInDegrees;
                }
            }

            if (x >= 0.0D && y >= 0.0D) {
                angleInDegrees += 90.0D;
                if (!flag) {
                    return angleInDegrees;
                }
            }

            if (x <= 0.0D && y >= 0.0D) {
                angleInDegrees += 90.0D;
                if (!flag) {
                    return angleInDegrees;
                }
            }

            if (x <= 0.0D && y <= 0.0D) {
                angleInDegrees = 450.0D - angleInDegrees;
            }

            return angleInDegrees;
        }
    }
}
