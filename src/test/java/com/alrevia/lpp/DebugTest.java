/*
 * Checks the debug pane's status text and buttons by putting FragmentDebug on top of a launched
 * ActivityBus. lastUpdate() writes or removes the last auto update time in the app's DataStore.
 * status() lets the looper run and then reads the status text. stale() tells whether an etag file
 * still holds the marker the test wrote.
 */
package com.alrevia.lpp;

import android.widget.TextView;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKt;

import com.alrevia.lpp.bus.ActivityBus;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import app.cache.BrivolioCacheManager;
import favourites.DataStoreKt;
import kotlin.Unit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The debug screen's live lines and its three buttons. */
public class DebugTest extends AppTest {
    static String status(FragmentDebug debug) {
        settle();
        return ((TextView) debug.requireView().findViewById(R.id.debug_status)).getText().toString();
    }

    static boolean stale(File etag) throws Exception {
        // A file that was deleted, or rewritten with anything other than exactly stale, counts as
        // refreshed.
        return etag.exists() && new String(Files.readAllBytes(etag.toPath())).equals("stale");
    }

    static void lastUpdate(ActivityBus activity, Long time) throws Exception {
        // Through await, the edit finishes before lastUpdate returns, so the next status() call
        // reads after the write.
        await((s, c) -> PreferencesKt.edit(DataStoreKt.getDataStore(activity), (prefs, k) -> {
            if (time == null) {
                ((MutablePreferences) prefs).remove(BrivolioCacheManager.Companion.getLAST_AUTO_UPDATE_KEY());
            } else {
                ((MutablePreferences) prefs).set(BrivolioCacheManager.Companion.getLAST_AUTO_UPDATE_KEY(), time);
            }
            return Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation) c));
    }

    @Test
    public void lastUpdateAgeUsesTheUnitThatFits() throws Exception {
        ActivityBus activity = launch(null).get();
        FragmentDebug debug = new FragmentDebug();
        activity.getMainFrameLayout().addPane(debug, false);
        long now = System.currentTimeMillis();
        // Expected labels: -1 gives n/a, 5 minutes gives 5 min and 23 hours stays in hours. 30
        // hours gives 1 days and 49 hours gives 2 days, so these cases pass only if whole days are
        // rounded down.
        String[][] cases = {{"-1", "n/a"}, {"" + (now - 5 * 60_000L), "5 min"}, {"" + (now - 23 * 3_600_000L), "23 h"},
                {"" + (now - 30 * 3_600_000L), "1 days"}, {"" + (now - 49 * 3_600_000L), "2 days"}};
        for (String[] c : cases) {
            lastUpdate(activity, Long.parseLong(c[0]));
            String status = status(debug);
            // Passing status as the message prints the whole text when the check fails.
            assertTrue(status, status.contains("\nBrivolio last update: " + c[1] + " ago\n"));
        }
    }

    @Test
    public void showsTheSavedTimetablesAndEachButtonRunsItsJob() throws Exception {
        OfflineTimetablesTest.network(true);
        ActivityBus activity = launch(null).get();
        OfflineTimetablesTest.favourites("10041", "10011"); // after the start's favourites migration
        // With the time removed, the status must show the never line before the save button is
        // pressed.
        lastUpdate(activity, null);
        FragmentDebug debug = new FragmentDebug();
        activity.getMainFrameLayout().addPane(debug, false);
        String status = status(debug);
        assertTrue(status, status.contains("\nnever\n"));
        debug.requireView().findViewById(R.id.debug_save_all_brivolio).performClick();
        settle();
        status = status(debug);
        // Right after the save, the age is printed in seconds.
        assertTrue(status, status.matches("(?s).*Brivolio last update: \\d+ s ago.*"));
        // A second FragmentDebug is added to read the counts as they stand after the save.
        FragmentDebug again = new FragmentDebug();
        activity.getMainFrameLayout().addPane(again, false);
        status = status(again);
        assertTrue(status, status.startsWith("Brivolio count: 3\nBrivolio file count: 3\n"));

        File postaje = new File(activity.getFilesDir(), "postaje.json.etag");
        File linije = new File(activity.getFilesDir(), "linije.json.etag");
        // Both etag files are overwritten with a marker, so the test can see whether the refresh
        // buttons replace or remove them.
        Files.write(postaje.toPath(), "stale".getBytes());
        Files.write(linije.toPath(), "stale".getBytes());
        again.requireView().findViewById(R.id.debug_refresh_postaje).performClick();
        again.requireView().findViewById(R.id.debug_refresh_linije).performClick();
        settle();
        assertFalse(stale(postaje));
        assertFalse(stale(linije));
    }
}
