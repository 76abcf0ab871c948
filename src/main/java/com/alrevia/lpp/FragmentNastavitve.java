package com.alrevia.lpp;

import D4.b_2;

import H.c_2;

import L.f_2;
import L.i_2;

import common.AppLanguage;
import app.bus.BaseFragment;
import app.bus.ConstantResourceItem;
import app.bus.DialogClickHandler;
import app.bus.OpenPopupMenuReference;

import P.I_2;
import P.V_2;
import P.r_2;
import P.v0_2;
import P.x0_2;

import listener.ClickListenerAdapter;

import Y4.d_2;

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

import g.m_2;
import g.p_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;

import l4.j_2;
import l4.k_2;

import x4.l_2;

import y4.g_2;

/**
 * Settings screen with language and night-mode rows. The binding exists only between onCreateView
 * and E.
 */
public final class FragmentNastavitve extends BaseFragment implements r_2 {
    /**
     * Pairs each stored night_mode constant (0, 1, 2) with its label resource.
     * refreshSelectedValues needs the stored value to be one of these constants.
     */
    public static final List<ConstantResourceItem> nightModeOptions;
    public StopCardBinding binding;

    static {
        new Companion(0);
        nightModeOptions = j_2.K(new ConstantResourceItem[]{new ConstantResourceItem(0, 2131820775), new ConstantResourceItem(1, 2131820774), new ConstantResourceItem(2, 2131820776)});
    }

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
        // id tracks the lookup in progress, so the exception at the end names the first view that
        // is missing.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) d_2.k(root, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) d_2.k(root, R.id.toolbar);
            if (materialToolbar != null) {
                id = R.id.settings_content_container;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) d_2.k(root, R.id.settings_content_container);
                if (linearLayoutCompat != null) {
                    id = R.id.settings_language_container;
                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) d_2.k(root, R.id.settings_language_container);
                    if (linearLayoutCompat2 != null) {
                        id = R.id.settings_language_value;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) d_2.k(root, R.id.settings_language_value);
                        if (appCompatTextView != null) {
                            id = R.id.settings_night_mode_container;
                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) d_2.k(root, R.id.settings_night_mode_container);
                            if (linearLayoutCompat3 != null) {
                                id = R.id.settings_night_mode_value;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) d_2.k(root, R.id.settings_night_mode_value);
                                if (appCompatTextView2 != null) {
                                    // The binding fields are assigned one by one. Later code casts
                                    // each one back to its concrete widget type.
                                    StopCardBinding stopCardBinding = new StopCardBinding();
                                    stopCardBinding.root = (LinearLayoutCompat) root;
                                    stopCardBinding.appBar = appBarLayout;
                                    stopCardBinding.contentContainer = linearLayoutCompat;
                                    stopCardBinding.languageContainer = linearLayoutCompat2;
                                    stopCardBinding.languageValue = appCompatTextView;
                                    stopCardBinding.nightModeContainer = linearLayoutCompat3;
                                    stopCardBinding.nightModeValue = appCompatTextView2;
                                    this.binding = stopCardBinding;
                                    setupToolbar(materialToolbar);
                                    WeakHashMap weakHashMap = V_2.a;
                                    I_2.u((LinearLayoutCompat) this.binding.root, this);
                                    View linearLayoutCompat5 = (LinearLayoutCompat) this.binding.languageContainer;
                                    OpenPopupMenuReference selectLanguageReference = new OpenPopupMenuReference(0, this, FragmentNastavitve.class, "selectLanguage",
                                            "selectLanguage()V", 0, 0);
                                    // Tapping the language row calls selectLanguage. The
                                    // night-mode reference below differs only in its method name
                                    // and in 1 instead of 0 as its last argument.
                                    linearLayoutCompat5.setOnClickListener(new ClickListenerAdapter(selectLanguageReference));
                                    View linearLayoutCompat6 = (LinearLayoutCompat) this.binding.nightModeContainer;
                                    OpenPopupMenuReference selectNightModeReference = new OpenPopupMenuReference(0, this, FragmentNastavitve.class, "selectNightMode",
                                            "selectNightMode()V", 0, 1);
                                    linearLayoutCompat6.setOnClickListener(new ClickListenerAdapter(selectNightModeReference));
                                    // Must run after binding is assigned, because it writes into
                                    // the binding's value labels.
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
        // Thrown when any of the six required views is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void E() {
        super.E();
        // refreshSelectedValues and onApplyWindowInsets both read binding, so they must not run
        // after this.
        this.binding = null;
    }

    /**
     * Sets the language label from the application locales and the night-mode label from default
     * preferences.
     */
    public final void refreshSelectedValues() {
        f_2 locales;
        // On API 33 and later the locales come from the platform LocaleList via p_2.b(). Earlier
        // versions use p_2.j. A null on either path becomes f_2.b.
        if (Build.VERSION.SDK_INT >= 33) {
            Object localesObject = p_2.b();
            if (localesObject != null) {
                LocaleList localeList = m_2.a(localesObject);
                locales = new f_2(new L.j_2(localeList));
            } else {
                locales = f_2.b;
            }
        } else {
            locales = p_2.j;
            if (locales == null) {
                locales = f_2.b;
            }
        }
        i_2 localeListImpl = locales.a;
        AppLanguage appLanguage = null;
        // An empty locale list means no app-specific language is chosen, so the label shows
        // SYSTEM.
        if (!localeListImpl.isEmpty()) {
            Locale locale = localeListImpl.get(0);
            String languageTag = locale.toLanguageTag();
            // Match the application locale against the supported language tags
            r4.a_2 entries = AppLanguage.entries;
            // Joins the supported tags with commas. For example, tags A and B give "A,B".
            ArrayList arrayList = new ArrayList(k_2.N(entries));
            b_2 it = new b_2(entries);
            while (it.hasNext()) {
                arrayList.add(((AppLanguage) it.next()).languageTag);
            }
            f_2 supportedLocales = f_2.c(l4.i_2.S(arrayList, ",", null, null, null, 62));
            // Only the first application locale is matched. A null result leaves languageTag2
            // null.
            Locale matchedLocale = supportedLocales.a.c(new String[]{languageTag});
            String languageTag2 = matchedLocale != null ? matchedLocale.toLanguageTag() : null;
            r4.a_2 entries2 = AppLanguage.entries;
            b_2 it2 = new b_2(entries2);
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                // The first entry whose tag satisfies g_2.a wins. If nothing matches, the label
                // falls back to SYSTEM.
                if (g_2.a(((AppLanguage) next).languageTag, languageTag2)) {
                    appLanguage = (AppLanguage) next;
                    break;
                }
            }
            if (appLanguage == null) {
                appLanguage = AppLanguage.SYSTEM;
            }
        } else {
            appLanguage = AppLanguage.SYSTEM;
        }
        ((AppCompatTextView) this.binding.languageValue).setText(appLanguage.labelResId);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(T());
        // A missing night_mode key reads as 0, which is the first option.
        int i = defaultSharedPreferences.getInt("night_mode", 0);
        Iterator<ConstantResourceItem> it3 = nightModeOptions.iterator();
        while (true) {
            if (!it3.hasNext()) {
                // Any stored value outside 0 to 2 throws here, so whatever writes night_mode must
                // use only constants from nightModeOptions.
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
     * Shows a single-choice list whose items are the resource strings for list's ids, in list
     * order. onSelected is reached through DialogClickHandler.
     */
    public final void showChoiceDialog(int titleResId, List list, l_2 onSelected) {
        N1.b_2 builder = new N1.b_2(T());
        g.d_2 params = (g.d_2) builder.i;
        params.d = params.a.getText(titleResId);
        int size = list.size();
        String[] items = new String[size];
        for (int index = 0; index < size; index++) {
            int intValue = ((Number) list.get(index)).intValue();
            // Every list element must be a Number holding a string resource id. Any other type
            // throws ClassCastException.
            items[index] = q().getString(intValue);
        }
        CharSequence[] sequences = (CharSequence[]) items;
        DialogClickHandler clickHandler = new DialogClickHandler(0, onSelected);
        params.j = sequences;
        params.l = clickHandler;
        builder.a().show();
    }

    @Override
    public final x0_2 onApplyWindowInsets(View v, x0_2 insets) {
        // The top inset pads the app bar and the bottom inset pads the content container. Both are
        // set outright, so repeated dispatches do not add up.
        v0_2 impl = insets.a;
        // 131: system bars together with the display cutout
        c_2 systemBars = impl.f(131);
        ((AppBarLayout) this.binding.appBar).setPadding(0, systemBars.b, 0, 0);
        ((LinearLayoutCompat) this.binding.contentContainer).setPadding(0, 0, 0, systemBars.d);
        x0_2 remainingInsets = impl.l(0, systemBars.b, 0, systemBars.d);
        return remainingInsets;
    }
}
