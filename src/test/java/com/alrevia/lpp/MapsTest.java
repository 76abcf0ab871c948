/*
 * Checks the station maps. On the map tab, the markers follow the search text, and the location
 * button asks for permission and then turns on the location layer. A single-station pane shows one
 * marker with the camera centred on it. The map helper gets the GoogleMap from a fragment's
 * SupportMapFragment children through getMapAsync, and markers reads every marker's title or
 * snippet. Each test reaches the fragment and fetches its map once, then changes input and settles
 * before reading that map again.
 */
package com.alrevia.lpp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentStationMap;
import com.alrevia.lpp.bus.PostajeMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station map tab and the single-station map on the map stand-in. */
public class MapsTest extends AppTest {

    /**
     * Asks every SupportMapFragment child for its map and keeps the last one delivered. The result
     * is null if there is no such child or no callback ran during settle.
     */
    private static GoogleMap map(Fragment fragment) {
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof SupportMapFragment) ((SupportMapFragment) child).getMapAsync(ready -> map[0] = ready);
        }
        settle();
        return map[0];
    }

    /**
     * Returns the titles, or the snippets when snippets is true, in the map's own marker order.
     * The station number sits in the snippet, as the single-station test shows.
     */
    private static List<String> markers(GoogleMap map, boolean snippets) {
        List<String> texts = new ArrayList<>();
        for (Marker marker : map.getMarkers()) texts.add(snippets ? marker.getSnippet() : marker.getTitle());
        return texts;
    }

    @Test
    public void markersFollowTheSearchAndGrantedPermissionTurnsOnMyLocation() {
        ActivityController<ActivityBus> controller = launch(null);
        ActivityBus activity = controller.get();
        ((TabLayout) view(activity, "mainTabLayout")).getTabAt(1).select();
        settle();
        PostajeMapFragment tab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PostajeMapFragment) tab = (PostajeMapFragment) fragment;
        }
        GoogleMap map = map(tab);

        ((EditText) view(activity, "bus_search_field")).setText("mlin");
        settle();
        // The query "mlin" leaves two markers that share the title Mlinska, so titles alone can't
        // tell them apart. The next check compares snippets instead.
        assertEquals(Arrays.asList("Mlinska", "Mlinska"), markers(map, false));
        ((EditText) view(activity, "bus_search_field")).setText("jezero");
        settle();
        List<String> numbers = markers(map, true);
        // The marker order isn't fixed, so the snippets are sorted before the comparison.
        numbers.sort(null);
        assertEquals(Arrays.asList("10091", "10092"), numbers);

        assertFalse(map.isMyLocationEnabled());
        View fab = view(activity, "mapLocationPermissionFab");
        // The button must request fine location. The dialog's answer is then delivered by calling
        // onRequestPermissionsResult by hand.
        fab.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Only approximate location is granted: it suffices, also when the tab starts again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A new int array holds 0, which is PERMISSION_GRANTED. Only the coarse entry keeps that
        // value, and every other requested permission is set to denied.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (!request.requestedPermissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) results[i] = PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        assertTrue(map.isMyLocationEnabled());
        assertEquals(View.GONE, fab.getVisibility());
        // Stopping and starting again runs the tab's permission check once more. The button must
        // stay hidden because coarse location is still granted.
        controller.pause().stop().start().resume();
        settle();
        assertEquals(View.GONE, fab.getVisibility());
    }

    @Test
    public void singleStationMapShowsTheStationWithTheCameraOnIt() {
        // Coarse location is granted before launch, so the pane already has it when its map
        // becomes ready.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ActivityBus> controller = launch(null);
        ActivityBus activity = controller.get();
        FragmentStationMap fragment = new FragmentStationMap();
        Bundle arguments = new Bundle();
        // The station number goes under the "stevilka" argument key.
        arguments.putString("stevilka", "10121");
        fragment.setArguments(arguments);
        activity.getMainFrameLayout().openPane(fragment);
        settle();
        GoogleMap map = map(fragment);

        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals("Tržnica", marker.getTitle());
        assertEquals("10121", marker.getSnippet());
        // The camera target must equal the marker's position, at zoom 16 exactly.
        assertEquals(marker.getPosition(), map.getCameraPosition().target);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        // Approximate location alone turns the location layer on.
        assertTrue(map.isMyLocationEnabled());

        // Recreated, the pane keeps one map: the one restored with it.
        controller.recreate();
        settle();
        // After recreation, counts the SupportMapFragment children of the new top pane. Exactly
        // one means the restored map fragment was kept and no second one was added.
        int maps = 0;
        for (Fragment child : top(controller.get()).getChildFragmentManager().getFragments()) {
            if (child instanceof SupportMapFragment) maps++;
        }
        assertEquals(1, maps);
    }
}
