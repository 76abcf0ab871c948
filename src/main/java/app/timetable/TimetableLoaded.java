/*
 * Timetable status holding loaded UrnikData, with equality, hash and string form all taken from
 * that one object.
 */
package app.timetable;

import app.cache.UrnikData;

public final class TimetableLoaded extends TimetableStatus {
    public final UrnikData timetable;

    public TimetableLoaded(UrnikData data) {
        super();
        // Rejecting null here is what lets hashCode below call timetable.hashCode without a null
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "urnik");
        this.timetable = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimetableLoaded)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timetable, ((TimetableLoaded) o).timetable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.timetable.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label reads Urnik, not the class name.
        return "Urnik(urnik=" + this.timetable + ")";
    }
}
