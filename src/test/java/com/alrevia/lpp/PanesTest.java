/*
 * Checks the panes opened from the navigation drawer. Every drawer item opens its own pane on top
 * of the stack and closes the drawer. The scheme and zones panes hide and show their app bar on a
 * tap, and swap between two images from the toolbar menu. The open helper fires a drawer menu
 * action, runs the main looper for 300 ms and then settles, so the pane is in place before the
 * test reads it.
 */
package com.alrevia.lpp;

import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentLinije;
import com.alrevia.lpp.bus.FragmentObmocja;
import com.alrevia.lpp.bus.FragmentShema;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's items, the network scheme and zones screens. */
public class PanesTest extends AppTest {
    static void open(ActivityBus activity, int item) {
        ((NavigationView) view(activity, "mainNavigationView")).getMenu().performIdentifierAction(item, 0);
        // 300 ms of looper time lets the pane finish opening, and settle then runs what the
        // opening posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }

    @Test
    public void eachDrawerItemOpensItsPane() {
        ActivityBus activity = launch(null).get();
        int[] items = {R.id.nav_linije, R.id.nav_shema, R.id.nav_obmocja, R.id.nav_nastavitve, R.id.nav_about};
        Class<?>[] panes = {FragmentLinije.class, FragmentShema.class, FragmentObmocja.class, FragmentNastavitve.class, FragmentAbout.class};
        DrawerLayout drawer = view(activity, "mainDrawerLayout");
        // Each item adds one pane over the earlier ones, so after item i the stack holds i + 1
        // screens: the fifth item leaves five.
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened without animation each round, so each item's action has to
            // close it again.
            drawer.openDrawer(GravityCompat.START, false);
            open(activity, items[i]);
            // 40 frames of 16 ms give about 640 ms. computeScroll advances the drawer's slide on
            // every frame.
            for (int frame = 0; frame < 40; frame++) {
                drawer.computeScroll(); // the frames that slide the drawer shut
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertSame(panes[i], activity.getMainFrameLayout().getTopFragment().getClass());
            assertEquals(i + 1, activity.getMainFrameLayout().getScreens().size());
        }
    }

    @Test
    public void aTapTogglesTheBarsAndTheMenuSwapsTheImages() {
        ActivityBus activity = launch(null).get();
        open(activity, R.id.nav_shema);
        FragmentShema shema = (FragmentShema) activity.getMainFrameLayout().getTopFragment();
        // A first tap on the image hides the app bar, and a second tap shows it again.
        shema.binding.schemeImage1.performClick();
        assertEquals(View.GONE, shema.binding.appBar.getVisibility());
        shema.binding.schemeImage1.performClick();
        assertEquals(View.VISIBLE, shema.binding.appBar.getVisibility());
        // The switch item hides the first image and shows the second.
        shema.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_scheme_switch, 0);
        assertEquals(View.GONE, shema.binding.schemeImage1.getVisibility());
        assertEquals(View.VISIBLE, shema.binding.schemeImage2.getVisibility());

        // The zones pane opens on top and behaves like the scheme pane: a tap hides its bar, and
        // the switch swaps map1 for map2.
        open(activity, R.id.nav_obmocja);
        FragmentObmocja obmocja = (FragmentObmocja) activity.getMainFrameLayout().getTopFragment();
        obmocja.binding.map1.performClick();
        assertEquals(View.GONE, obmocja.binding.appBar.getVisibility());
        obmocja.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_scheme_switch, 0);
        assertEquals(View.GONE, obmocja.binding.map1.getVisibility());
        assertEquals(View.VISIBLE, obmocja.binding.map2.getVisibility());
    }
}
