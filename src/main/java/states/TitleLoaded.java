/*
 * A TitleState that carries the loaded Station, fixed when the object is built.
 */
package states;

import model.Station;

/** The station is known: its name is the title. */
public final class TitleLoaded implements TitleState {
    public final Station station;

    public TitleLoaded(Station station) {
        this.station = station;
    }
}
