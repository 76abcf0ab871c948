/*
 * Launches the activity with an old language value stored, then checks what the start does. The
 * dependency graph is an AppComponentImpl that provides favourites. The old preference becomes the
 * app locale and is removed. The main screen shows the search field and two tabs, and the menu
 * button opens the drawer.
 */
package com.alrevia.lpp;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.alrevia.lpp.bus.ActivityBus;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.bus.AppComponentImpl;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start of the app. */
public class StartTest extends AppTest {
    @Test
    public void startBuildsTheGraphMigratesTheLanguageAndShowsTheMainScreen() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The old "language" key holds 2. The start turns it into the en locale and deletes the
        // key.
        prefs.edit().putInt("language", 2).commit();

        ActivityBus activity = launch(null).get();

        MyApplication app = (MyApplication) activity.getApplication();
        assertTrue(app.generatedComponent() instanceof AppComponentImpl);
        assertNotNull(app.favouritesProvider.get());
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertFalse(prefs.contains("language"));

        assertTrue(view(activity, "bus_search_field").isShown());
        TabLayout tabs = view(activity, "mainTabLayout");
        assertEquals(2, tabs.getTabCount());
        // The tab texts are English because of the migrated locale.
        assertEquals("Stations", tabs.getTabAt(0).getText().toString());
        assertEquals("Map", tabs.getTabAt(1).getText().toString());
        assertTrue(texts(view(activity, "mainViewPager")).contains("All stations"));

        DrawerLayout drawer = view(activity, "mainDrawerLayout");
        view(activity, "search_menu_button").performClick();
        // 60 frames of 16 ms come to nearly a second, with computeScroll stepping the drawer's
        // slide, so the drawer is fully open when it is checked.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll(); // the frames that draw the drawer's slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
