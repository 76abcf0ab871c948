/*
 * Click handler for a PostajeMapFragment with two actions chosen by kind. Kind 0 asks for fine and
 * coarse location together through the fragment's permission launcher. Any other value opens the
 * system's detail settings page for this app.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.Manifest;
import android.view.View;

import com.alrevia.lpp.bus.PostajeMapFragment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestListener implements View.OnClickListener {
    public final PostajeMapFragment owner;

    public PermissionRequestListener(PostajeMapFragment postajeMapFragment, int i) {
        this.kind = i;
        this.owner = postajeMapFragment;
    }

    public final int kind;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                PostajeMapFragment owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                // A null launcher means it was never set; the branch then throws
                // UninitializedPropertyAccessException naming mPermissionResult.
                ActivityResultLauncher launcher = owner2.getPermissionLauncher();
                if (launcher != null) {
                    launcher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPermissionResult");
                    throw null;
                }
            default:
                Fragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reached with kind 1 from the snackbar action in PermissionResultListener.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI is package:<this app's package name>, which selects the app whose
                // details page opens.
                intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                fragment.startActivity(intent);
                return;
        }
    }
}
