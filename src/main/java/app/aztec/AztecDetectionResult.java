package app.aztec;

import androidx.appcompat.widget.v_2;

import f7.g_2;

/**
 * Encapsulates the result of detecting an Aztec Code in an image.
 */
public final class AztecDetectionResult extends v_2 {

  public final boolean compact;
  public final int nbDatablocks;
  public final int nbLayers;

  /**
   * The bits and corner points go to the superclass; the three Aztec-specific values are stored
   * here unchanged.
   */
  public AztecDetectionResult(com.google.zxing.common.b_2 bits,
                              g_2[] points,
                              boolean compact,
                              int nbDatablocks,
                              int nbLayers) {
    super(bits, points);
    this.compact = compact;
    this.nbDatablocks = nbDatablocks;
    this.nbLayers = nbLayers;
  }

}
