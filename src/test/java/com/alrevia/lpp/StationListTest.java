/*
 * Checks the station list tab. Favourites come first under their own header, and the search
 * filters and ranks the stations. Starring moves a station into the favourites and survives
 * recreation. FavouriteStationSplitter orders the stations and sets their favourite flag. The
 * helpers find the FavouritesFragment among the activity's fragments, read the ids from its
 * adapter and type into the search field. Favourites are set through
 * OfflineTimetablesTest.favourites before launch, so every test starts from a known starred set.
 */
package com.alrevia.lpp;

import android.widget.EditText;

import androidx.datastore.preferences.core.Preferences;

import com.alrevia.lpp.bus.ActivityBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.syvibex.list.RowViewHolder;
import app.ui.FavouriteStationSplitter;
import app.ui.FavouritesFragment;
import favourites.DataStoreKt;
import favourites.FavouritesMigrator;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import model.Station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The station list tab with its search, the favourites, and the rules they rest on. */
public class StationListTest extends AppTest {

    /**
     * Throws AssertionError instead of returning null, so a missing list fails the test at once.
     */
    private static FavouritesFragment list(ActivityBus activity) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FavouritesFragment) return (FavouritesFragment) fragment;
        }
        throw new AssertionError("no station list");
    }

    /**
     * Collects the station ids in adapter order.
     */
    private static List<String> shownIds(ActivityBus activity) {
        List<String> ids = new ArrayList<>();
        for (Station station : list(activity).adapter.getItems()) ids.add(station.id);
        return ids;
    }

    private static void search(ActivityBus activity, String query) {
        ((EditText) view(activity, "bus_search_field")).setText(query);
        settle();
    }

    @Test
    public void listShowsFavouritesFirstAndFollowsTheSearch() throws Exception {
        OfflineTimetablesTest.favourites("10022");
        ActivityBus activity = launch(null).get();

        assertEquals(46, shownIds(activity).size());
        assertEquals("10022", shownIds(activity).get(0));
        // The texts run: Favourites header, the starred station's name and number, then the All
        // stations header and the first station's name and number.
        assertEquals(Arrays.asList("Favourites", "Orehovec", "10022", "All stations", "Vrbje", "10011"),
                texts(view(activity, "mainViewPager")).subList(0, 6));

        search(activity, "mlin");
        assertEquals(Arrays.asList("10031", "10032"), shownIds(activity));
        assertFalse(texts(view(activity, "mainViewPager")).contains("Vrbje"));

        // The search also matches a station's code, so VRB1 finds only 10011.
        search(activity, "VRB1"); // a station's code
        assertEquals(Arrays.asList("10011"), shownIds(activity));

        // An empty query brings back all 46 stations.
        search(activity, "");
        assertEquals(46, shownIds(activity).size());
    }

    @Test
    public void searchRanksWordStartsThenContainsThenLettersInOrder() throws Exception {
        OfflineTimetablesTest.favourites();
        ActivityBus activity = launch(null).get();

        // "tr": a word starts with it (Sončni trg, Tržnica, Travnik), the name contains it
        // (Industrijska cona), its letters come in order (Stari grad).
        search(activity, "tr");
        // Ids come in rank groups. Word starts come first (10051 and 10052, 10121 and 10122, 10181
        // and 10182), then names that contain the query (10101 and 10102), then names whose
        // letters follow in order (10131 and 10132).
        assertEquals(Arrays.asList("10051", "10052", "10121", "10122", "10181", "10182", "10101", "10102", "10131", "10132"),
                shownIds(activity));
        // The start of a station number; capitals and diacritics in the query.
        search(activity, "1013");
        assertEquals(Arrays.asList("10131", "10132"), shownIds(activity));
        // TRŽ matches Tržnica despite the capitals, and the caron must match too.
        search(activity, "TRŽ");
        assertEquals(Arrays.asList("10121", "10122"), shownIds(activity));
    }

    @Test
    public void starMovesTheStationToFavouritesAndKeepsItAfterRecreation() throws Exception {
        OfflineTimetablesTest.favourites();
        ActivityController<ActivityBus> controller = launch(null);
        // Row 1, under the "All stations" header: the first station, so starring it keeps the order
        // and only the sections change.
        RowViewHolder row = (RowViewHolder) list(controller.get()).binding.list.findViewHolderForAdapterPosition(1);
        assertEquals("10011", row.stop.id);
        // The star click stores the id in the DataStore. settle lets the write and the list update
        // finish.
        row.binding.star.performClick();
        settle();

        assertEquals(Arrays.asList("Favourites", "Vrbje", "10011", "All stations"),
                texts(view(controller.get(), "mainViewPager")).subList(0, 4));
        Preferences stored = (Preferences) await((s, c) ->
                FlowKt.first(DataStoreKt.getDataStore(RuntimeEnvironment.getApplication()).getData(), (Continuation) c));
        assertTrue(stored.get(FavouritesMigrator.Companion.getFAVOURITES_KEY()).contains("10011"));

        // The recreated list is built again from the stored favourites, so 10011 is still first.
        controller.recreate();
        settle();
        assertEquals("10011", shownIds(controller.get()).get(0));
        assertEquals(Arrays.asList("Favourites", "Vrbje", "10011", "All stations"),
                texts(view(controller.get(), "mainViewPager")).subList(0, 4));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void splitterToleratesStaleFavouritesAndClearsUnstarredFlags() throws Exception {
        Station a = new Station();
        a.id = "1";
        Station b = new Station();
        b.id = "2";
        List<Station> stations = Arrays.asList(a, b);
        // More favourite ids than stations (ids of stations that no longer exist).
        Object favouritesFirst = await((s, c) ->
                new FavouriteStationSplitter(3, null).invoke(stations, new HashSet<>(Arrays.asList("2", "8", "9")), c));
        assertEquals(Arrays.asList(b, a), favouritesFirst);
        assertTrue(b.favourite);
        // Unstarred again: the flag is cleared.
        Object none = await((s, c) ->
                new FavouriteStationSplitter(3, null).invoke(stations, Collections.emptySet(), c));
        assertEquals(Arrays.asList(a, b), none);
        assertFalse(b.favourite);
    }
}
