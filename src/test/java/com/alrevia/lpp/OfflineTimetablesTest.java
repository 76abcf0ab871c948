/*
 * Tests the saving of favourite stations' timetable images for offline use when the activity
 * starts, and the cases in which a save refuses to run. The helpers prepare the state every test
 * rests on. network sets the connectivity seen through Robolectric's ConnectivityManager shadow.
 * favourites writes the starred set both to the old shared preferences and to the DataStore.
 * stored reads the saved rows back from the manager's database. A test sets the network and
 * favourites before launch, waits with awaitAutoSave for the delayed save, then compares the
 * stored rows and the files on disk.
 */
package com.alrevia.lpp;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.alrevia.lpp.bus.ActivityBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import app.bus.AppComponentImpl;
import app.cache.AutoSaveJobKt;
import app.cache.AutoSaveResult;
import app.cache.BrivolioCacheManager;
import app.cache.CacheBusy;
import app.model.CachedTimetable;
import favourites.DataStoreKt;
import favourites.FavouritesMigrator;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourite stations' timetables saved for offline use after the start. */
public class OfflineTimetablesTest extends AppTest {
    /**
     * Offline clears the active network info. Online adds NET_CAPABILITY_INTERNET to the current
     * active network's capabilities, so an active network must already exist.
     */
    static void network(boolean internet) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!internet) {
            shadowOf(manager).setActiveNetworkInfo(null);
            return;
        }
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Lets the start's auto-save (after its one second delay) finish. */
    static void awaitAutoSave(BrivolioCacheManager manager, Long before) throws Exception {
        // Polls up to 20 settles until lastAutoUpdate returns a value other than before and
        // progress is null again, which marks a finished save. If that never happens the method
        // simply returns, and the assertions that follow fail.
        for (int i = 0; i < 20; i++) {
            settle();
            // The lambda's second argument is passed as the Kotlin continuation. The raw cast lets
            // Java call the suspend function with it.
            Object last = await((s, c) -> manager.lastAutoUpdate((Continuation) c));
            if (last != null && !last.equals(before) && manager.getProgress().getValue() == null) {
                return;
            }
        }
    }

    /** Makes the favourites exactly the given stations (also in the old preferences the start migrates). */
    @SuppressWarnings("unchecked")
    static void favourites(String... stations) throws Exception {
        // commit writes synchronously, so the set is stored before the app starts and migrates it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("postaje_favourites", new HashSet<>(Arrays.asList(stations))).commit();
        DataStore<Preferences> store = DataStoreKt.getDataStore(RuntimeEnvironment.getApplication());
        Preferences preferences = (Preferences) await((s, c) -> FlowKt.first(store.getData(), (Continuation) c));
        // Unstars every station now in the DataStore, then stars the given ones, so the result is
        // exactly the given set. A missing key counts as an empty set.
        Set<String> old = preferences.get(FavouritesMigrator.Companion.getFAVOURITES_KEY());
        for (String station : old == null ? Collections.<String>emptySet() : old) {
            await((s, c) -> DataStoreKt.updateStarred(store, false, station, (Continuation) c));
        }
        for (String station : stations) {
            await((s, c) -> DataStoreKt.updateStarred(store, true, station, (Continuation) c));
        }
    }

    static List<String> stored(BrivolioCacheManager manager) throws Exception {
        List<String> rows = new ArrayList<>();
        // Runs getAll on a new single-thread executor and blocks on get, so the database isn't
        // queried on the test thread. Each row's file must hold more than 1000 bytes that begin FF
        // D8.
        for (CachedTimetable timetable : Executors.newSingleThreadExecutor().submit(() -> manager.getDb().urnikDao().getAll()).get()) {
            byte[] image = java.nio.file.Files.readAllBytes(timetable.getFile().toPath());
            assertTrue(image.length > 1000 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8); // a JPEG
            // Each row reads "station fileName". The rows are sorted, so the comparison doesn't
            // depend on database order.
            rows.add(timetable.station + " " + timetable.fileName());
        }
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void startSavesTheFavouritesTimetablesAndDropsTheOthers() throws Exception {
        network(true);
        favourites("10041", "10011");
        ActivityBus activity = launch(null).get();
        // Reaches the cache manager through the generated component's useCaseProvider, which is
        // the same manager the app's start uses.
        BrivolioCacheManager manager = (BrivolioCacheManager) ((AppComponentImpl) ((MyApplication) activity.getApplication()).generatedComponent()).useCaseProvider.get();
        awaitAutoSave(manager, null);
        // Both favourites are saved: 10041 has two images and 10011 has one. No other station is
        // kept.
        assertEquals(Arrays.asList("10011 01_10011_1_1.jpg", "10041 01_10041_1_1.jpg", "10041 02_10041_2_1.jpg"), stored(manager));
        assertNotNull(await((s, c) -> manager.lastAutoUpdate((Continuation) c)));
        File station = new File(activity.getCacheDir(), "brivolio_new/10041");
        // The images live in the cache dir under brivolio_new/<station>, and 10041's folder holds
        // both of its files.
        assertEquals(2, station.list().length);

        // Starting again with 10041 dropped from the favourites removes its row and its files. Its
        // folder remains, with zero entries.
        favourites("10011");
        launch(null);
        settle();
        assertEquals(Collections.singletonList("10011 01_10011_1_1.jpg"), stored(manager));
        assertEquals(0, station.list().length);
    }

    @Test
    public void autoSaveRefusals() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        network(true);
        // No favourites are set before launch, so the start stores nothing ahead of the direct
        // autoSave calls below.
        favourites();
        launch(null);
        BrivolioCacheManager manager = (BrivolioCacheManager) ((AppComponentImpl) ((MyApplication) app).generatedComponent()).useCaseProvider.get();
        Set<String> many = new HashSet<>();
        // Sixteen distinct ids, "1000" up to "10015", are refused with TOO_MANY_STATIONS.
        for (int i = 0; i < 16; i++) {
            many.add("100" + i);
        }
        assertEquals(AutoSaveResult.TOO_MANY_STATIONS, await((s, c) -> AutoSaveJobKt.autoSave(manager, many, false, (Continuation) c)));
        assertEquals(AutoSaveResult.NO_STATIONS, await((s, c) -> AutoSaveJobKt.autoSave(manager, Collections.emptySet(), true, (Continuation) c)));
        // Progress set to CacheBusy marks a save as running, so a new one returns ALREADY_RUNNING.
        // Progress is reset to null before the next case.
        manager.getProgress().setValue(CacheBusy.INSTANCE);
        assertEquals(AutoSaveResult.ALREADY_RUNNING, await((s, c) -> AutoSaveJobKt.autoSave(manager, Collections.singleton("10041"), true, (Continuation) c)));
        manager.getProgress().setValue(null);
        // With no active network the save reports OFFLINE and leaves progress null.
        network(false);
        assertEquals(AutoSaveResult.OFFLINE, await((s, c) -> AutoSaveJobKt.autoSave(manager, Collections.singleton("10041"), true, (Continuation) c)));
        assertFalse(manager.getProgress().getValue() != null);
    }
}
