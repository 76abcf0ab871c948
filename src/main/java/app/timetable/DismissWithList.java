/*
 * Timetable event carrying a single openList flag, with value equality based on that flag alone.
 */
package app.timetable;

public final class DismissWithList extends TimetableEvent {
    public final boolean openList;

    public DismissWithList(boolean openList) {
        this.openList = openList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DismissWithList)) {
            return false;
        }
        if (this.openList != ((DismissWithList) o).openList) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode, 1231 for true and 1237 for false, so equal events hash alike.
        return this.openList ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // The printed label reads Dismiss, not the class name.
        return "Dismiss(openList=" + this.openList + ")";
    }
}
