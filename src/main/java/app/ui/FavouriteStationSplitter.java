package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import model.Station;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Orders the list of all stations so that favourite stations come first and
 * marks them as favourites
 */
public final class FavouriteStationSplitter extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * All stations
     */
    public List<Station> stations;

    /**
     * IDs of stations that should be marked as favourites
     */
    public Set<String> favourites;

    public FavouriteStationSplitter(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        var stations = (List<Station>) obj;
        var favourite = (Set<String>) obj2;
        var completion = (Continuation) obj3;
        FavouriteStationSplitter favouriteStationSplitter = new FavouriteStationSplitter(3, completion);
        favouriteStationSplitter.stations = stations;
        favouriteStationSplitter.favourites = favourite;
        return favouriteStationSplitter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<Station> result = stations;
        Set<String> favourites = this.favourites;
        // An empty station list is an error rather than an empty result.
        if (result.isEmpty()) {
            throw new IllegalStateException("Empty station list");
        }

        // Favourite stations are placed before all others
        List<Station> favourite = new ArrayList<>(favourites.size() >= 1 ? favourites.size() : 1);
        List<Station> others = new ArrayList<>(result.size());
        // Order within each group is kept. Example: stations [A, B, C] with favourites {C} give
        // [C, A, B]. The favourite flag is set here on every station, so an unstarred one is cleared.
        for (var station: result) {
            station.favourite = favourites.contains(station.id);
            if (station.favourite) {
                favourite.add(station);
            } else others.add(station);
        }
        return CollectionsKt.plus(favourite, others);
    }
}
