/*
 * Locates and samples a grid in a binary image using ZXing helpers. The constructor keeps the
 * image and builds a WhiteRectangleDetector around the image centre, exposed as finder for callers
 * to run. sampleGrid maps a four-corner quadrilateral onto a dimX by dimY module grid through a
 * perspective transform. transitionBetween walks a straight pixel line and counts colour changes
 * into a Transition, which CountComparator orders by count. The static helpers distance and
 * increment keep no state; the instance state is only the two final fields.
 */
package app.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

/**
 * <p>Uses a {@link WhiteRectangleDetector} and a {@link GridSampler} to locate and sample a grid in an image.</p>
 *
 */
public final class GridDetector {

    public final BitMatrix image;
    public final WhiteRectangleDetector finder;

    /**
     * Creates a GridDetector for the given image.
     *
     * @throws NotFoundException if the white rectangle detector cannot be created
     */
    public GridDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        // The detector starts from a 10-pixel square centred at (width/2, height/2), so an image
        // too small to hold that square around its centre makes this constructor throw
        // NotFoundException.
        finder = new WhiteRectangleDetector(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public static int distance(ResultPoint a, ResultPoint b) {
        // Euclidean distance rounded to the nearest integer, e.g. (0,0) to (3,4) gives 5 and (0,0)
        // to (1,1) gives 1.
        return MathUtils.round(MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY()));
    }

    /**
     * <p>Samples the image inside the quadrilateral given by the four corner points
     * into a grid of dimX by dimY modules.</p>
     *
     */
    public static BitMatrix sampleGrid(BitMatrix image,
                                       ResultPoint topLeft,
                                       ResultPoint bottomLeft,
                                       ResultPoint bottomRight,
                                       ResultPoint topRight,
                                       int dimX,
                                       int dimY) throws NotFoundException {

        GridSampler sampler = GridSampler.getInstance();

        // Source points are module centres, offset by half a module, listed clockwise from
        // top-left; destinations follow the same clockwise order, although the parameters arrive
        // as topLeft, bottomLeft, bottomRight, topRight. For dimX = 10 the first column is sampled
        // where x = 0.5 maps to.
        return sampler.sampleGrid(image, dimX, dimY, PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, dimX - 0.5F, 0.5F,
                dimX - 0.5F,
                dimY - 0.5F,
                0.5F,
                dimY - 0.5F,
                topLeft.getX(),
                topLeft.getY(),
                topRight.getX(),
                topRight.getY(),
                bottomRight.getX(),
                bottomRight.getY(),
                bottomLeft.getX(),
                bottomLeft.getY()));
    }

    /**
     * Accepts x in [0, width) but y only in (0, height), so (0, 0) returns false while (0, 1)
     * returns true.
     */
    public boolean isValid(ResultPoint p) {
        float x = p.getX();
        if (x >= 0 && x < image.getWidth()) {
            float y = p.getY();
            if (y > 0 && y < image.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the number of black/white transitions between two points, using something like Bresenham's algorithm.
     */
    public Transition transitionBetween(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // On steep lines the axes are swapped so the loop always advances one pixel along the
        // longer axis; image reads swap back before indexing.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error term at -dx/2 places each y step at the midpoint, e.g. (0,0) to (4,2)
        // visits (0,0), (1,0), (2,1), (3,1).
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;

        // Colour of the starting pixel; every change of colour along the line is one transition
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int transitions = 0;
        // The loop stops before x reaches toX, so the end pixel is never read; the first pass
        // re-reads the start pixel and cannot count.
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }

            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return new Transition(from, to, transitions);
    }

    /**
     * Immutable result of transitionBetween holding both endpoints and the number of colour
     * changes found.
     */
    public static final class Transition {

        public final ResultPoint from;
        public final ResultPoint to;
        public final int count;

        private Transition(ResultPoint from, ResultPoint to, int count) {
            this.from = from;
            this.to = to;
            this.count = count;
        }

        @Override
        public String toString() {
            return from + "/" + to + '/' + count;
        }
    }

    /**
     * Stores 1 for an absent key and adds one otherwise; keys match by ResultPoint equality.
     */
    public static void increment(Map<ResultPoint,Integer> table, ResultPoint key) {
        Integer value = table.get(key);
        table.put(key, value == null ? 1 : 1 + value);
    }

    public static final class CountComparator implements Serializable, Comparator {

        public CountComparator() {}

        @Override
        public int compare(Object o1, Object o2) {
            // Ascending by count; arguments that are not Transition instances throw
            // ClassCastException at the cast.
            return ((Transition) o1).count - ((Transition) o2).count;
        }
    }
}
