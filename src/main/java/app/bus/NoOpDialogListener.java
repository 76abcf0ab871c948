package app.bus;

import app.ui.BusActivity;

import android.content.DialogInterface;

/**
 * A dialog click listener that takes no action of its own on a click.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads a BusActivity static; the click itself does nothing.
        int i2 = BusActivity.DEFAULT_VALUE;
    }
}
