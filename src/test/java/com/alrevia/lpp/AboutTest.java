/*
 * Drives the about pane the way a user does. about() opens it from the navigation drawer menu; the
 * tests then click its rows and check either the intents Robolectric records or the pane that ends
 * up on top. The first test covers the author row with and without an app to take the mail, the
 * privacy policy row, and the debug pane reached through the version text. The second test checks
 * the attributions list against the bundled assets.
 */
package com.alrevia.lpp;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevia.lpp.bus.ActivityBus;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about screen and the attributions screen. */
public class AboutTest extends AppTest {
    ActivityBus about() {
        ActivityBus activity = launch(null).get();
        ((NavigationView) view(activity, "mainNavigationView")).getMenu().performIdentifierAction(R.id.nav_about, 0);
        // The looper must run so the pane that the menu action adds is in the window before view()
        // looks for its rows.
        settle();
        return activity;
    }

    @Test
    public void mailPrivacyPolicyAndTenTapsOnTheVersion() {
        ActivityBus activity = about();
        view(activity, "about_author").performClick();
        // Robolectric records started activities instead of starting them; getNextStartedActivity
        // takes the oldest one off that record.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].startsWith("developer@"));

        shadowOf(activity.getApplication()).checkActivities(true); // no mail app
        view(activity, "about_author").performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.mail_error)));
        dialog.dismiss();
        // With the check off again, later intents are recorded even without a matching activity,
        // as the privacy policy click below needs.
        shadowOf(activity.getApplication()).checkActivities(false);

        view(activity, "about_privacy_policy").performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.getDataString().endsWith("/privacy_policy_new.html"));

        TextView version = view(activity, "about_version");
        assertEquals("4.5.1", version.getText().toString());
        // Taps 1 to 9 make nine taps, so the about pane must still be on top. The tenth tap below
        // opens FragmentDebug.
        for (int tap = 1; tap < 10; tap++) {
            version.performClick();
        }
        settle();
        assertTrue(top(activity) instanceof FragmentAbout);
        version.performClick();
        settle();
        assertTrue(top(activity) instanceof FragmentDebug);
    }

    @Test
    public void attributionsShowTheAssetsAndOpenTheLicence() throws Exception {
        ActivityBus activity = about();
        view(activity, "about_attributions").performClick();
        settle();
        FragmentAttributions attributions = (FragmentAttributions) top(activity);
        RecyclerView cards = attributions.binding.attributionsRecyclerview;
        // Measuring with unspecified sizes and then laying out 1000 by 10000 pixels makes the list
        // create card views, so texts() can find them.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 10000);
        assertEquals(activity.getAssets().list("attributions").length, cards.getAdapter().getItemCount());
        List<String> texts = texts(cards);
        assertTrue(texts.containsAll(Arrays.asList("AndroidX", "OkHttp", "Kotlin")));
        // The licence address is not among the shown texts; only the first card's click opens it.
        assertFalse(texts.contains("https://www.apache.org/licenses/LICENSE-2.0"));

        cards.getChildAt(0).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", tab.getDataString());
    }
}
