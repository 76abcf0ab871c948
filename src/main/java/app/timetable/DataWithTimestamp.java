/*
 * Load result pairing a data list with a long timestamp; construction throws if the list is null.
 */
package app.timetable;

import java.util.List;

public final class DataWithTimestamp implements LoadResult {
    public final List data;
    public final long timestamp;

    public DataWithTimestamp(List data, long timestamp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.timestamp = timestamp;
    }
}
