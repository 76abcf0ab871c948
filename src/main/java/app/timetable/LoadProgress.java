/*
 * Load state that reports progress as current out of all, together with a station name that must
 * not be null; equality compares all three fields.
 */
package app.timetable;

public final class LoadProgress extends LoadState {
    public final int current;
    public final int all;
    public final String station;

    public LoadProgress(int current, int all, String station) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
        this.current = current;
        this.all = all;
        this.station = station;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadProgress)) {
            return false;
        }
        LoadProgress loadProgress = (LoadProgress) o;
        if (this.current != loadProgress.current) {
            return false;
        }
        if (this.all != loadProgress.all) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.station, loadProgress.station)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-based hash: current 2 and all 5 give (2*31+5)*31 = 2077, and the station hash
        // is then added, so equal objects hash alike.
        return this.station.hashCode() + (((this.current * 31) + this.all) * 31);
    }

    @Override
    public final String toString() {
        // The printed label reads UpdateProgress, not the class name.
        return "UpdateProgress(current=" + this.current + ", all=" + this.all + ", station=" + this.station + ")";
    }
}
