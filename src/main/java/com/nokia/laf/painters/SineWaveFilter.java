/*
 * Bends an image horizontally by moving whole pixel columns to new x positions along a sine-shaped
 * curve. Columns before waveStart are squeezed into the first amplitude pixels along a quarter
 * sine wave. An optional plateau of columns follows, shifted but not squeezed, and later columns
 * follow the same curve moved right by the plateau width. filter copies columns through warp;
 * getBounds2D and getPoint2D use the same warp, and createCompatibleDestImage sizes its output
 * from getBounds2D.
 */
package com.nokia.laf.painters;

import com.nokia.widgets.util.ImageUtils;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RasterFormatException;

public class SineWaveFilter implements BufferedImageOp {
    private double amplitude;
    private double waveStart;
    private double plateau = 0;
    /**
     * Pieces of the exception text for an empty output size: entries 2 and 3 come before the width
     * or height value, and entries 0 and 1 come after it.
     */
    private static final String[] messages;

    static {
        String[] decoded = new String[4];
        decoded[0] = decode("\"o0o\u001fg**o\u001f\u007f'8r\u001fd=yyN~.5<Kdoi");
        decoded[1] = decode("\"o0o\u001fg**o\u001f\u007f'8r\u001fd=yyN~.5<Kdoi");
        decoded[2] = decode("_=8rLm +qZoo.u[\u007f'y4");
        decoded[3] = decode("_=8rLm +qZoo1yVl'-<\u0017");
        messages = decoded;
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
                    key = 11;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    public SineWaveFilter(double amplitude) {
        this.amplitude = amplitude;
        // Quarter period of the wave: sineWave(x) equals amplitude * sin(x / amplitude), which
        // peaks at pi/2 * amplitude, so amplitude 10 gives about 15.71.
        waveStart = Math.PI / 2.0 * this.amplitude;
    }

    public SineWaveFilter(double amplitude, double plateau) {
        this(amplitude);
        this.plateau = plateau;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public double getPlateau() {
        return plateau;
    }

    /**
     * Non implemented method.
     */
    @Override
    public RenderingHints getRenderingHints() {
        return null;
    }

    @Override
    public BufferedImage filter(BufferedImage srcImage, BufferedImage dstImage) {
        boolean flag = GradientPainter.flag;
        int height = srcImage.getHeight();
        int[] column = new int[height];
        // When no destination is given, one sized from getBounds2D is created.
        BufferedImage destImage = (dstImage != null) ? dstImage : createCompatibleDestImage(srcImage, null);

        // when the flag is set, each loop body runs once before its condition is checked
        int x = 0;
        boolean skipCheck = flag;
        while (skipCheck || x < waveStart) {
            skipCheck = false;
            double warped = warp(x);
            // Source columns that map to the same destination x overwrite each other, and the
            // later one wins.
            ImageUtils.readColumn(srcImage, x, 0, 1, height, column);
            ImageUtils.writeColumn(destImage, (int) warped, 0, 1, height, column);
            ++x;
        }

        Raster raster = srcImage.getRaster();
        // Plateau columns, starting at (int)waveStart + 1, are copied unchanged and placed at x =
        // (int)amplitude in the destination.
        if ((int) plateau > 0) {
            Raster plateauRaster = raster.createChild((int) waveStart + 1, 0, (int) plateau, raster.getHeight() - 1, (int) amplitude, 0, null);
            destImage.setData(plateauRaster);
        }

        // The wave resumes after the plateau, using the branch of warp that is shifted right by
        // plateau.
        x = (int) (waveStart + plateau);
        skipCheck = flag;
        while (skipCheck || x < srcImage.getWidth()) {
            skipCheck = false;
            double warped = warp(x);
            ImageUtils.readColumn(srcImage, x, 0, 1, height, column);
            ImageUtils.writeColumn(destImage, (int) warped, 0, 1, height, column);
            ++x;
        }

        return destImage;
    }

    @Override
    public Rectangle2D getBounds2D(BufferedImage image) {
        // Output width is the warped source width; the height is unchanged.
        return new Rectangle2D.Double(0.0D, 0.0D, warp(image.getWidth()), image.getHeight());
    }

    @Override
    public BufferedImage createCompatibleDestImage(BufferedImage image, ColorModel destCM) {
        BufferedImage bufferedImage;
        Rectangle bounds = getBounds2D(image).getBounds();
        int maxX = bounds.x + bounds.width;
        int maxY = bounds.y + bounds.height;
        // A non-positive width or height is rejected before any raster is created.
        if (maxX <= 0) {
            throw new RasterFormatException(messages[2] + maxX + messages[1]);
        }

        if (maxY <= 0) {
            throw new RasterFormatException(messages[3] + maxY + messages[0]);
        }

        if (destCM == null) {
            // Without a colour model, the source's model and its alpha premultiplication are
            // reused.
            ColorModel colorModel = image.getColorModel();
            bufferedImage = new BufferedImage(colorModel, image.getRaster().createCompatibleWritableRaster(maxX, maxY), colorModel.isAlphaPremultiplied(), null);
            if (!GradientPainter.flag) {
                return bufferedImage;
            }
        }

        bufferedImage = new BufferedImage(destCM, destCM.createCompatibleWritableRaster(maxX, maxY), destCM.isAlphaPremultiplied(), null);
        return bufferedImage;
    }

    @Override
    public Point2D getPoint2D(Point2D srcPt, Point2D dstPt) {
        // dstPt is written into and returned, so the caller must pass one; y is left unchanged.
        dstPt.setLocation(warp(srcPt.getX()), srcPt.getY());
        return dstPt;
    }

    private double warp(double x) {
        // Before waveStart the result is amplitude + amplitude * sin((x - waveStart) / amplitude),
        // which maps 0 to 0 and waveStart to amplitude; with amplitude 10, x = 15 gives about 9.3.
        if (x < waveStart) {
            return sineWave(x - waveStart) + amplitude;
        } else {
            try {
                if (x < waveStart + plateau) {
                    // Inside the plateau columns are shifted left by waveStart - amplitude, which
                    // keeps warp continuous at waveStart.
                    return x - (waveStart - amplitude);
                }
            } catch (RasterFormatException e) {
                throw e;
            }
            // After the plateau the curve restarts from amplitude + plateau.
            return sineWave(x - waveStart - plateau) + amplitude + plateau;
        }
    }

    private double sineWave(double x) {
        // Since 2 sin(u) cos(u) = sin(2u), the result equals amplitude * sin(x / amplitude).
        double doubleAmplitude = 2.0 * amplitude;
        return doubleAmplitude * Math.cos(x / doubleAmplitude) * Math.sin(x / doubleAmplitude);
    }
}
