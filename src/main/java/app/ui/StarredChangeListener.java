/*
 * Implements four unrelated callbacks in one class. Each method casts owner to the one type its
 * callback expects, so an instance may be registered only where its owner fits; anywhere else that
 * callback throws ClassCastException.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentObmocja;
import com.alrevia.lpp.bus.FragmentSyvibex;
import com.alrevia.lpp.bus.FragmentTrip;
import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.starview.OnStarredChangeListener;
import app.syvibex.select.StopHeaderViewHolder;
import databinding.FragmentObmocjaBinding;
import pane.ScreenCallback;

/**
 * Several small listeners under one name; kind picks the body and how owner is cast. Kind 0: the
 * main screen's pane count (ActivityBus); 1: the zones screen's menu (FragmentObmocja); 3: a stop's
 * info window on the trip map (FragmentTrip); 4: the star of the station header (StopHeaderViewHolder).
 */
public final class StarredChangeListener implements ScreenCallback, Toolbar.OnMenuItemClickListener, GoogleMap.OnInfoWindowClickListener, OnStarredChangeListener {
    public final int kind;
    public final Object owner;

    public StarredChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** A pane opened or closed over the tabs: the keyboard of the search field goes away. */
    @Override
    public void onScreenCountChanged(int count) {
        ActivityBus activity = (ActivityBus) owner;
        // Any change of the pane count, whatever the count, hides the soft keyboard through the
        // window's insets controller.
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView()).hide(WindowInsetsCompat.Type.ime());
    }

    /** Swaps the two zone maps and retitles the menu item, as the scheme screen does. */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        FragmentObmocja fragment = (FragmentObmocja) owner;
        // Any other item returns false and is left unhandled here.
        if (menuItem.getItemId() != 2131231027) {
            return false;
        }
        FragmentObmocjaBinding binding = fragment.binding;
        // Both maps and the title are set from map1's visibility alone; map2's own state never
        // decides the result.
        boolean firstShown = binding.map1.getVisibility() == View.VISIBLE;
        binding.map1.setVisibility(firstShown ? View.GONE : View.VISIBLE);
        binding.map2.setVisibility(firstShown ? View.VISIBLE : View.GONE);
        menuItem.setTitle(firstShown ? 2131820629 : 2131820777);
        return true;
    }

    /** Opens the station whose number is the marker's snippet. */
    @Override
    public void onInfoWindowClick(Marker marker) {
        FragmentTrip fragment = (FragmentTrip) owner;
        // The snippet becomes the new pane's station argument, so markers on this map must carry
        // the station number as their snippet.
        fragment.getTwoScreenLayout().addPane(FragmentSyvibex.Companion.newInstance(marker.getSnippet()), true);
    }

    /** Stars or unstars the header's station. */
    @Override
    public void onStarredChanged(boolean starred) {
        // Uses the holder's station as it is at the moment of the change, not as it was when the
        // listener was made.
        StopHeaderViewHolder holder = (StopHeaderViewHolder) owner;
        ((StopFavoriteController) holder.favourites.get()).setFavorite(holder.station, starred);
    }
}
