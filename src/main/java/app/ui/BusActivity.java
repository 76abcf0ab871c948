/*
 * Base activity that builds its Hilt component on demand, applies saved display preferences during
 * creation and dismisses its dialogs on destroy. The constructor registers a StartupTask that
 * injects lazy dependencies once the context is available. onCreate then runs applySavedLanguage,
 * which also performs the platform onCreate, and attaches the saved-state holder. Dialogs from
 * showMessageDialog are tracked as weak references and closed by dismissDialogs. onDestroy calls
 * dismissDialogs before clearing the holder, and the destroyed flag blocks new dialogs from then
 * on.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import common.AppLanguage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.Logger;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import app.bus.NoOpDialogListener;

import com.alrevia.lpp.bus.ActivityBus;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public abstract class BusActivity extends AppCompatActivity implements GeneratedComponentManager {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created lazily by getComponentManager; volatile so the double-checked lock publishes a fully
     * built manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Holds weak references to shown dialogs, so tracking them never keeps a dialog alive.
     */
    public final LinkedList dialogs;
    public final Object lock;
    /**
     * Set by dismissDialogs; once it is true, showMessageDialog returns without showing anything.
     */
    public boolean destroyed;
    public boolean busInitialized;
    public SavedStateHandleHolder viewModelProvider;

    public BusActivity() {
        dialogs = new LinkedList();
        lock = new Object();
        busInitialized = false;
        // The cast requires every concrete subclass to be an ActivityBus; otherwise construction
        // throws ClassCastException.
        addOnContextAvailableListener(new StartupTask((ActivityBus) this, 0));
    }

    public final ActivityComponentManager getComponentManager() {
        // The unsynchronized read skips the lock once the manager exists. The second check inside
        // the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Shows a one-button dialog whose message is string resource i, or a dialog with no message
     * when i is -1.
     */
    public static void showMessageDialog(app.ui.BusActivity busActivity, int i) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(busActivity);
        if (i != -1) {
            String string = busActivity.getString(i);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // HTML treats raw newlines as spaces, so each "\n" becomes <br> to keep the line
            // breaks; for example, "a\nb" renders on two lines.
            String html = StringsKt.replace(string, "\n", "<br>", false);
            builder.setMessage(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        NoOpDialogListener noOpDialogListener = new NoOpDialogListener();
        builder.setPositiveButton(2131820782, noOpDialogListener);
        AlertDialog dialog = builder.create();
        try {
            // After dismissDialogs has run, no new dialog is shown or tracked.
            if (busActivity.destroyed) return;

            dialog.show();
            busActivity.dialogs.add(new WeakReference(dialog));
        } catch (IllegalArgumentException e) {
            return;
        }

        // The message view is looked up only after show, once the dialog's views exist.
        // LinkMovementMethod makes links from the HTML text clickable.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * onCreate calls this instead of calling super.onCreate directly, so the platform onCreate
     * happens here, between the night-mode step and the language step.
     */
    public final void applySavedLanguage(Bundle bundle) {
        // Night mode is applied before super.onCreate so the activity is created in that mode. A
        // stored 0 or a missing key means follow the system; any other value is passed through
        // unchanged.
        int nightMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("night_mode", 0);
        AppCompatDelegate.setDefaultNightMode(nightMode == 0 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : nightMode);
        super.onCreate(bundle);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        // -1 means there is no legacy value. Values 0 to 7 map to app languages and anything else
        // maps to null. The key is removed in every case, so the migration runs at most once; for
        // example, 2 applies the English tag and then deletes the key.
        int i = defaultSharedPreferences.getInt("language", -1);
        if (i != -1) {
            AppLanguage language = switch (i) {
                case 0 -> AppLanguage.SYSTEM;
                case 1 -> AppLanguage.SLOVENIAN;
                case 2 -> AppLanguage.ENGLISH;
                case 3 -> AppLanguage.CROATIAN;
                case 4 -> AppLanguage.BOSNIAN;
                case 5 -> AppLanguage.ITALIAN;
                case 6 -> AppLanguage.GERMAN;
                case 7 -> AppLanguage.FRENCH;
                default -> null;
            };
            if (language != null) {
                Logger.log("MyActivity", "Migrating language " + getString(language.labelResId));
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.languageTag));
            }
            defaultSharedPreferences.edit().remove("language").apply();
        }
    }

    public final void dismissDialogs() {
        // Set first so a dialog requested during teardown is not shown.
        destroyed = true;

        Iterator iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            // get() returns null for dialogs already collected, and those are skipped.
            AlertDialog dialog = (AlertDialog) ((WeakReference) iterator.next()).get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        dialogs.clear();
        // The platform onDestroy is called here, so onDestroy must not call super again.
        super.onDestroy();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        applySavedLanguage(bundle);

        // Only when the application implements GeneratedComponentManager.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            viewModelProvider = holder;
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        dismissDialogs();
        SavedStateHandleHolder holder = viewModelProvider;
        if (holder != null) {
            // Still null when the application is not a GeneratedComponentManager, because onCreate
            // then never assigns it.
            holder.clear();
        }
    }
}
