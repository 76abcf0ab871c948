/*
 * Shared base for the app tests. It keeps one local server per JVM, empties the DataStore before
 * each test and destroys every launched activity after it. It also offers helpers to launch
 * ActivityBus, let its background work come back, and find views and texts in a window. Subclasses
 * call launch() first, then settle() after each action whose effects arrive on the main looper,
 * because Robolectric runs posted work only when the looper is idled.
 */
package com.alrevia.lpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevia.lpp.bus.ActivityBus;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import favourites.DataStoreKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import stubserver.StubServer;
import ui.pane.PaneFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs as a user runs it, in Robolectric, with the stub server of
 * stubs/server standing in for the arrivals server and the timetable site (bus.server points the
 * app's HTTP client at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
public abstract class AppTest {
    /**
     * Static and never stopped here, so one server serves every subclass in the JVM.
     */
    protected static StubServer server;
    /**
     * Holds every controller that launch() builds, so closeActivities can end them all.
     */
    private static final List<ActivityController<ActivityBus>> launched = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once for each subclass; the null check keeps the first server instead
        // of starting another.
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set every time, so it points at the shared server again even after another test has
        // changed it.
        System.setProperty("bus.server", server.url());
    }

    /**
     * The app's one DataStore lives as long as the JVM, so each test starts from an empty one: once the
     * start's favourites migration has marked itself done (so it writes no more), every other key goes.
     */
    @Before
    public void emptyDataStore() throws Exception {
        DataStore<Preferences> store = DataStoreKt.getDataStore(RuntimeEnvironment.getApplication());
        Preferences.Key<Boolean> migrated = PreferencesKeys.booleanKey("migrated");
        // Reads a snapshot of the data up to 100 times, 20 ms apart (about 2 seconds), until
        // migrated is true. If it never becomes true, the clear below still runs.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(((Preferences) await((s, c) -> FlowKt.first(store.getData(), (Continuation) c))).get(migrated)); i++) {
            Thread.sleep(20);
        }
        await((s, c) -> PreferencesKt.edit(store, (prefs, c2) -> {
            prefs.clear();
            // Without this key, the store would again look as if the migration had never run.
            prefs.set(migrated, true);
            return Unit.INSTANCE;
        }, (Continuation) c));
    }

    /**
     * AppCompat recreates every activity it still knows when the night mode changes: the activities of
     * a test end with it.
     */
    @After
    public void closeActivities() {
        for (ActivityController<ActivityBus> controller : launched) {
            try {
                // A controller must be paused and stopped before it is destroyed. A test that
                // already destroyed its activity makes this throw, and the exception is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test itself
            }
        }
        // The list is static, so it is cleared to keep one test's controllers out of the next.
        launched.clear();
    }

    /** Runs a suspending call to its end. */
    @SuppressWarnings("unchecked")
    protected static Object await(Function2<Object, Object, Object> block) throws InterruptedException {
        // Blocks the test thread until the suspending block returns. The block's second argument
        // is the Continuation it must hand to the suspend call.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    /** The pane on top of the activity's two-pane layout. */
    protected static PaneFragment top(ActivityBus activity) {
        return activity.getMainFrameLayout().getTopFragment();
    }

    /** Launches ActivityBus with the intent's extras (null: a plain launch) and lets it settle. */
    protected static ActivityController<ActivityBus> launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBus.class);
        if (extras != null) {
            // putExtras copies only the extras of the given Intent, not its action or component.
            intent.putExtras(extras);
        }
        // setup() drives the activity through create, start and resume until it is visible.
        ActivityController<ActivityBus> controller = Robolectric.buildActivity(ActivityBus.class, intent).setup();
        launched.add(controller);
        settle();
        return controller;
    }

    /** Runs the main looper while the app's background work (coroutines, HTTP) comes back to it. */
    protected static void settle() {
        // 30 rounds of 40 ms give background work about 1.2 seconds. The last idle runs whatever
        // was posted during the final sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the resource id name (R.id.NAME) in the activity's window. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        // The cast is unchecked, so a wrong T fails only where the caller uses the view.
        return (T) activity.getWindow().getDecorView().findViewById(id);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them add nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Each parent is read before its children in index order, which
        // gives depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
