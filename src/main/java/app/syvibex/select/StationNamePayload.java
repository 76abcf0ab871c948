/*
 * Item animator holder info that carries only a station name, set once in the constructor.
 */
package app.syvibex.select;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public final class StationNamePayload extends ItemHolderInfo {
    public final String stationName;

    public StationNamePayload(String stationName) {
        this.stationName = stationName;
    }
}
