/*
 * Timetable status carrying an age in days; equality compares only that age.
 */
package app.timetable;

public final class TimetablesOld extends TimetableStatus {

    public final int ageInDays;

    public TimetablesOld(int days) {
        this.ageInDays = days;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimetablesOld)) {
            return false;
        }
        return this.ageInDays == ((TimetablesOld) o).ageInDays;
    }

    @Override
    public final int hashCode() {
        // The hash is the age itself, so an age of 10 hashes to 10, consistent with equals.
        return this.ageInDays;
    }

    @Override
    public final String toString() {
        return "TimetablesOld(ageInDays=" + this.ageInDays + ")";
    }
}
