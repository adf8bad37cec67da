/*
 * Small helpers for darkening colours and looking up MIME types.
 */
package shared.common.utils;

import android.graphics.Color;
import android.webkit.MimeTypeMap;

public class ColorUtils {

    /** The colour with each channel lowered by the given fraction; alpha is kept. */
    public static int darken(int color, double factor) {
        // Each channel is scaled and truncated: red 200 with factor 0.25 gives 150, and 33 with
        // 0.2 gives 26.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * (1 - factor)),
                (int) (Color.green(color) * (1 - factor)), (int) (Color.blue(color) * (1 - factor)));
    }

    public static String getMimeType(String url) {
        // Looks up by the URL's extension; an extension with no known mapping gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }
}
