/*
 * Continuation for FragmentTrip.drawPolylines. s stores the resumed result, sets the sign bit of
 * suspendState, and calls drawPolylines again with the same trip and this continuation.
 */
package app.ui;

import com.alrevia.lpp.bus.FragmentTrip;

import java.util.ArrayList;

public final class TripSuspendContinuation extends q4.c_2 {
    public Object result;
    public final FragmentTrip trip;
    public int suspendState;
    public FragmentTrip currentTrip;
    public ArrayList pendingItems;

    public TripSuspendContinuation(FragmentTrip fragmentTrip, o4.d_2 dVar) {
        super(dVar);
        this.trip = fragmentTrip;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return FragmentTrip.drawPolylines(this.trip, this);
    }
}
