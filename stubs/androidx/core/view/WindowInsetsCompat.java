// Stand-in for AndroidX's WindowInsetsCompat, handing on to the platform's WindowInsets (API 30+).
package androidx.core.view;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public static final class Type {
        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }
    }
}
