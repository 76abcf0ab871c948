/*
 * Lets DiffUtil compare two snapshots of the station rows. Each snapshot is a flat station list
 * plus counts of starred and unstarred entries, and each count above zero adds one header row.
 * index() maps an adapter position back to a list index, with negative markers for the headers, so
 * the size methods and the comparisons all see the same row layout. The counts passed in must
 * match their lists, with starred stations first, or positions land on the wrong stations or past
 * the list.
 */
package rows;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import model.Station;

/**
 * Compares two states of the station list as SyvibexListAdapter shows them: a header before the
 * starred stations (when there are any), then a header before the others (when there are any).
 */
public final class StationDiffCallback extends DiffUtil.Callback {
    private final List<Station> oldStations;
    private final List<Station> newStations;
    private final int oldStarred;
    private final int oldUnstarred;
    private final int newStarred;
    private final int newUnstarred;

    public StationDiffCallback(List<Station> oldStations, List<Station> newStations, int oldStarred, int oldUnstarred, int newStarred, int newUnstarred) {
        this.oldStations = oldStations;
        this.newStations = newStations;
        this.oldStarred = oldStarred;
        this.oldUnstarred = oldUnstarred;
        this.newStarred = newStarred;
        this.newUnstarred = newUnstarred;
    }

    /** The index into the list of the row at position, or -1 for the starred header and -2 for the other. */
    private static int index(int position, int starred) {
        // When there are starred stations, the starred header is row 0, so every later row shifts
        // down by one before the rest of the mapping.
        if (starred > 0) {
            if (position == 0) {
                return -1;
            }
            position--;
        }
        // Example with 2 starred and 3 others: rows 0 to 6 map to -1, 0, 1, -2, 2, 3, 4. Row 3
        // becomes 2 after the shift, equals starred and hits the second header.
        if (position == starred) {
            return -2;
        }
        return position > starred ? position - 1 : position;
    }

    /**
     * A header is counted only when its group is non-empty. So 2 starred and 3 others give 5 + 2 =
     * 7 rows, and an empty list with both counts at zero gives 0.
     */
    private static int size(List<Station> stations, int starred, int unstarred) {
        return stations.size() + (starred > 0 ? 1 : 0) + (unstarred > 0 ? 1 : 0);
    }

    @Override
    public int getOldListSize() {
        return size(oldStations, oldStarred, oldUnstarred);
    }

    @Override
    public int getNewListSize() {
        return size(newStations, newStarred, newUnstarred);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        int oldIndex = index(oldPosition, oldStarred);
        int newIndex = index(newPosition, newStarred);
        // A header matches only the header of the same kind, and never a station.
        if (oldIndex < 0 || newIndex < 0) {
            return oldIndex == newIndex;
        }
        // Stations are the same item when their ids are equal, so a renamed station keeps its row
        // identity.
        return Objects.equals(oldStations.get(oldIndex).id, newStations.get(newIndex).id);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        int oldIndex = index(oldPosition, oldStarred);
        int newIndex = index(newPosition, newStarred);
        if (oldIndex < 0 || newIndex < 0) {
            return oldIndex == newIndex;
        }
        Station oldStation = oldStations.get(oldIndex);
        Station newStation = newStations.get(newIndex);
        // Only the name and the favourite flag decide whether a row is redrawn. Changes to other
        // Station fields leave the row as it is.
        return Objects.equals(oldStation.name, newStation.name) && oldStation.favourite == newStation.favourite;
    }
}
