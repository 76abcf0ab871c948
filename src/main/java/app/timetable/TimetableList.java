/*
 * Load state wrapping a list; the constructor rejects null, so list is never null once built.
 */
package app.timetable;

import java.util.ArrayList;
import java.util.List;

public final class TimetableList extends LoadState {

    public final List list;

    public TimetableList(ArrayList arrayList) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "list");
        this.list = arrayList;
    }
}
