/*
 * Display helpers: flag icons rendered into bitmaps of a fixed size in dp, and byte counts turned
 * into short readable text.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public final class DisplayUtils {

    /**
     * Returns the drawable resource drawn at width x height dp.
     */
    public static Drawable createFlagDrawable(Context context, int resId, int width, int height) {
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        // Converts dp to pixels and rounds: a 24 x 16 dp flag at density 2.0 gives a 48 x 32 px
        // bitmap.
        int w = Math.round(width * density);
        int h = Math.round(height * density);
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The bounds cover the whole bitmap, so the drawable is stretched to fill it whatever its
        // own size.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * The flag icon for a resource: the same scaled drawable as createFlagDrawable.
     */
    public static Drawable setFlagIcon(Context context, int resId, int width, int height) {
        return createFlagDrawable(context, resId, width, height);
    }

    /**
     * Byte count in binary units: "0 B", "512 B", "1.5 KB", "2.0 MB"; speed appends "/s". Numbers
     * are written in the locale of res.
     */
    public static String formatTraffic(long bytes, boolean speed, Resources res) {
        String suffix = speed ? "/s" : "";
        double value = bytes;
        int exp = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches T. For example, 1536
        // gives 1.5 with exp 1, printed as "1.5 KB", and 2^51 bytes stops at TB as "2048.0 TB".
        while (value >= 1024 && exp < 4) {
            value /= 1024;
            exp++;
        }
        if (exp == 0) {
            // Whole bytes are printed as the plain integer, and negative counts also end up here,
            // e.g. "-5 B".
            return bytes + " B" + suffix;
        }
        // The decimal separator follows the resources' locale, e.g. "1,5 KB" under German.
        Locale locale = res.getConfiguration().locale;
        return String.format(locale, "%.1f %cB%s", value, "KMGT".charAt(exp - 1), suffix);
    }
}
