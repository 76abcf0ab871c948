/*
 * Receives the result of the multi-permission location request for a PostajeMapFragment. When
 * nothing in the map is granted, it shows a snackbar whose action opens the app's settings.
 * Otherwise it hides the permission button and starts the MapUpdater and LastLocationCamera
 * coroutines.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import com.alrevia.lpp.bus.databinding.FragmentPostajeMapBinding;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.alrevia.lpp.bus.PostajeMapFragment;

public final class PermissionResultListener implements ActivityResultCallback<Map<String, Boolean>> {
    public final PostajeMapFragment bus;

    public PermissionResultListener(PostajeMapFragment postajeMapFragment) {
        this.bus = postajeMapFragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        PostajeMapFragment postajeMapFragment = this.bus;
        // One grant is enough: {fine=false, coarse=true} takes the granted path. An empty map has
        // no TRUE value and shows the snackbar.
        Boolean valueOf = result.containsValue(Boolean.TRUE);
        Intrinsics.checkNotNullParameter(postajeMapFragment, "this$0");
        if (!valueOf.booleanValue()) {
            // Shown for 5000 ms. Its action reuses PermissionRequestListener with kind 1, the
            // settings branch.
            Snackbar.make(postajeMapFragment.requireView(), 2131820663, 5000).setAction(2131820665, new PermissionRequestListener(postajeMapFragment, 1)).show();
            return;
        }
        FragmentPostajeMapBinding binding = postajeMapFragment.getBinding();
        // The binding must still be set; the button is removed from layout once a permission is
        // held.
        Intrinsics.checkNotNull(binding);
        binding.mapLocationPermissionFab.setVisibility(View.GONE);
        // Runs in the view lifecycle's scope and stops with the view. The next coroutine uses the
        // fragment's own scope and so can outlive a destroyed view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(postajeMapFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapUpdater(postajeMapFragment, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(postajeMapFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LastLocationCamera(postajeMapFragment, null));
    }
}
