/*
 * Checks the settings pane. The language and night-mode rows show the stored choices. Choosing
 * from their dialogs sets the app locale through AppCompatDelegate and stores the night mode in
 * shared preferences. The choose helper clicks a row in the latest AlertDialog's list, so it must
 * run right after the click that opens that dialog.
 */
package com.alrevia.lpp;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.alrevia.lpp.bus.ActivityBus;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The settings screen chooses, applies and stores the language and the night mode. */
public class SettingsTest extends AppTest {
    static void choose(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // getChildAt needs the dialog's list already laid out. The same index serves as both the
        // position and the id.
        list.performItemClick(list.getChildAt(index), index, index);
        settle();
    }

    @Test
    public void languageAndNightModeAreAppliedAndShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        // Night mode 1 is stored before launch and is shown as night_mode_no. The locale list is
        // emptied, so the language row shows the system choice.
        prefs.edit().putInt("night_mode", 1).commit();
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        ActivityController<ActivityBus> controller = launch(null);
        ActivityBus activity = controller.get();
        ((NavigationView) view(activity, "mainNavigationView")).getMenu().performIdentifierAction(R.id.nav_nastavitve, 0);
        settle();
        TextView language = view(activity, "settings_language_value");
        assertEquals(activity.getString(R.string.language_system), language.getText().toString());
        assertEquals(activity.getString(R.string.night_mode_no), ((TextView) view(activity, "settings_night_mode_value")).getText().toString());

        view(activity, "settings_language_container").performClick();
        // Item 2 of the language dialog selects en, and item 6 selects de.
        choose(2);
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals(activity.getString(R.string.language_english), language.getText().toString());

        // German: the system applies the app's locale and recreates the screen, now in German.
        view(activity, "settings_language_container").performClick();
        choose(6);
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // The +de qualifier is set and the activity is recreated by hand, after which the language
        // row reads Deutsch.
        RuntimeEnvironment.setQualifiers("+de");
        controller.recreate();
        settle();
        activity = controller.get();
        language = view(activity, "settings_language_value");
        assertEquals("Deutsch", language.getText().toString());

        view(activity, "settings_night_mode_container").performClick();
        // Night-mode item 2 stores 2 and sets MODE_NIGHT_YES.
        choose(2);
        assertEquals(2, prefs.getInt("night_mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
