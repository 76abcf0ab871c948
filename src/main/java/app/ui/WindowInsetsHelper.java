/*
 * Static pass-throughs to platform inset and window APIs that exist only from API 30, so callers
 * must check the SDK level before calling them.
 */
package app.ui;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int type, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(type, interpolator, duration);
    }

    public static void doNothing() {
    }

    public static void disableFitsSystemWindows(Window window) {
        // With false, content is laid out behind the system bars and the app handles insets
        // itself.
        window.setDecorFitsSystemWindows(false);
    }

    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }
}
