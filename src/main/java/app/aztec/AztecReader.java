package app.aztec;

import androidx.appcompat.widget.v_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import f7.e_2;
import f7.f_2;
import f7.g_2;
import f7.h_2;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements e_2 {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public f_2 a(v_2 image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {

    // One detector serves both attempts: a(false) runs first, and a(true) runs only when the first
    // attempt produced no decoder result.
    h7.a_2 detector = new h7.a_2(image.y());
    g_2[] points = null;
    i7.b_2 decoderResult = null;
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    try {
      AztecDetectionResult detectorResult = detector.a(false);
      points = (g_2[]) detectorResult.c;
      decoderResult = new Decoder().a(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }
    // second attempt with the alternate detection mode
    if (decoderResult == null) {
      try {
        AztecDetectionResult detectorResult = detector.a(true);
        points = (g_2[]) detectorResult.c;
        decoderResult = new Decoder().a(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // the failure of the first attempt takes precedence
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }

    // The points reported come from whichever attempt produced decoderResult, not always the
    // first.
    if (hints != null) {
      h_2 rpcb = (h_2) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (g_2 point : points) {
          rpcb.a(point);
        }
      }
    }

    // The timestamp is taken after decoding, so it marks when the result was built.
    f_2 result = new f_2(decoderResult.c, decoderResult.a, decoderResult.b, points, BarcodeFormat.AZTEC,
        System.currentTimeMillis());

    // Each metadata entry is added only when the decoder supplied it; a null value leaves that key
    // unset.
    List<byte[]> byteSegments = decoderResult.d;
    if (byteSegments != null) {
      result.b(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.e;
    if (ecLevel != null) {
      result.b(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  @Override
  public void b() {
    // do nothing
  }

}
