/*
 * Drives the lines screen and the trip screen through Robolectric. Each test launches the bus
 * activity and opens a pane, either through the drawer handler or directly. It then clicks views
 * found by their visible text and checks what is shown and what is drawn on the map. The helpers
 * find and clickable walk the view tree to reach a row by its text. settleAnimations advances the
 * main looper in steps, so pane animations and loads end before the next click or assertion reads
 * the screen.
 */
package com.alrevia.lpp;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentLinije;
import com.alrevia.lpp.bus.FragmentSyvibex;
import com.alrevia.lpp.bus.FragmentTrip;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ui.pane.PaneFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lines screen and the trip screen (the lines, trips and paths of the app's assets). */
public class LinesTest extends AppTest {
    /** Lets the pane animations and the background loads finish. */
    static void settleAnimations() {
        // Ten rounds of 100 ms give one second of looper time. Each round also calls settle, so
        // work posted by one step, such as a load that then opens a pane, gets its own turn.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /**
     * Returns the nearest clickable view at or above the matching text, so the click lands on
     * whatever holds the row's listener. The text must be present and shown: otherwise find
     * returns null and the isClickable call fails.
     */
    static View clickable(View view, String text) {
        View found = find(view, text);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Searches depth first in child order and returns the first shown TextView whose text equals
     * the given text exactly. Hidden views are skipped, so rows inside a collapsed line don't
     * match. Returns null when nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLineExpandsToItsTripsAndATripOpensTheTripScreen() {
        ActivityBus activity = launch(null).get();
        NavigationView drawer = view(activity, "mainNavigationView");
        // Calls the activity's drawer handler with the menu item directly, without opening the
        // drawer first.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_linije));
        settleAnimations();
        assertTrue(top(activity) instanceof FragmentLinije);
        View lines = top(activity).requireView();
        List<String> texts = texts(lines);
        // every line of the assets, in number order: 1, 2, 6B, 11
        // each line's number in its badge, its route beside it
        assertTrue(Collections.indexOfSubList(texts, Arrays.asList("1", "Vrbje – Jezero", "2", "Industrijska cona – Stadion",
                "6B", "Novo naselje – Vinograd", "11", "Ribnik – Stadion")) >= 0);
        assertFalse(texts.contains("Jezero"));

        // Clicking the route row expands the line. One settle is enough for its trips to appear
        // below it.
        clickable(lines, "Vrbje – Jezero").performClick();
        settle();
        texts = texts(lines);
        assertTrue(texts.contains("Jezero"));
        assertTrue(texts.contains("Vrbje"));

        // A trip row, found by its destination, opens the trip pane, whose title is the trip_title
        // string filled with the line number "1".
        clickable(lines, "Jezero").performClick();
        settleAnimations();
        assertTrue(top(activity) instanceof FragmentTrip);
        assertTrue(texts(top(activity).requireView()).contains(activity.getString(R.string.trip_title, "1")));
    }

    @Test
    public void theTripScreenShowsItsStopsAndPathAndAStopOpensItsStation() {
        ActivityBus activity = launch(null).get();
        activity.getMainFrameLayout().addPane(FragmentTrip.Companion.newInstance("1", "1_1", null), true);
        settleAnimations();
        FragmentTrip trip = (FragmentTrip) top(activity);
        RecyclerView stops = view(activity, "recycler");
        List<String> texts = texts(stops);
        // The list keeps route order, so Vrbje's index is below Kolodvor's and Kolodvor's is below
        // Jezero's.
        assertTrue(texts.indexOf("Vrbje") < texts.indexOf("Kolodvor"));
        assertTrue(texts.indexOf("Kolodvor") < texts.indexOf("Jezero"));
        assertTrue(texts.contains("mhi2")); // after the centre, the stops of the other side

        // A one-slot array lets the callback hand back the map, since a lambda can't assign a
        // local variable. The settle that follows gives the callback its chance to run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) trip.getChildFragmentManager().findFragmentById(R.id.linija_map_container)).getMapAsync(ready -> map[0] = ready);
        settle();
        List<Polyline> path = map[0].getPolylines();
        // The path is drawn as a single polyline from the first stop to the last. Its end points
        // are checked to within 1e-4 degrees.
        assertEquals(1, path.size());
        List<LatLng> points = path.get(0).getPoints();
        assertEquals(46.07165, points.get(0).latitude, 1e-4); // Vrbje 10011
        assertEquals(14.54335, points.get(points.size() - 1).longitude, 1e-4); // Jezero 10092
        assertEquals(9, map[0].getMarkers().size());

        // A stop row opens the station pane, which shows that stop's number, here 10041.
        clickable(stops, "Kolodvor").performClick();
        settleAnimations();
        assertTrue(top(activity) instanceof FragmentSyvibex);
        assertTrue(texts(top(activity).requireView()).contains("10041"));
    }
}
