/*
 * Click handler for a trip row in the lines list. After a 500 ms debounce it logs the line number
 * and trip id, then builds a FragmentTrip for that line and trip and adds it as a pane of the
 * fragment's TwoScreenLayout. The time of the last accepted click lives in the fragment's lineId
 * field, so every listener built on the same fragment shares one debounce window.
 */
package app.ui;

import android.view.View;

import com.alrevia.lpp.bus.FragmentLinije;
import com.alrevia.lpp.bus.FragmentTrip;
import com.alrevia.lpp.bus.LinijaViewHolder;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

import lines.Trip;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TripClickListener implements View.OnClickListener {

    public final FragmentLinije fragment;
    public final LinijaViewHolder state;
    public final Trip trip;

    public TripClickListener(FragmentLinije fragment, LinijaViewHolder state,
                             Trip trip) {
        this.fragment = fragment;
        this.state = state;
        this.trip = trip;
    }

    @Override
    public final void onClick(View v) {
        final String tag = "FragmentLinije";
        FragmentLinije fragment = this.fragment;
        LinijaViewHolder lineState = this.state;
        Trip trip = this.trip;

        // Each captured value must be non-null; otherwise the thrown exception names that capture.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(lineState, "this$1");
        Intrinsics.checkNotNullParameter(trip, "$trip");

        // Ignore clicks that follow the previous one within 500 ms
        long mTimeGlitchFix = System.currentTimeMillis();
        // Example: with the last accepted click at 10000 ms, a click at 10300 gives 300, below
        // 500, and is dropped; a click at 10500 gives 500 and is accepted.
        if ((mTimeGlitchFix - fragment.lineId >= 500)) {
            // The time is stored before the pane is opened, so a second tap while it opens falls
            // inside the window.
            fragment.lineId = mTimeGlitchFix;
            StringBuilder sb = new StringBuilder();
            sb.append("Open stevilka=");
            LineHolder lineHolder = lineState.linija;
            // Reading linija before it is set throws an uninitialized-property exception rather
            // than a plain null pointer error.
            if (lineHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("linija");
                throw null;
            }
            sb.append(lineHolder.line.number);
            sb.append(", trip=");
            sb.append(trip.id);
            Logger.log(tag, sb.toString());

            FragmentTrip.Companion companion = FragmentTrip.Companion;

            LineHolder lineHolder2 = lineState.linija;
            if (lineHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("linija");
                throw null;
            }
            String str = lineHolder2.line.number;
            String path = trip.id;
            companion.getClass();
            FragmentTrip tripFragment = FragmentTrip.Companion.newInstance(str, path, null);

            TwoScreenLayout layout = fragment.getTwoScreenLayout();
            // A null layout throws here, after the trip fragment has already been built.
            Intrinsics.checkNotNull(layout);
            layout.addPane(tripFragment, true);
        }
    }

}
