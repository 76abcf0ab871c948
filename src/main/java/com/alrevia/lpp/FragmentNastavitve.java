/*
 * Settings screen with two choices, app language and night mode, each shown as a tappable row with
 * its current value. onCreateView checks every required child view, fills a StopCardBinding, wires
 * each row's click to selectLanguage or selectNightMode through OpenPopupMenuReference and
 * ClickListenerAdapter, and fills the values with refreshSelectedValues. Both selectors build a
 * list of label resource ids and pass it to showChoiceDialog. Its callback gets the picked index,
 * applies the setting and calls refreshSelectedValues again. The language comes from the
 * application locales, and night mode is read from and saved to the "night_mode" int in the
 * default SharedPreferences.
 */
package com.alrevia.lpp;

import android.app.LocaleManager;

import androidx.core.graphics.Insets;

import androidx.core.os.LocaleListCompat;
import androidx.appcompat.app.AppCompatDelegate;

import common.AppLanguage;
import app.bus.BaseFragment;
import app.bus.ConstantResourceItem;
import app.bus.DialogClickHandler;
import app.bus.OpenPopupMenuReference;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listener.ClickListenerAdapter;

import android.text.TextUtils;

import widget.StopCardBinding;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


public final class FragmentNastavitve extends BaseFragment implements OnApplyWindowInsetsListener {
    /**
     * Order here is the dialog order: picking item i saves nightModeOptions.get(i).constant. Each
     * ConstantResourceItem pairs a stored constant (0, then AppCompatDelegate.MODE_NIGHT_NO, then
     * MODE_NIGHT_YES) with the label resource id shown for it.
     */
    public static final List<ConstantResourceItem> nightModeOptions;
    /**
     * Assigned in onCreateView and set to null in onDestroyView; refreshSelectedValues, the dialog
     * callbacks and onApplyWindowInsets all dereference it, so they must only run while the view
     * exists.
     */
    public StopCardBinding binding;

    static {
        new Companion(0);
        nightModeOptions = Arrays.asList(new ConstantResourceItem[]{new ConstantResourceItem(0, 2131820775), new ConstantResourceItem(AppCompatDelegate.MODE_NIGHT_NO, 2131820774), new ConstantResourceItem(AppCompatDelegate.MODE_NIGHT_YES, 2131820776)});
    }

    /**
     * Carries no fields or methods; the int constructor ignores its argument and only delegates to
     * the private one, and the static block above builds one instance and keeps no reference to
     * it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nastavitve, container, false);
        // id always names the child looked up last, so the exception at the end names the first
        // one missing: with the app bar, toolbar, content container and language container found
        // but no language value view, it names settings_language_value.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.toolbar;
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
            if (materialToolbar != null) {
                id = R.id.settings_content_container;
                LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(root, R.id.settings_content_container);
                if (linearLayoutCompat != null) {
                    id = R.id.settings_language_container;
                    LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(root, R.id.settings_language_container);
                    if (linearLayoutCompat2 != null) {
                        id = R.id.settings_language_value;
                        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(root, R.id.settings_language_value);
                        if (appCompatTextView != null) {
                            id = R.id.settings_night_mode_container;
                            LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(root, R.id.settings_night_mode_container);
                            if (linearLayoutCompat3 != null) {
                                id = R.id.settings_night_mode_value;
                                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(root, R.id.settings_night_mode_value);
                                if (appCompatTextView2 != null) {
                                    // The toolbar is checked for presence but not stored in the
                                    // binding; it is only passed to setupToolbar below.
                                    StopCardBinding stopCardBinding = new StopCardBinding();
                                    // The layout root must be a LinearLayoutCompat or this cast
                                    // throws ClassCastException.
                                    stopCardBinding.root = (LinearLayoutCompat) root;
                                    stopCardBinding.appBar = appBarLayout;
                                    stopCardBinding.contentContainer = linearLayoutCompat;
                                    stopCardBinding.languageContainer = linearLayoutCompat2;
                                    stopCardBinding.languageValue = appCompatTextView;
                                    stopCardBinding.nightModeContainer = linearLayoutCompat3;
                                    stopCardBinding.nightModeValue = appCompatTextView2;
                                    this.binding = stopCardBinding;
                                    setupToolbar(materialToolbar);
                                    ViewCompat.setOnApplyWindowInsetsListener(this.binding.root, this);
                                    View linearLayoutCompat5 = (LinearLayoutCompat) this.binding.languageContainer;
                                    // Names selectLanguage on this fragment with its JVM
                                    // signature; this and the night-mode reference below differ
                                    // only in target method and last argument (0 here, 1 there).
                                    OpenPopupMenuReference selectLanguageReference = new OpenPopupMenuReference(0, this, FragmentNastavitve.class, "selectLanguage",
                                            "selectLanguage()V", 0, 0);
                                    linearLayoutCompat5.setOnClickListener(new ClickListenerAdapter(selectLanguageReference));
                                    View linearLayoutCompat6 = (LinearLayoutCompat) this.binding.nightModeContainer;
                                    OpenPopupMenuReference selectNightModeReference = new OpenPopupMenuReference(0, this, FragmentNastavitve.class, "selectNightMode",
                                            "selectNightMode()V", 0, 1);
                                    linearLayoutCompat6.setOnClickListener(new ClickListenerAdapter(selectNightModeReference));
                                    // Fills both value texts once at creation, before the user can
                                    // pick anything.
                                    refreshSelectedValues();
                                    LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) this.binding.root;
                                    return linearLayoutCompat7;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references after super.onDestroyView; nothing may touch binding again
        // until the next onCreateView.
        this.binding = null;
    }

    /**
     * Sets both value texts from live state. The language label comes from the application
     * locales, and the night-mode label from the stored "night_mode" int, which reads as 0 when
     * never saved. Called from onCreateView and from both dialog callbacks after each change.
     */
    public final void refreshSelectedValues() {
        LocaleListCompat locales;
        // On API 33 and later the locales come from the platform's LocaleManager. Earlier
        // versions use AppCompatDelegate. A null on either path becomes the empty LocaleListCompat.
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localesObject = requireContext().getSystemService(LocaleManager.class);
            if (localesObject != null) {
                LocaleList localeList = localesObject.getApplicationLocales();
                locales = LocaleListCompat.wrap(localeList);
            } else {
                locales = LocaleListCompat.getEmptyLocaleList();
            }
        } else {
            locales = AppCompatDelegate.getApplicationLocales();
            if (locales == null) {
                locales = LocaleListCompat.getEmptyLocaleList();
            }
        }
        LocaleListCompat localeListImpl = locales;
        AppLanguage appLanguage = null;
        if (!localeListImpl.isEmpty()) {
            // Only the first, highest-priority application locale is compared; the rest are
            // ignored.
            Locale locale = localeListImpl.get(0);
            String languageTag = locale.toLanguageTag();
            // Match the application locale against the supported language tags
            List entries = AppLanguage.getEntries();
            ArrayList arrayList = new ArrayList(entries.size());
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                arrayList.add(((AppLanguage) it.next()).languageTag);
            }
            // The supported list is built from every entry's tag, joined with commas as
            // forLanguageTags expects, and getFirstMatch is asked for its best match against the
            // current tag; the match's own tag, not the current one, is then looked up in the
            // entries below.
            LocaleListCompat supportedLocales = LocaleListCompat.forLanguageTags(TextUtils.join(",", arrayList));
            Locale matchedLocale = supportedLocales.getFirstMatch(new String[]{languageTag});
            String languageTag2 = matchedLocale != null ? matchedLocale.toLanguageTag() : null;
            Iterator it2 = AppLanguage.getEntries().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                // The first entry with the matched tag wins. If nothing matches, the label
                // falls back to SYSTEM.
                if (Intrinsics.areEqual(((AppLanguage) next).languageTag, languageTag2)) {
                    appLanguage = (AppLanguage) next;
                    break;
                }
            }
            if (appLanguage == null) {
                appLanguage = AppLanguage.SYSTEM;
            }
        } else {
            // An empty list, from either branch above, means no app-specific locale is set, so the
            // label is SYSTEM.
            appLanguage = AppLanguage.SYSTEM;
        }
        ((AppCompatTextView) this.binding.languageValue).setText(appLanguage.labelResId);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The loop below throws NoSuchElementException if no option's constant equals i, so
        // "night_mode" must hold 0, MODE_NIGHT_NO or MODE_NIGHT_YES; selectNightMode only ever
        // writes those.
        int i = defaultSharedPreferences.getInt("night_mode", 0);
        Iterator<ConstantResourceItem> it3 = nightModeOptions.iterator();
        while (true) {
            if (!it3.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            ConstantResourceItem next2 = it3.next();
            if (next2.constant == i) {
                ((AppCompatTextView) this.binding.nightModeValue).setText(next2.nameResId);
                return;
            }
        }
    }

    /**
     * Lets the user choose the app's language (SYSTEM follows the system), then applies it.
     */
    public final void selectLanguage() {
        List entries = AppLanguage.getEntries();
        ArrayList labels = new ArrayList(entries.size());
        // Labels keep the entries' order, so the index the callback receives selects the same
        // AppLanguage from entries.
        for (Object language : entries) {
            labels.add(((AppLanguage) language).labelResId);
        }
        showChoiceDialog(R.string.settings_language, labels, (Function1<Integer, Unit>) index -> {
            AppLanguage language = (AppLanguage) entries.get(index);
            // The new locale list holds just the chosen entry's tag; refreshSelectedValues then
            // updates the label from the application locales.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.languageTag));
            refreshSelectedValues();
            return Unit.INSTANCE;
        });
    }

    /**
     * Lets the user choose the night mode, stores it in "night_mode" and applies it.
     */
    public final void selectNightMode() {
        ArrayList labels = new ArrayList(nightModeOptions.size());
        for (ConstantResourceItem option : nightModeOptions) {
            labels.add(option.nameResId);
        }
        showChoiceDialog(R.string.settings_night_mode, labels, (Function1<Integer, Unit>) index -> {
            int constant = nightModeOptions.get(index).constant;
            // apply() writes to disk in the background but updates the in-memory value at once, so
            // refreshSelectedValues on the next line already reads the new constant.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("night_mode", constant).apply();
            refreshSelectedValues();
            // 0 follows the system; 1 and 2 are AppCompat's MODE_NIGHT_NO and MODE_NIGHT_YES.
            AppCompatDelegate.setDefaultNightMode(constant == 0 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : constant);
            return Unit.INSTANCE;
        });
    }

    /**
     * Looks up each resource id in list with getString, in list order, and shows the strings as
     * the dialog's items under titleResId; onSelected goes to DialogClickHandler, and both callers
     * treat its Integer argument as a position in the list they passed.
     */
    public final void showChoiceDialog(int titleResId, List list, Function1 onSelected) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(titleResId);
        int size = list.size();
        String[] items = new String[size];
        for (int index = 0; index < size; index++) {
            // Each element must be a Number holding a string resource id, or the cast or getString
            // throws.
            int intValue = ((Number) list.get(index)).intValue();
            items[index] = getString(intValue);
        }
        // A String[] is a CharSequence[], so this cast always succeeds.
        CharSequence[] sequences = (CharSequence[]) items;
        DialogClickHandler clickHandler = new DialogClickHandler(0, onSelected);
        builder.setItems(sequences, clickHandler);
        builder.show();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The top inset pads the app bar and the bottom inset pads the content container. Both are
        // set outright, so repeated dispatches do not add up.
        // 131: system bars together with the display cutout
        Insets systemBars = insets.getInsets(131);
        this.binding.appBar.setPadding(0, systemBars.top, 0, 0);
        this.binding.contentContainer.setPadding(0, 0, 0, systemBars.bottom);
        // Children of the root then receive the insets minus the top and bottom amounts applied
        // here.
        WindowInsetsCompat remainingInsets = insets.inset(0, systemBars.top, 0, systemBars.bottom);
        return remainingInsets;
    }
}
