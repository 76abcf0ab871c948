/*
 * Toggles a trip screen's bottom sheet when the view held by this RecyclerView holder is clicked.
 * The holder registers itself as that view's click listener and reads the shared bottomSheet
 * behavior from the FragmentTrip on every click.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.alrevia.lpp.bus.FragmentTrip;

public final class BottomSheetToggleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FragmentTrip trip;

    public BottomSheetToggleHolder(FragmentTrip fragmentTrip, ViewGroup viewGroup) {
        super(viewGroup);
        this.trip = fragmentTrip;
        viewGroup.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetBehavior bottomSheetBehavior;
        int i;
        Intrinsics.checkNotNullParameter(view, "v");
        FragmentTrip fragmentTrip = trip;
        bottomSheetBehavior = fragmentTrip.bottomSheet;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        int i2 = bottomSheetBehavior.getState();
        // States 3 (expanded) and 4 (collapsed) move to 6 (half-expanded), and 6 moves to 4. Any
        // other state, such as dragging or settling, leaves the sheet untouched.
        if (i2 == 3 || i2 == 4) {
            i = 6;
        } else if (i2 != 6) {
            return;
        } else {
            i = 4;
        }
        BottomSheetBehavior bottomSheetBehavior2 = fragmentTrip.bottomSheet;
        Intrinsics.checkNotNull(bottomSheetBehavior2);
        bottomSheetBehavior2.setState(i);
    }
}
