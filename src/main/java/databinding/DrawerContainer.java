/*
 * Holds the views of the activity_bus layout as final public fields, which callers read directly.
 * They cover the search bar with its text field and buttons, the drawer with its navigation view,
 * the TwoScreenLayout, and the tab strip with its pager. It neither inflates nor looks anything
 * up; whoever builds it must pass each view.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alrevia.twoscreenlayout.TwoScreenLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout activity_bus. */
public final class DrawerContainer {
    public final FrameLayout root;
    public final LinearLayoutCompat topBar;
    public final AppCompatEditText searchText;
    public final DrawerLayout drawer;
    public final TwoScreenLayout mainFrameLayout;
    public final NavigationView navigationView;
    public final TabLayout tabLayout;
    public final FrameLayout frame;
    public final ViewPager2 pager;
    public final AppCompatImageView searchButton;
    public final AppCompatImageView menuButton;

    /**
     * Every argument is stored unchanged under the same name without null checks, so a view passed
     * as null stays null until a caller touches it.
     */
    public DrawerContainer(FrameLayout root, LinearLayoutCompat topBar, AppCompatEditText searchText, DrawerLayout drawer,
            TwoScreenLayout mainFrameLayout, NavigationView navigationView, TabLayout tabLayout, FrameLayout frame,
            ViewPager2 pager, AppCompatImageView searchButton, AppCompatImageView menuButton) {
        this.root = root;
        this.topBar = topBar;
        this.searchText = searchText;
        this.drawer = drawer;
        this.mainFrameLayout = mainFrameLayout;
        this.navigationView = navigationView;
        this.tabLayout = tabLayout;
        this.frame = frame;
        this.pager = pager;
        this.searchButton = searchButton;
        this.menuButton = menuButton;
    }
}
