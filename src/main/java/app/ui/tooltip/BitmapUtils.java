/*
 * Decodes a Base64 image string into a Bitmap and then scales it to fit a bounding box while
 * keeping its aspect ratio. Any decoding failure gives null rather than an exception.
 */
package app.ui.tooltip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapUtils {
    public static final Bitmap decodeBase64Bitmap(String bytesString, int imageMaxWidth,
                                                  int imageMaxHeight) {
        Bitmap result;
        // An empty string returns null without decoding.
        if (bytesString.length() == 0) {
            result = null;
        } else {
            Bitmap scaled;
            try {
                // Flag 0 is Base64.DEFAULT. Malformed input throws and lands in the catch below,
                // as does an image decodeByteArray cannot read, because the null check then
                // throws.
                byte[] decoded = Base64.decode(bytesString, 0);
                byte[] bytes = decoded;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Intrinsics.checkNotNullExpressionValue(decodedByte, "decodedByte");
                scaled = scaleBitmap(decodedByte, imageMaxWidth, imageMaxHeight);
            } catch (Exception e) {
                scaled = null;
            }

            result = scaled;
        }

        return result;
    }

    public static final Bitmap scaleBitmap(Bitmap image, int maxWidth, int maxHeight) {
        Bitmap result;
        // A zero or negative bound returns the image untouched.
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float)width / (float)height;
            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            float ratioMax = (float)maxWidth / (float)maxHeight;
            // The side that limits the fit keeps its bound and the other follows the ratio:
            // 400x200 into 100x100 has ratio 2, so height becomes 100 / 2 = 50, giving 100x50.
            // 200x400 gives 50x100. Smaller images are scaled up the same way.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int)((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int)((float)maxWidth / ratioBitmap);
            }

            Bitmap bitmap = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(image…Width, finalHeight, true)");
            result = bitmap;
        } else {
            result = image;
        }

        return result;
    }
}
