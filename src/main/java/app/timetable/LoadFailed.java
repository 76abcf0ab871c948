/*
 * An immutable LoadState that pairs the sync result with the elements built for the failed state,
 * with the header card first when there is one.
 */
package app.timetable;

import java.util.List;

import app.brivolio.SyncResult;

/** The last download of the station's timetables failed; list holds the timetables still stored. */
public final class LoadFailed extends LoadState {
    public final SyncResult result;
    public final List<TimetableStatus> list;

    public LoadFailed(SyncResult result, List<TimetableStatus> list) {
        this.result = result;
        this.list = list;
    }
}
