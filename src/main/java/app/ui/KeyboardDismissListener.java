/*
 * Hides the soft keyboard whenever the activity's text field reports an editor action, whatever
 * the action ID or key event.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrevia.lpp.bus.ActivityBus;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import databinding.DrawerContainer;

public final class KeyboardDismissListener implements TextView.OnEditorActionListener {
    public final ActivityBus bus;
    public KeyboardDismissListener(ActivityBus activityBus) {
        this.bus = activityBus;
    }
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        int constant = ActivityBus.CLASS_INIT;
        ActivityBus bus = this.bus;
        Intrinsics.checkNotNullParameter(bus, "this$0");
        DrawerContainer drawerContainer = bus.binding;
        // Throws NullPointerException if the activity's binding is no longer set.
        Intrinsics.checkNotNull(drawerContainer);
        int sdkInt = Build.VERSION.SDK_INT;
        FrameLayout root = drawerContainer.root;
        WindowInsetsControllerCompat insetsController;
        // From API 30 WindowInsetsControllerCompat works through its Impl30 variant.
        if (sdkInt >= 30) {
            // The controller is built on the activity's root view, not on the text view that sent
            // the action.
            WindowInsetsControllerCompat insetsController30 = new WindowInsetsControllerCompat(bus.getWindow(), root);
            insetsController = insetsController30;
        } else {
            insetsController = new WindowInsetsControllerCompat(bus.getWindow(), root);
        }
        insetsController.hide(WindowInsetsCompat.Type.ime());
        // Returning true marks the action as handled, so the field's default handling for it does
        // not run.
        return true;
    }

}
