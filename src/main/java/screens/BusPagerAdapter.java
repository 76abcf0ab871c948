/*
 * Gives ViewPager2 a fixed two pages for ActivityBus. When the pager asks, it builds a fresh
 * FavouritesFragment for position 0 and a PostajeMapFragment for any other position.
 */
package screens;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.PostajeMapFragment;

import app.ui.FavouritesFragment;

/** The two main tabs of ActivityBus: the station list and the station map. */
public final class BusPagerAdapter extends FragmentStateAdapter {
    public BusPagerAdapter(ActivityBus activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new FavouritesFragment() : new PostajeMapFragment();
    }
}
