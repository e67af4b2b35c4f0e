/*
 * Visibility shortcuts; GONE also frees the view's layout space, which INVISIBLE would keep.
 */
package app.util;

import android.view.View;

public final class AppUtils {

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
