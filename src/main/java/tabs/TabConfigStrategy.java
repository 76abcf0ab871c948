/*
 * TabLayoutMediator calls onConfigureTab once per page to title its tab. Position 0 gets the
 * tab_postaje string and every other position gets tab_zemljevid, matching the two pages
 * BusPagerAdapter creates.
 */
package tabs;

import androidx.annotation.NonNull;

import com.alrevia.lpp.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Titles of the main tabs (BusPagerAdapter's order: station list, station map). */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public TabConfigStrategy(int kind) {
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.tab_postaje : R.string.tab_zemljevid);
    }
}
