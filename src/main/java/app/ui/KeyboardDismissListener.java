package app.ui;

import android.os.Build;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrevia.lpp.bus.ActivityBus;

import app.databinding.DrawerContainer;

public final class KeyboardDismissListener implements TextView.OnEditorActionListener {
    public final ActivityBus bus;
    public KeyboardDismissListener(ActivityBus activityBus) {
        this.bus = activityBus;
    }
    /**
     * Always returns true, so every editor action is consumed here.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        int constant = ActivityBus.CLASS_INIT;
        ActivityBus bus = this.bus;
        y4.g_2.e(bus, "this$0");
        DrawerContainer drawerContainer = bus.binding;
        y4.g_2.b(drawerContainer);
        int sdkInt = Build.VERSION.SDK_INT;
        FrameLayout root = drawerContainer.root;
        X2.c_2 insetsController;
        // From API 30 the P.y_2 variant is used, with its k field pointed at the same root.
        if (sdkInt >= 30) {
            P.y_2 insetsController30 = new P.y_2(19, root);
            insetsController30.k = root;
            insetsController = insetsController30;
        } else {
            insetsController = new X2.c_2(19, root);
        }
        insetsController.y();
        return true;
    }

}
