package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.navigation.NavigationView;
import com.alrevia.lpp.bus.ActivityBus;

import app.databinding.DrawerContainer;

public final class ActivityClickListener implements View.OnClickListener {
    public final ActivityBus bus;
    public ActivityClickListener(ActivityBus bus, int i) {
        this.kind = i;
        this.bus = bus;
    }
    public final int kind;

    @Override
    public void onClick(View view) {
        ActivityBus activity = this.bus;
        switch (this.kind) {
            // Built on the root; from API 30 the P.y_2 variant is used, with its k field pointed
            // at the same view.
            case 0:
                int constant = ActivityBus.CLASS_INIT;
                y4.g_2.e(activity, "this$0");
                DrawerContainer drawerContainer = activity.binding;
                y4.g_2.b(drawerContainer);
                int sdkInt = Build.VERSION.SDK_INT;
                FrameLayout root = drawerContainer.root;
                X2.c_2 insetsController;
                if (sdkInt >= 30) {
                    P.y_2 insetsController30 = new P.y_2(19, root);
                    insetsController30.k = root;
                    insetsController = insetsController30;
                } else {
                    insetsController = new X2.c_2(19, root);
                }
                insetsController.y();
                // activity.binding is read again before each use rather than kept in a local.
                DrawerContainer drawerBinding = activity.binding;
                y4.g_2.b(drawerBinding);
                DrawerContainer navigationBinding = activity.binding;
                y4.g_2.b(navigationBinding);
                NavigationView navigationView = navigationBinding.navigationView;
                drawerBinding.drawer.n(navigationView);
                break;
            // Clears the search text and requests focus before calling D() on a controller built
            // around that same field.
            default:
                int constant2 = ActivityBus.CLASS_INIT;
                y4.g_2.e(activity, "this$0");
                DrawerContainer binding = activity.binding;
                y4.g_2.b(binding);
                binding.searchText.setText("");
                DrawerContainer drawerContainer2 = activity.binding;
                y4.g_2.b(drawerContainer2);
                drawerContainer2.searchText.requestFocus();
                DrawerContainer drawerContainer3 = activity.binding;
                y4.g_2.b(drawerContainer3);
                int sdkInt2 = Build.VERSION.SDK_INT;
                AppCompatEditText root2 = drawerContainer3.searchText;
                X2.c_2 insetsController2;
                // Same SDK split as above, here built around the search field rather than the
                // root.
                if (sdkInt2 >= 30) {
                    P.y_2 insetsController302 = new P.y_2(19, root2);
                    insetsController302.k = root2;
                    insetsController2 = insetsController302;
                } else {
                    insetsController2 = new X2.c_2(19, root2);
                }
                insetsController2.D();
                break;
        }
    }

}
