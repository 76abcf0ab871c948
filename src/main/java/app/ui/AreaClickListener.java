/*
 * Click handler that, whatever its mode, calls toggleSheet on the FragmentObmocja it was built
 * with.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.alrevia.lpp.bus.FragmentObmocja;


public final class AreaClickListener implements View.OnClickListener {

    /**
     * onClick has only a default branch, so this value is stored but does not change what a click
     * does.
     */
    public final int mode;
    public final FragmentObmocja fragment;

    public AreaClickListener(FragmentObmocja fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentObmocja fragment;

        // Every mode toggles the sheet
        switch (mode) {
            default:
                fragment = this.fragment;
                int i = FragmentObmocja.defaultValue;

                // A null fragment throws here, naming this$0, before toggleSheet can run.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.toggleSheet();
                return;
        }
        
    }
}
