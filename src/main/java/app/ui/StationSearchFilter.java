package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapters.StationAdapter;
import model.Station;
import rows.StationDiffCallback;

/**
 * Changes the stations in the adapter to match the search query
 */
public final class StationSearchFilter extends q4.h implements x4.q {

    /**
     * Stations to filter
     */
    public List<Station> stations;

    /**
     * The query that should be used to filter stations
     */
    public String query;

    public final y4.m_2 loaded;

    public final FavouritesFragment fragment;

    public StationSearchFilter(
        FavouritesFragment fragment,
        o4.d_2 completion,
        y4.m_2 loaded
    ) {
        super(3, completion);
        this.loaded = loaded;
        this.fragment = fragment;
    }

    @Override
    public Object k(Object obj, Object obj2, Object obj3) {
        var stations = (List<Station>) obj;
        var query = (String) obj2;
        var completion = (o4.d_2) obj3;
        var stationSearchFilter = new StationSearchFilter(this.fragment, completion, loaded);
        stationSearchFilter.stations = stations;
        stationSearchFilter.query = query;
        k4.j_2 unit = k4.j_2.a;
        stationSearchFilter.s(unit);
        return unit;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object s(Object obj) {
        a.a_2.v(obj);
        List<Station> result = this.stations;
        final var queryRaw = this.query;
        y4.g_2.e(result, "<this>");
        y4.g_2.e(queryRaw, "queryIn");
        // An empty query keeps every station in its original order.
        if (queryRaw.length() != 0) {
            Locale locale = Locale.getDefault();
            y4.g_2.d(locale, "getDefault(...)");
            String queryRawLower = queryRaw.toLowerCase(locale);
            y4.g_2.d(queryRawLower, "toLowerCase(...)");
            // The query is lowercased with the default locale and then passed through Y4.m_2.m
            // before any comparison.
            String query = Y4.m_2.m(queryRawLower);
            var labelStartsWith = new ArrayList<Station>(result.size());
            var labelContainsWord = new ArrayList<Station>(result.size());
            var labelContainsCharacters = new ArrayList<Station>(result.size());
            final var wordStartsWith = " ".concat(query);
            for (var station: result) {
                // A station lands only in the first tier it matches. The top tier holds stations
                // whose code or id starts with the query, or whose nameWords contain it after a
                // space.
                if (E4.m_2.K(station.code, query, false)
                    || E4.m_2.K(station.id, query, false)
                    || E4.e_2.M(station.nameWords, wordStartsWith)
                ) {
                    labelStartsWith.add(station);
                } else if (E4.e_2.M(station.normalizedName, query)) {
                    labelContainsWord.add(station);
                } else if (Y4.m_2.p(query, station.normalizedName)) {
                    labelContainsCharacters.add(station);
                }
                // else exclude the station
            }
            // Best matches first
            result = new ArrayList<Station>(labelStartsWith.size() + labelContainsWord.size() + labelContainsCharacters.size());
            l4.o_2.O(result, labelStartsWith);
            l4.o_2.O(result, labelContainsWord);
            l4.o_2.O(result, labelContainsCharacters);
        }
        y4.m_2 z = this.loaded;
        // After the first load, each result scrolls the list to the top and applies the change
        // through a diff.
        if (z.h) {
            A.i_2 binding = fragment.binding;
            y4.g_2.b(binding);
            RecyclerView recyclerView = (RecyclerView) binding.j;
            recyclerView.b0(0);
            StationAdapter adapter = fragment.adapter;
            y4.g_2.b(adapter);
            adapter.submitStations(result);
            // The old list must be read before adapter.stations is replaced, or the diff would
            // compare the new list with itself.
            List oldStations = adapter.stations;
            u0.n_2 diff = u0.b_2.c(new StationDiffCallback(oldStations, result, adapter.primaryColor, adapter.secondaryColor, adapter.accentColor, adapter.favouriteColor));
            adapter.stations = result;
            diff.a(new t2.g_2(adapter));
        } else {
            StationAdapter adapter = fragment.adapter;
            y4.g_2.b(adapter);
            // The adapter gets its own copy, so later changes to result do not reach it.
            var arrayList = new ArrayList<Station>(result.size());
            arrayList.addAll(result);
            adapter.stations = arrayList;
            adapter.submitStations(result);
            // The first result refreshes the whole adapter and reports the activity as fully
            // drawn, only this once.
            adapter.d();
            l0.A_2 host = fragment.A_3;
            b.k_2 activity = host != null ? (g.i_2) host.h : null;
            if (activity != null) {
                activity.reportFullyDrawn();
            }
        }
        z.h = true;
        return k4.j_2.a;
    }
}
