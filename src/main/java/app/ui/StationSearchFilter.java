/*
 * Filters and ranks the station list against the current search query, then pushes the result into
 * the fragment's adapter. It is called once per combined emission of stations and query. Each call
 * builds a fresh instance holding that pair, and the shared loaded flag chooses between a full
 * reset on the first run and a diffed update afterwards.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import app.syvibex.list.SyvibexListAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import model.Station;
import rows.StationDiffCallback;

/**
 * Changes the stations in the adapter to match the search query
 */
public final class StationSearchFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Stations to filter
     */
    public List<Station> stations;

    /**
     * The query that should be used to filter stations
     */
    public String query;

    /**
     * False until the first call finishes. It is then set true, so every later call takes the diff
     * branch.
     */
    public final Ref.BooleanRef loaded;

    public final FavouritesFragment fragment;

    public StationSearchFilter(
        FavouritesFragment fragment,
        Continuation completion,
        Ref.BooleanRef loaded
    ) {
        super(3, completion);
        this.loaded = loaded;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        var stations = (List<Station>) obj;
        var query = (String) obj2;
        var completion = (Continuation) obj3;
        // A new instance per emission keeps each pair of stations and query apart from earlier
        // calls.
        var stationSearchFilter = new StationSearchFilter(this.fragment, completion, loaded);
        stationSearchFilter.stations = stations;
        stationSearchFilter.query = query;
        Unit unit = Unit.INSTANCE;
        stationSearchFilter.invokeSuspend(unit);
        return unit;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<Station> result = this.stations;
        final var queryRaw = this.query;
        Intrinsics.checkNotNullParameter(result, "<this>");
        Intrinsics.checkNotNullParameter(queryRaw, "queryIn");
        // An empty query skips filtering, so the full list is shown in the order it arrived.
        if (queryRaw.length() != 0) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String queryRawLower = queryRaw.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(queryRawLower, "toLowerCase(...)");
            // The query is lowercased in the default locale, then passed through Station.normalize
            // before any comparison.
            String query = Station.normalize(queryRawLower);
            // Matches are sorted into three tiers. Each station goes only into the first tier it
            // satisfies, and order within a tier follows the input.
            var labelStartsWith = new ArrayList<Station>(result.size());
            var labelContainsWord = new ArrayList<Station>(result.size());
            var labelContainsCharacters = new ArrayList<Station>(result.size());
            // The leading space makes the nameWords check match the query only where it follows a
            // space, rather than anywhere inside it.
            final var wordStartsWith = " ".concat(query);
            // Example: for query "ce", a station whose code or id starts with "ce" goes to the
            // first tier. One whose normalizedName merely contains "ce" goes to the second. Any
            // remaining station goes to the third only if SearchText.containsInOrder accepts it,
            // and is otherwise dropped.
            for (var station: result) {
                if (StringsKt.startsWith(station.code, query, false)
                    || StringsKt.startsWith(station.id, query, false)
                    || StringsKt.contains(station.nameWords, wordStartsWith, false)
                ) {
                    labelStartsWith.add(station);
                } else if (StringsKt.contains(station.normalizedName, query, false)) {
                    labelContainsWord.add(station);
                } else if (SearchText.containsInOrder(query, station.normalizedName)) {
                    labelContainsCharacters.add(station);
                }
                // else exclude the station
            }
            // Best matches first
            result = new ArrayList<Station>(labelStartsWith.size() + labelContainsWord.size() + labelContainsCharacters.size());
            CollectionsKt.addAll(result, labelStartsWith);
            CollectionsKt.addAll(result, labelContainsWord);
            CollectionsKt.addAll(result, labelContainsCharacters);
        }
        // On later updates the list is scrolled to the top and changed through DiffUtil, not
        // redrawn from scratch.
        if (this.loaded.element) {
            RecyclerView recyclerView = fragment.binding.list;
            recyclerView.scrollToPosition(0);
            SyvibexListAdapter adapter = fragment.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.updateItems(result);
            List oldStations = adapter.getItems();
            // The callback gets the adapter's current items, the new list, and the old and new
            // starred and unstarred counts.
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new StationDiffCallback(oldStations, result, adapter.getOldStarredCount(), adapter.getOldUnstarredCount(), adapter.getStarredCount(), adapter.getUnstarredCount()));
            adapter.setItems(result);
            // setItems is called before dispatching the diff, so the adapter already holds the new
            // list when it receives the change events.
            diff.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        } else {
            // On the first load the adapter gets a copy of result and redraws everything.
            SyvibexListAdapter adapter = fragment.adapter;
            Intrinsics.checkNotNull(adapter);
            var arrayList = new ArrayList<Station>(result.size());
            arrayList.addAll(result);
            adapter.setItems(arrayList);
            adapter.updateItems(result);
            adapter.notifyDataSetChanged();
            FragmentActivity activity = fragment.getActivity();
            // getActivity returns null when the fragment is not attached. In that case
            // reportFullyDrawn is skipped.
            if (activity != null) {
                activity.reportFullyDrawn();
            }
        }
        // Set after either branch, so a failure before this line leaves the next call on the
        // first-load path.
        this.loaded.element = true;
        return Unit.INSTANCE;
    }
}
