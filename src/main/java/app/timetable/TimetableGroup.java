/*
 * Holds a list of items and an int index, both stored as passed.
 */
package app.timetable;

import java.util.ArrayList;
import java.util.List;

public final class TimetableGroup {
    public final List items;
    public final int index;

    public TimetableGroup(ArrayList list, int index) {
        this.items = list;
        this.index = index;
    }
}
