/*
 * Continuation for BrivolioListViewModel.checkCacheAge: s stores the resume value in
 * defaultConstructorMarker, marks getOneWeekRangeForDate and calls checkCacheAge again with null
 * and itself.
 */
package app.timetable;

import com.alrevia.lpp.viewmodels.BrivolioListViewModel;

public final class BrivolioListLoadContinuation extends q4.c_2 {
    public long BroadcastSuppression;
    public Object defaultConstructorMarker;
    public int getOneWeekRangeForDate;
    public final BrivolioListViewModel brivolioListViewModel;

    public BrivolioListLoadContinuation(BrivolioListViewModel brivolioListViewModel, o4.d_2 continuation) {
        super(continuation);
        this.brivolioListViewModel = brivolioListViewModel;
    }

    @Override
    public final Object s(Object obj) {
        this.defaultConstructorMarker = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the others, so 1 becomes
        // 0x80000001.
        this.getOneWeekRangeForDate |= Integer.MIN_VALUE;
        return BrivolioListViewModel.checkCacheAge(this.brivolioListViewModel, null, this);
    }
}
