/*
 * Timetable status carrying a day count, daysAgo; two instances are equal exactly when their
 * counts match.
 */
package app.timetable;

public final class TimetablesChanged extends TimetableStatus {

    public final int daysAgo;

    public TimetablesChanged(int daysAgo) {
        this.daysAgo = daysAgo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimetablesChanged)) {
            return false;
        }
        return this.daysAgo == ((TimetablesChanged) o).daysAgo;
    }

    @Override
    public final int hashCode() {
        // The count itself is the hash, so 3 days hashes to 3, consistent with equals.
        return this.daysAgo;
    }

    @Override
    public final String toString() {
        return "TimetablesChanged(daysAgo=" + this.daysAgo + ")";
    }
}
