// Stand-in for AndroidX's WindowInsetsControllerCompat, handing on to the platform's controller (API 30+).
package androidx.core.view;

import android.view.WindowInsetsController;

/**
 * Unlike AndroidX's class, this has no fallback below API 30; calls go straight to the platform
 * controller.
 */
public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE =
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
    private final WindowInsetsController controller;

    WindowInsetsControllerCompat(WindowInsetsController controller) {
        this.controller = controller;
    }

    public void hide(int types) {
        controller.hide(types);
    }

    public void setSystemBarsBehavior(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }
}
