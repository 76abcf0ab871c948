/*
 * Robolectric tests of a bus station's timetables: the header link that opens the list, the list
 * rows that open the image viewer, the viewer's offline, failed-refresh, app-bar and share
 * behaviour, the message for an unknown station, and how BrivolioListTask.parseTimetables reads a
 * timetable page. Each UI test launches ActivityBus for a station and drives the fragment added
 * last, checking its binding and the latest toast. Failures are provoked by switching the
 * bus.server system property or the shadow connectivity state, and both are set back before a
 * later step needs them. parse lets Java call the suspend parser by blocking on it.
 */
package com.alrevia.lpp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.brivolio.BrivolioListTask;
import app.bus.AppComponentImpl;
import app.cache.UrnikRepository;
import app.errors.UrnikException;
import app.model.CachedTimetable;
import app.timetable.TimetableFile;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A station's timetables (lookup, list, viewer) and the rules of the timetable page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the viewer decodes its image as on a device
public class TimetablesTest extends AppTest {
    /**
     * Gives the active network the INTERNET capability through the Robolectric shadows, so code
     * that inspects the active network's capabilities sees a connection; station calls it before
     * every launch.
     */
    static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Marks the device online, then launches the activity with the station number under the
     * "stevilka" extra.
     */
    static ActivityBus station(String number) {
        online();
        return launch(new Intent().putExtra("stevilka", number)).get();
    }

    /**
     * The fragment added last is the one the tests inspect; with no fragments, get(-1) throws
     * IndexOutOfBoundsException.
     */
    static Fragment topFragment(ActivityBus activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Draws the viewer's image view twice (it loads its image on its first draw): whether the image was decoded. */
    static boolean decoded(SubsamplingScaleImageView image) {
        // The bitmap matches the view's size, so the view must already be laid out:
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
        image.draw(canvas);
        settle();
        image.draw(canvas);
        // isImageLoaded is read only after the second draw, so a decode started by the first draw
        // has had the settle() in between to finish.
        return image.isImageLoaded();
    }

    @Test
    public void headerLinkOpensTheListAndThenTheStationsOnlyTimetable() {
        ActivityBus activity = station("10011");
        view(activity, "postaja_urniki").performClick();
        settle();
        // Nothing stored yet: the list opens and downloads the station's one timetable.
        assertTrue(topFragment(activity) instanceof FragmentBrivolioList);
        // The two texts before index 2 come ahead of the timetable row; items 2 and 3 are its line
        // number and direction.
        assertEquals(Arrays.asList("1", "Jezero"), texts(((FragmentBrivolioList) topFragment(activity)).binding.recyclerView).subList(2, 4));

        // Its image gone and the device offline, the viewer says so under its app bar.
        File image = new File(activity.getCacheDir(), "brivolio_new/10011/01_10011_1_1.jpg");
        // delete() returns false for a missing file, so this also proves the list's download
        // stored the image at this path under the cache directory.
        assertTrue(image.delete());
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be set back once the offline check is done.
        NetworkInfo network = manager.getActiveNetworkInfo();
        OfflineTimetablesTest.network(false);
        view(activity, "postaja_urniki").performClick();
        settle();
        FragmentUrnik viewer = (FragmentUrnik) topFragment(activity);
        assertEquals(View.VISIBLE, viewer.binding.fullscreenMessageContainer.getVisibility());
        assertEquals(View.VISIBLE, viewer.binding.appBarLayout.getVisibility());
        // Message shown, app bar kept and spinner hidden means the viewer has finished its attempt
        // rather than still loading.
        assertEquals(View.GONE, viewer.binding.progressCircular.getVisibility());

        // Online again, the refresh downloads it into the station's folder and draws it.
        shadowOf(manager).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        viewer.binding.mainToolbar.getMenu().performIdentifierAction(R.id.menu_refresh, 0);
        settle();
        // File equality compares paths, so this checks where the refreshed image was stored, not
        // its content.
        assertEquals(image, ((TimetableFile) viewer.getViewModel().getUiState().getValue()).file);
        assertTrue(decoded(viewer.binding.mapView));
        assertEquals("1 Jezero", viewer.binding.mainToolbar.getTitle().toString());
    }

    @Test
    public void listRowOpensTheViewerWhichShowsTheCachedImageAndShares() {
        // Station 10041 has two timetables, and its page carries a notice that comes out as the
        // first text.
        ActivityBus activity = station("10041");
        view(activity, "postaja_urniki").performClick();
        settle();
        FragmentBrivolioList list = (FragmentBrivolioList) topFragment(activity);
        RecyclerView rows = list.binding.recyclerView;
        List<String> texts = texts(rows);
        assertTrue(texts.get(0).startsWith("The timetables changed"));
        assertEquals(Arrays.asList("1", "Jezero", "2", "Stadion"), texts.subList(2, 6));

        // A refresh that fails keeps the stored rows; offline, a refresh then only says so in a toast.
        MaterialToolbar toolbar = list.requireView().findViewById(R.id.toolbar);
        // The server address is pointed where a request cannot succeed and set back right after
        // the refresh, because the later downloads in this test read the same property.
        System.setProperty("bus.server", "http://127.0.0.1:1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        toolbar.getMenu().performIdentifierAction(R.id.menu_refresh, 0);
        settle();
        System.setProperty("bus.server", server.url());
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Going offline only after the failed refresh makes the second refresh fail for want of a
        // connection rather than because of the server.
        OfflineTimetablesTest.network(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        toolbar.getMenu().performIdentifierAction(R.id.menu_refresh, 0);
        settle();
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Neither failed refresh hid the stored rows.
        assertEquals(View.VISIBLE, rows.getVisibility());
        shadowOf(manager).setActiveNetworkInfo(network);

        // The list saved the images; the viewer asks with their ETag and the 304 keeps the file.
        File image = new File(activity.getCacheDir(), "brivolio_new/10041/02_10041_2_1.jpg");
        // A fixed modification time marks the file; had the viewer rewritten it on opening, the
        // check below would see a newer time.
        assertTrue(image.setLastModified(1_000_000_000_000L));
        // Child 2 is the line-2 row, as the file name and the title "2 Stadion" confirm.
        rows.getChildAt(2).performClick();
        settle();
        FragmentUrnik viewer = (FragmentUrnik) topFragment(activity);
        assertEquals(image, ((TimetableFile) viewer.getViewModel().getUiState().getValue()).file);
        assertEquals(1_000_000_000_000L, image.lastModified());
        assertEquals(View.VISIBLE, viewer.binding.mapView.getVisibility());
        assertTrue(decoded(viewer.binding.mapView));
        assertEquals("2 Stadion", viewer.binding.mainToolbar.getTitle().toString());

        // A refresh that fails keeps the image and says so in a toast.
        System.setProperty("bus.server", "http://127.0.0.1:1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        viewer.binding.mainToolbar.getMenu().performIdentifierAction(R.id.menu_refresh, 0);
        settle();
        System.setProperty("bus.server", server.url());
        // Unlike the offline case in the list, a server failure here gives the generic error
        // toast.
        assertEquals(activity.getString(R.string.error_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, viewer.binding.mapView.getVisibility());

        // Each tap on the image toggles the app bar, hiding it and then showing it again.
        viewer.binding.mapView.performClick();
        assertEquals(View.GONE, viewer.binding.appBarLayout.getVisibility());
        viewer.binding.mapView.performClick();
        assertEquals(View.VISIBLE, viewer.binding.appBarLayout.getVisibility());

        viewer.binding.mainToolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        settle();
        // Sharing starts a chooser that wraps the send intent, so the JPEG type and the stream URI
        // are read from its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI path names the provider root brivolio, not the cache folder brivolio_new,
        // followed by the station folder and file name as stored.
        assertEquals("content://com.alrevia.lpp.provider/brivolio/10041/02_10041_2_1.jpg", uri.toString());
    }

    @Test
    public void unknownStationShowsAMessageInPlaceOfTheList() {
        // Launched without a station, the activity gets the list added by hand with a station
        // number that does not exist.
        ActivityBus activity = launch(null).get();
        FragmentBrivolioList list = new FragmentBrivolioList();
        Bundle arguments = new Bundle();
        // The list takes its station from the "syvibex" argument, whereas the activity took the
        // "stevilka" extra.
        arguments.putString("syvibex", "99999");
        list.setArguments(arguments);
        activity.getMainFrameLayout().addPane(list, false);
        settle();
        // For an unknown station the rows are hidden and the message title says the station was
        // not found.
        assertEquals(View.GONE, list.binding.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.station_not_found), list.binding.messageTitle.getText().toString());
    }

    @Test
    public void pageRules() throws Exception {
        ActivityBus activity = launch(null).get();
        // The task gets the repository held by the application's component, cast from its
        // busProvider.
        UrnikRepository repository = (UrnikRepository) ((AppComponentImpl) ((MyApplication) activity.getApplication()).generatedComponent()).busProvider.get();
        BrivolioListTask task = new BrivolioListTask(new OkHttpClient(), repository);
        String block = "Linija <strong><span class='line-no'>";
        String page = "<div class=\"alert alert-warning\"> <p>Velja od: <strong>24.12.2026</strong> naprej</p> </div>"
                + block + "6</span></strong> Posebni, smer: <strong>Center</strong><a href=\"x/06_600_1.pdf\" type=\"button\"><li class=\"stop active\">"
                + block + "7</span></strong>, smer: <strong>No stop</strong><a href=\"x/07_600_1.pdf\" type=\"button\">"
                + block + "8</span></strong>, smer: <strong>Other station</strong><a href=\"x/08_700_1.pdf\" type=\"button\"><li class=\"stop active\">"
                + block + "11</span></strong>, smer: <strong>Last</strong><a href=\"y/11_600_2.pdf\" type=\"button\"><li class=\"stop active\">";
        List<CachedTimetable> list = parse(task, page, "600");
        assertEquals(2, list.size());
        CachedTimetable first = list.get(0);
        assertEquals("6", first.line);
        assertEquals("Center", first.direction);
        assertEquals("Posebni", first.type);
        assertEquals(0, first.idx);
        // The alert keeps the paragraph's inner HTML, while validFrom holds the date from its
        // strong element, parsed with DATE_FORMAT, in milliseconds.
        assertEquals("Velja od: <strong>24.12.2026</strong> naprej", first.alert);
        assertEquals(BrivolioListTask.DATE_FORMAT.parse("24.12.2026").getTime(), (long) first.validFrom);
        // The image URL swaps the link's .pdf for .jpg and keeps its folder.
        assertTrue(first.url.endsWith("/x/06_600_1.jpg"));
        CachedTimetable second = list.get(1);
        assertEquals("11", second.line);
        assertNull(second.type);
        assertEquals(1, second.idx);

        // A warning without a paragraph gives a null alert.
        assertNull(parse(task, "<div class=\"alert alert-warning\">plain</div>" + block + "1</span></strong>, smer: <strong>A</strong>"
                + "<a href=\"x/01_600_1.pdf\" type=\"button\"><li class=\"stop active\">", "600").get(0).alert);
        try {
            parse(task, "<html>no lines</html>", "600");
            fail();
        } catch (UrnikException e) {
            // A page with no line blocks throws UrnikException marked as not to be logged.
            assertTrue(!e.getShouldLog());
        }
    }

    @SuppressWarnings("unchecked")
    static List<CachedTimetable> parse(BrivolioListTask task, String page, String station) throws Exception {
        Function2<Object, Object, Object> block = (scope, continuation) -> {
            try {
                return task.parseTimetables(page, station, (kotlin.coroutines.Continuation) continuation);
            } catch (UrnikException e) {
                // An UrnikException thrown by the call comes back as the block's value and is
                // rethrown below with its own type.
                return e;
            }
        };
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
        if (result instanceof UrnikException) {
            throw (UrnikException) result;
        }
        return (List<CachedTimetable>) result;
    }
}
