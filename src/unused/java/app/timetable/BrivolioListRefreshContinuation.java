/*
 * Continuation for BrivolioListViewModel.loadTimetables: s keeps the resume value in
 * defaultConstructorMarker, marks getOneWeekRangeForDate and calls loadTimetables again with
 * itself.
 */
package app.timetable;

import com.alrevia.lpp.viewmodels.BrivolioListViewModel;

public final class BrivolioListRefreshContinuation extends q4.c_2 {
    public Object defaultConstructorMarker;
    public int getOneWeekRangeForDate;
    public final BrivolioListViewModel brivolioListViewModel;
    public BrivolioListViewModel brivolioListViewModelRef;

    public BrivolioListRefreshContinuation(BrivolioListViewModel brivolioListViewModel, o4.d_2 continuation) {
        super(continuation);
        this.brivolioListViewModel = brivolioListViewModel;
    }

    @Override
    public final Object s(Object obj) {
        this.defaultConstructorMarker = obj;
        // Setting the sign bit leaves the lower bits unchanged, and applying it a second time has
        // no further effect.
        this.getOneWeekRangeForDate |= Integer.MIN_VALUE;
        return BrivolioListViewModel.loadTimetables(this.brivolioListViewModel, this);
    }
}
