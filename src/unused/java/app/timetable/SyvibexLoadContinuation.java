/*
 * Continuation for SyvibexViewModel.fetchStation: s saves the resume value, flags
 * getOneWeekRangeForDate and calls fetchStation again with null and itself.
 */
package app.timetable;

import com.alrevia.lpp.viewmodels.SyvibexViewModel;

public final class SyvibexLoadContinuation extends q4.c_2 {
    public Object defaultConstructorMarker;
    public int getOneWeekRangeForDate;
    public final SyvibexViewModel syvibexViewModel;
    public SyvibexViewModel syvibexViewModelRef;

    public SyvibexLoadContinuation(SyvibexViewModel syvibexViewModel, o4.d_2 continuation) {
        super(continuation);
        this.syvibexViewModel = syvibexViewModel;
    }

    @Override
    public final Object s(Object obj) {
        this.defaultConstructorMarker = obj;
        // Only the top bit is set, so a value of 0 becomes Integer.MIN_VALUE, which is negative.
        this.getOneWeekRangeForDate |= Integer.MIN_VALUE;
        return SyvibexViewModel.fetchStation(this.syvibexViewModel, null, this);
    }
}
