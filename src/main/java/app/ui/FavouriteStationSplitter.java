package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import model.Station;

/**
 * Orders the list of all stations so that favourite stations come first and
 * marks them as favourites
 */
public final class FavouriteStationSplitter extends q4.h implements x4.q {

    /**
     * All stations
     */
    public List<Station> stations;

    /**
     * IDs of stations that should be marked as favourites
     */
    public Set<String> favourites;

    public FavouriteStationSplitter(int arity, o4.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public Object k(Object obj, Object obj2, Object obj3) {
        var stations = (List<Station>) obj;
        var favourite = (Set<String>) obj2;
        var completion = (o4.d_2) obj3;
        FavouriteStationSplitter favouriteStationSplitter = new FavouriteStationSplitter(3, completion);
        favouriteStationSplitter.stations = stations;
        favouriteStationSplitter.favourites = favourite;
        return favouriteStationSplitter.s(k4.j_2.a);
    }

    @Override
    public Object s(Object obj) {
        a.a_2.v(obj);
        List<Station> result = stations;
        Set<String> favourites = this.favourites;
        // An empty station list is an error rather than an empty result.
        if (result.isEmpty()) {
            throw new IllegalStateException("Empty station list");
        }

        // Favourite stations are placed before all others
        List<Station> favourite = new ArrayList<>(favourites.size() >= 1 ? favourites.size() : 1);
        List<Station> others = new ArrayList<>(result.size() - (favourites.size() >= 1 ? favourites.size() : 1));
        // Order within each group is kept. Example: stations [A, B, C] with favourites {C} give
        // [C, A, B]. The favourite flag is only ever set here, never cleared.
        for (var station: result) {
            if (favourites.contains(station.id)) {
                station.favourite = true;
                favourite.add(station);
            } else others.add(station);
        }
        return l4.i_2.V(favourite, others);
    }
}
