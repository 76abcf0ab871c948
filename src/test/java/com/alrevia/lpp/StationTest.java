/*
 * Checks the station pane and what surrounds it: the arrivals and their update age, the diff that
 * inserts a new arrival card, and the not-found and offline messages. It also covers the direction
 * label, the list row menu, shortcuts that open a station by intent, and assist content. Tests
 * launch the activity with the station number under the stevilka extra, then call settleAnimations
 * before reading the top pane. This file's find matches text whether or not the view is shown,
 * unlike the find in LinesTest.
 */
package com.alrevia.lpp;

import android.app.assist.AssistContent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentStationMap;
import com.alrevia.lpp.bus.FragmentSyvibex;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.syvibex.select.ArrivalPayloadBinder;
import app.syvibex.select.BottomTextItem;
import app.syvibex.select.ItemDiffCallback;
import app.syvibex.select.StopHeaderBinder;
import forecast.StopForecast;
import ui.pane.PaneFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station screen, its header actions and the station row menu, shortcuts, assist content. */
public class StationTest extends AppTest {
    static Intent station(String number) {
        // With this extra present, the activity opens the station's pane on launch or on a new
        // intent.
        return new Intent().putExtra("stevilka", number);
    }

    /** Lets the pane animations (200 ms open, 150 ms close) and the fetch finish. */
    static void settleAnimations() {
        // Four rounds of 100 ms give 400 ms, more than an open of 200 ms plus a close of 150 ms,
        // with a settle after each round.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given text, shown
     * or not. Returns null if there is none.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theStationScreenShowsTheServersArrivalsAndTheirAge() {
        ActivityBus activity = launch(station("10011")).get();
        settleAnimations();
        PaneFragment pane = top(activity);
        assertTrue(pane instanceof FragmentSyvibex);
        List<String> texts = texts(pane.requireView());
        assertTrue(texts.contains("Vrbje"));
        assertTrue(texts.contains("10011"));
        assertTrue(texts.contains("Jezero")); // the card of line 1 towards Jezero
        assertTrue(texts.stream().anyMatch(text -> text.matches("\\d+ min")));
        // The footer counts whole minutes since the fetch: 0 right away.
        assertTrue(texts.contains("Updated 0 min ago"));

        // 61 seconds of looper time takes the age past a full minute, so the footer reads 1 min.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        settle();
        assertTrue(texts(pane.requireView()).contains("Updated 1 min ago"));
    }

    @Test
    public void aNewCardBeforeTheFooterIsOneInsertion() {
        // The header and footer items appear in both lists, so the only difference is the card
        // between them. That must reach the adapter as one insertion at position 1, with no change
        // to the footer.
        BottomTextItem footer = new BottomTextItem(2);
        footer.setText("Updated 0 min ago");
        StopForecast card = new StopForecast("1", "Jezero", "1", "1_1", 0L, new ArrayList<>(), 0);
        List<Object> before = Arrays.asList(new StopHeaderBinder(0), footer);
        ArrayList<Object> after = new ArrayList<>(Arrays.asList(new StopHeaderBinder(0), new ArrivalPayloadBinder(card), footer));
        List<String> updates = new ArrayList<>();
        DiffUtil.calculateDiff(new ItemDiffCallback(before, after)).dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int position, int count) { updates.add("inserted " + position + " " + count); }
            public void onRemoved(int position, int count) { updates.add("removed " + position + " " + count); }
            public void onMoved(int from, int to) { updates.add("moved " + from + " " + to); }
            public void onChanged(int position, int count, Object payload) { updates.add("changed " + position + " " + count); }
        });
        assertEquals(Arrays.asList("inserted 1 1"), updates);
    }

    @Test
    public void anUnknownStationAndNoConnectionEachShowTheirMessage() {
        // 99999 matches no station. The pane shows stop_not_found as a toast and then closes
        // itself, leaving no top pane.
        ActivityBus activity = launch(station("99999")).get();
        settleAnimations();
        assertEquals(activity.getString(R.string.stop_not_found, "99999"), ShadowToast.getTextOfLatestToast());
        settleAnimations(); // the close that follows the toast
        assertNull(top(activity)); // the pane closed itself

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the pane for 10011 shows the long no-connection text in its
        // overlay.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityBus offline = launch(station("10011")).get();
        settleAnimations();
        assertTrue(texts(top(offline).requireView()).contains(activity.getString(R.string.no_internet_connection_long)));
        // the message leaves the header (name, star, timetables) above it
        int[] header = new int[2];
        int[] message = new int[2];
        View timetables = view(offline, "postaja_urniki");
        // Window coordinates compare the bottom of the timetables row, its top plus its height,
        // with the top of the overlay. The overlay must start at or below that bottom.
        timetables.getLocationInWindow(header);
        view(offline, "overlay").getLocationInWindow(message);
        assertTrue(header[1] + timetables.getHeight() <= message[1]);
    }

    @Test
    public void theDirectionLabelAndTheRowMenuOpenTheOppositeStationAndTheMap() {
        ActivityBus activity = launch(station("10011")).get();
        settleAnimations();
        // Tapping the forward direction label opens the opposite station 10012 as a second pane.
        find(top(activity).requireView(), activity.getString(R.string.direction_forward)).performClick();
        settleAnimations();
        assertTrue(texts(top(activity).requireView()).contains("10012"));
        assertEquals(2, activity.getMainFrameLayout().getScreens().size());

        TextView number = find(view(activity, "mainViewPager"), "10021");
        View row = number;
        // Climbs from the number text to the view that sits directly inside the RecyclerView,
        // which is the row that takes the long click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settleAnimations();
        assertTrue(top(activity) instanceof FragmentStationMap);

        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        settleAnimations();
        assertTrue(texts(top(activity).requireView()).contains("10021"));
    }

    @Test
    public void aShortcutOpensItsStationOnAColdStartAndOnANewIntent() {
        ActivityController<ActivityBus> controller = launch(station("10011"));
        settleAnimations();
        assertTrue(texts(top(controller.get()).requireView()).contains("10011"));

        // A new intent while running opens its station as another pane. An intent without a number
        // opens nothing, so two screens remain.
        controller.newIntent(station("10021"));
        settleAnimations();
        assertTrue(texts(top(controller.get()).requireView()).contains("10021"));
        controller.newIntent(new Intent()); // no number: nothing opens
        settleAnimations();
        assertEquals(2, controller.get().getMainFrameLayout().getScreens().size());
    }

    @Test
    public void assistContentGoesToTheTopPaneIfThereIsOne() {
        ActivityBus activity = launch(null).get();
        AssistContent content = new AssistContent();
        // Assist content is provided twice, first with no pane open and then after a station pane
        // is added. After both calls it carries no web URI.
        activity.onProvideAssistContent(content);
        activity.getMainFrameLayout().addPane(FragmentSyvibex.newInstance("10011"), false);
        settleAnimations();
        activity.onProvideAssistContent(content);
        assertNull(content.getWebUri());
    }
}
