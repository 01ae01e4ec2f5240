/*
 * Decodes a Data Matrix symbol from a binarized image into a zxing Result. With the PURE_BARCODE
 * hint it samples an unrotated symbol directly from its black bounding box. Otherwise it asks
 * GridDetector for four corner candidates, takes the corner shared by the two transitions that
 * sort first under CountComparator, and orders the three points with
 * ResultPoint.orderBestPatterns. It then places and refines the fourth corner, derives even module
 * counts and samples a grid. Both paths feed the same zxing Decoder, whose text, raw bytes, byte
 * segments and error-correction level are copied into the Result.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.decoder.Decoder;

import app.detector.GridDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {

    /**
     * Shared zero-length point array, returned as the result points in pure mode, where no corners
     * are located.
     */
    public static final ResultPoint[] EMPTY = new ResultPoint[0];

    /**
     * One Decoder instance is created per reader and reused by every decode call on it.
     */
    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Null hints select the detector path below, since the pure path requires the PURE_BARCODE
        // key.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key matters; its mapped value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = EMPTY;
        } else {
            GridDetector detector = new GridDetector(image.getBlackMatrix());
            ResultPoint[] foundPoints = detector.finder.detect();
            ResultPoint pointA = foundPoints[0];
            ResultPoint pointB = foundPoints[1];
            ResultPoint pointC = foundPoints[2];
            ResultPoint pointD = foundPoints[3];
            // Four edges are measured: A-B, A-C, B-D and C-D. Each detected point is paired with
            // two others, and the diagonals A-D and B-C are left out.
            List<GridDetector.Transition> transitions = new ArrayList<>(4);
            transitions.add(detector.transitionBetween(pointA, pointB));
            transitions.add(detector.transitionBetween(pointA, pointC));
            transitions.add(detector.transitionBetween(pointB, pointD));
            transitions.add(detector.transitionBetween(pointC, pointD));
            // After sorting with CountComparator only the first two transitions are used; their
            // endpoints are tallied below to find the point they share.
            Collections.sort(transitions, new GridDetector.CountComparator());
            GridDetector.Transition transition0 = transitions.get(0);
            GridDetector.Transition transition1 = transitions.get(1);
            // Tally how often each endpoint appears. For transitions A-B and A-C the tally is A=2,
            // B=1, C=1, so A becomes mB, and B and C fill mA and mC in HashMap iteration order.
            HashMap<ResultPoint, Integer> pointCount = new HashMap<>();
            GridDetector.increment(pointCount, transition0.from);
            GridDetector.increment(pointCount, transition0.to);
            GridDetector.increment(pointCount, transition1.from);
            GridDetector.increment(pointCount, transition1.to);
            ResultPoint mA = null;
            ResultPoint mB = null;
            ResultPoint mC = null;
            for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
                ResultPoint point = entry.getKey();
                Integer value = entry.getValue();
                if (value == 2) {
                    mB = point;
                } else {
                    if (mA == null) {
                        mA = point;
                    } else {
                        mC = point;
                    }
                }
            }
            // If the two chosen transitions share no point, every count is 1, mB stays null and
            // detection fails.
            if (mA == null || mB == null || mC == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint[] points2 = { mA, mB, mC };
            // orderBestPatterns reorders the array in place so that the corner point lands in the
            // middle slot, making pointB2 the vertex between pointA2 and pointC2.
            ResultPoint.orderBestPatterns(points2);
            ResultPoint pointA2 = points2[0];
            ResultPoint pointB2 = points2[1];
            ResultPoint pointC2 = points2[2];
            ResultPoint pointD2;
            // The fourth corner is the first detected point missing from the tally, checked in the
            // order A, B, C, with D as the fallback.
            if (!pointCount.containsKey(pointA)) {
                pointD2 = pointA;
            } else if (!pointCount.containsKey(pointB)) {
                pointD2 = pointB;
            } else if (!pointCount.containsKey(pointC)) {
                pointD2 = pointC;
            } else {
                pointD2 = pointD;
            }
            // Transition counts along the two edges that meet at the fourth corner give a first
            // size estimate.
            int trMB1 = detector.transitionBetween(pointC2, pointD2).count;
            int trMB2 = detector.transitionBetween(pointA2, pointD2).count;
            // Odd counts are rounded up to even and then 2 is added, e.g. a count of 9 becomes 10
            // and then a dimension of 12.
            int trMB1_count = ((trMB1 & 0x01) == 1) ? trMB1 + 1 : trMB1;
            int trMB2_count = ((trMB2 & 0x01) == 1) ? trMB2 + 1 : trMB2;
            int dimensionWidth = trMB1_count + 2;
            int dimensionHeight = trMB2_count + 2;
            BitMatrix sampledGrid;
            int dimensionTop, dimensionRight;
            // Treat the symbol as square unless one side exceeds 7/4 of the other. For width 12
            // and height 12 this holds; for width 18 and height 8 the test 72 < 56 fails and the
            // rectangular branch runs.
            if (dimensionWidth * 4 < dimensionHeight * 7 && dimensionHeight * 4 < dimensionWidth * 7) {
                int dimensionCorrected = Math.min(dimensionHeight, dimensionWidth);
                // The A2-B2 distance divided by the smaller dimension is the outward step, since a
                // square has a single module count.
                float AB_equiv_Top_x = ((float) GridDetector.distance(pointB2, pointA2)) / dimensionCorrected;
                int dimCorCA = GridDetector.distance(pointC2, pointD2);
                // Candidate corner pushed outward from pointD2 along the C2-to-D2 direction; the
                // difference vector divided by the integer distance dimCorCA gives a unit step,
                // which is then scaled by AB_equiv_Top_x.
                ResultPoint refinedDpt1 = new ResultPoint(
                        pointD2.getX() + (pointD2.getX() - pointC2.getX()) / dimCorCA * AB_equiv_Top_x,
                        pointD2.getY() + (pointD2.getY() - pointC2.getY()) / dimCorCA * AB_equiv_Top_x);
                float AB_eqi_Rht_x = ((float) GridDetector.distance(pointB2, pointC2)) / dimensionCorrected;
                int dimCorBA = GridDetector.distance(pointA2, pointD2);
                // Second candidate, pushed outward along the A2-to-D2 direction by the step
                // measured on the B2-C2 edge.
                ResultPoint refinedDpt2 = new ResultPoint(
                        pointD2.getX() + (pointD2.getX() - pointA2.getX()) / dimCorBA * AB_eqi_Rht_x,
                        pointD2.getY() + (pointD2.getY() - pointA2.getY()) / dimCorBA * AB_eqi_Rht_x);
                ResultPoint correctedTopRight;
                // A candidate that alone passes detector.isValid is kept; if neither passes,
                // correctedTopRight stays null and pointD2 is left unrefined.
                if (!detector.isValid(refinedDpt1)) {
                    if (detector.isValid(refinedDpt2)) {
                        correctedTopRight = refinedDpt2;
                    } else {
                        correctedTopRight = null;
                    }
                } else if (detector.isValid(refinedDpt2)) {
                    // With both candidates valid, prefer the one whose two edge transition counts
                    // differ less, since a square's sides should show equal counts; a tie keeps
                    // refinedDpt1.
                    int trB = detector.transitionBetween(pointC2, refinedDpt1).count;
                    int trR = detector.transitionBetween(pointA2, refinedDpt1).count;
                    int trB_R = Math.abs(trB - trR);
                    int trTop_B = detector.transitionBetween(pointC2, refinedDpt2).count;
                    int trLeft_R = detector.transitionBetween(pointA2, refinedDpt2).count;
                    int trTop_Left = Math.abs(trTop_B - trLeft_R);
                    if (trB_R <= trTop_Left) {
                        correctedTopRight = refinedDpt1;
                    } else {
                        correctedTopRight = refinedDpt2;
                    }
                } else {
                    correctedTopRight = refinedDpt1;
                }
                if (correctedTopRight != null) {
                    pointD2 = correctedTopRight;
                }
                int trTD1 = detector.transitionBetween(pointC2, pointD2).count;
                int trTD2 = detector.transitionBetween(pointA2, pointD2).count;
                // square symbol: both sides use the larger, evened transition count
                dimensionTop = Math.max(trTD1, trTD2) + 1;
                // E.g. counts of 12 and 11 give 13, which becomes 14 for both dimensionTop and
                // dimensionRight.
                if ((dimensionTop & 0x01) == 1) {
                    dimensionTop++;
                }
                dimensionRight = dimensionTop;
                // The grid is sampled from the detector's image field, not from a fresh call to
                // getBlackMatrix.
                sampledGrid = detector.image;
            } else {
                // Here each edge gets its own step: the A2-B2 distance divided by dimensionWidth,
                // and below the B2-C2 distance divided by dimensionHeight.
                float dimCorUTop = (float) GridDetector.distance(pointB2, pointA2) / dimensionWidth;
                int dimCorBU = GridDetector.distance(pointC2, pointD2);
                ResultPoint refinedDpt1 = new ResultPoint(
                        pointD2.getX() + (pointD2.getX() - pointC2.getX()) / dimCorBU * dimCorUTop,
                        pointD2.getY() + (pointD2.getY() - pointC2.getY()) / dimCorBU * dimCorUTop);
                float dimCorURht = (float) GridDetector.distance(pointB2, pointC2) / dimensionHeight;
                int dimCorBR = GridDetector.distance(pointA2, pointD2);
                ResultPoint refinedDpt2 = new ResultPoint(
                        pointD2.getX() + (pointD2.getX() - pointA2.getX()) / dimCorBR * dimCorURht,
                        pointD2.getY() + (pointD2.getY() - pointA2.getY()) / dimCorBR * dimCorURht);
                ResultPoint correctedTopRight;
                if (!detector.isValid(refinedDpt1)) {
                    if (detector.isValid(refinedDpt2)) {
                        correctedTopRight = refinedDpt2;
                    } else {
                        correctedTopRight = null;
                    }
                } else if (detector.isValid(refinedDpt2)) {
                    // With both candidates valid, score each by the total gap between its measured
                    // edge counts and the first estimates dimensionWidth and dimensionHeight; the
                    // lower score wins and a tie keeps refinedDpt1.
                    int trB = Math.abs(dimensionWidth - detector.transitionBetween(pointC2, refinedDpt1).count);
                    int trT = Math.abs(dimensionHeight - detector.transitionBetween(pointA2, refinedDpt1).count);
                    int tmp1 = trB + trT;
                    trB = Math.abs(dimensionWidth - detector.transitionBetween(pointC2, refinedDpt2).count);
                    trT = Math.abs(dimensionHeight - detector.transitionBetween(pointA2, refinedDpt2).count);
                    if (tmp1 <= (trB + trT)) {
                        correctedTopRight = refinedDpt1;
                    } else {
                        correctedTopRight = refinedDpt2;
                    }
                } else {
                    correctedTopRight = refinedDpt1;
                }
                if (correctedTopRight != null) {
                    pointD2 = correctedTopRight;
                }
                // Each side keeps its own measured count and is rounded up to even separately,
                // e.g. 17 and 8 become 18 and 8.
                dimensionTop = detector.transitionBetween(pointC2, pointD2).count;
                dimensionRight = detector.transitionBetween(pointA2, pointD2).count;
                if ((dimensionTop & 0x01) == 1) {
                    dimensionTop++;
                }
                if ((dimensionRight & 0x01) == 1) {
                    dimensionRight++;
                }
                sampledGrid = detector.image;
            }
            // The corners are passed to sampleGrid in the order C2, B2, A2, D2, and the same order
            // is reported as the result points.
            BitMatrix pureBits = GridDetector.sampleGrid(sampledGrid, pointC2, pointB2, pointA2, pointD2, dimensionTop, dimensionRight);
            DetectorResult detectionResult = new DetectorResult(pureBits, new ResultPoint[]{ pointC2, pointB2, pointA2, pointD2 });
            // Decoder.decode throws FormatException or ChecksumException when the sampled bits do
            // not decode, and these propagate to the caller.
            decoderResult = decoder.decode(detectionResult.getBits());
            points = detectionResult.getPoints();
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        // Metadata is attached only when the decoder supplied it, so callers must handle its
        // absence.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * The reader's own fields hold no per-decode state, so there is nothing to clear.
     */
    @Override
    public void reset() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
        // Both corners are null on an image with no black pixel, which is reported as not found.
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int leftTop_x = leftTopBlack[0];
        int leftTop_y = leftTopBlack[1];
        int rightBttm_x = rightBottomBlack[0];
        int width = image.getWidth();
        // The module size comes from the first black run along the top row of the bounding box, so
        // the symbol must begin with a full black module there.
        int x = leftTop_x;
        // Scan right while image.get holds. Reaching the width means the run never ended, so no size
        // can be derived.
        while (x < width && image.get(x, leftTop_y)) {
            x++;
        }
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }
        // For a run from x=10 that ends at x=14 the module is 4 pixels; with black spanning
        // x=10..49 and y=10..49 this gives (39+1)/4 = 10 columns and 10 rows.
        int moduleWidth = x - leftTop_x;
        if (moduleWidth == 0) {
            throw NotFoundException.getNotFoundInstance();
        } else {
            // Modules are taken to be square, so the run width also serves as the row height.
            int cellHeight = moduleWidth;
            int bttmLft_y = rightBottomBlack[1];
            int bttmdRight_y = leftTopBlack[1];
            int bttmdLft_x = leftTopBlack[0];
            int leftFlankWidth = rightBttm_x - bttmdLft_x;
            int dmnsnSpnCellHgt = bttmLft_y - bttmdRight_y;
            int matrixWidth = (leftFlankWidth + 1) / cellHeight;
            int matrixHeight = (dmnsnSpnCellHgt + 1) / cellHeight;
            // A bounding box smaller than one module yields a zero count and is rejected.
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            } else {
                // Sampling starts half a module inside the top-left black pixel so that each read
                // hits a module centre; in the example, columns are read at x=12, 16, ..., 48.
                int xBeginning = bttmdLft_x + (cellHeight / 2);
                int yBeginning = bttmdRight_y + (cellHeight / 2);
                BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
                for (int y = 0; y < matrixHeight; y++) {
                    int iOffset = yBeginning + (y * cellHeight);
                    for (int i = 0; i < matrixWidth; i++) {
                        if (image.get(xBeginning + (i * cellHeight), iOffset)) {
                            bits.set(i, y);
                        }
                    }
                }
                return bits;
            }
        }
    }
}
