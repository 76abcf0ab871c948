/*
 * Handles clicks on two controls of an ActivityBus screen, chosen by the kind given at
 * construction. Kind 0 hides the soft keyboard and opens the navigation drawer. Any other kind
 * clears the search field, focuses it and shows the keyboard. Each branch reads the activity's
 * binding afresh, so the binding must still be set when the click arrives.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.navigation.NavigationView;
import com.alrevia.lpp.bus.ActivityBus;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import databinding.DrawerContainer;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Activity whose binding and window every branch uses.
     */
    public final ActivityBus bus;
    public ActivityClickListener(ActivityBus bus, int i) {
        this.kind = i;
        this.bus = bus;
    }
    /**
     * Selects the branch in onClick; only 0 is matched explicitly, so 1, 2 or -1 all take the
     * search branch.
     */
    public final int kind;

    @Override
    public void onClick(View view) {
        ActivityBus activity = this.bus;
        switch (this.kind) {
            // Built on the root; from API 30 WindowInsetsControllerCompat works through its Impl30
            // variant.
            case 0:
                int constant = ActivityBus.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // checkNotNull throws NullPointerException if the binding has already been
                // released, so the click must come while the layout is bound.
                DrawerContainer drawerContainer = activity.binding;
                Intrinsics.checkNotNull(drawerContainer);
                int sdkInt = Build.VERSION.SDK_INT;
                FrameLayout root = drawerContainer.root;
                WindowInsetsControllerCompat insetsController;
                if (sdkInt >= 30) {
                    WindowInsetsControllerCompat insetsController30 = new WindowInsetsControllerCompat(activity.getWindow(), root);
                    insetsController = insetsController30;
                } else {
                    insetsController = new WindowInsetsControllerCompat(activity.getWindow(), root);
                }
                // The IME is hidden before the drawer opens, so the keyboard is already gone when
                // the drawer appears.
                insetsController.hide(WindowInsetsCompat.Type.ime());
                DrawerContainer drawerBinding = activity.binding;
                Intrinsics.checkNotNull(drawerBinding);
                DrawerContainer navigationBinding = activity.binding;
                Intrinsics.checkNotNull(navigationBinding);
                NavigationView navigationView = navigationBinding.navigationView;
                // openDrawer is given the drawer child itself, here the NavigationView taken from
                // the same binding.
                drawerBinding.drawer.openDrawer(navigationView);
                break;
            default:
                int constant2 = ActivityBus.CLASS_INIT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DrawerContainer binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                // The field is cleared before it gains focus. The controller below is built on the
                // search field rather than on the root.
                binding.searchText.setText("");
                DrawerContainer drawerContainer2 = activity.binding;
                Intrinsics.checkNotNull(drawerContainer2);
                drawerContainer2.searchText.requestFocus();
                DrawerContainer drawerContainer3 = activity.binding;
                Intrinsics.checkNotNull(drawerContainer3);
                int sdkInt2 = Build.VERSION.SDK_INT;
                AppCompatEditText root2 = drawerContainer3.searchText;
                WindowInsetsControllerCompat insetsController2;
                if (sdkInt2 >= 30) {
                    WindowInsetsControllerCompat insetsController302 = new WindowInsetsControllerCompat(activity.getWindow(), root2);
                    insetsController2 = insetsController302;
                } else {
                    insetsController2 = new WindowInsetsControllerCompat(activity.getWindow(), root2);
                }
                // Called after requestFocus, so the keyboard opens for the now-focused search
                // field.
                insetsController2.show(WindowInsetsCompat.Type.ime());
                break;
        }
    }

}
