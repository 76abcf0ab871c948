package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrevia.lpp.bus.PostajeMapFragment;

import l0.r_2;

public final class PermissionRequestListener implements View.OnClickListener {
    public final PostajeMapFragment owner;

    public PermissionRequestListener(PostajeMapFragment postajeMapFragment, int i) {
        this.kind = i;
        this.owner = postajeMapFragment;
    }

    public final int kind;

    @Override
    public void onClick(View view) {
        // Kind 0 requests fine location; every other kind opens this app's system settings page.
        switch (this.kind) {
            case 0:
                PostajeMapFragment owner2 = this.owner;
                y4.g_2.e(owner2, "this$0");
                r_2 launcher = owner2.permissionLauncher;
                // The launcher must be set before any click; otherwise the click throws.
                if (launcher != null) {
                    launcher.a("android.permission.ACCESS_FINE_LOCATION");
                    return;
                } else {
                    y4.g_2.h("mPermissionResult");
                    throw null;
                }
            default:
                l0.y_2 fragment = this.owner;
                y4.g_2.e(fragment, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI takes the form package:<this app's package name>.
                intent.setData(Uri.fromParts("package", fragment.T().getPackageName(), null));
                fragment.X(intent);
                return;
        }
    }
}
