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

import app.bus.Language;
import app.bus.NoOpDialogListener;
import app.bus.ViewModelFactoriesBuilder;

import com.alrevia.lpp.bus.ActivityBus;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public abstract class BusActivity extends g.i_2 implements h4.b_2 {
    public static final int DEFAULT_VALUE = 0;
    public volatile f4.b_2 componentManager;
    public final LinkedList dialogs;
    public final Object lock;
    public boolean destroyed;
    public boolean busInitialized;
    public Y.a_2 viewModelProvider;

    public BusActivity() {
        ((n.s_2) l.c).f("androidx:appcompat", new g.h(this));
        // The kind 1 task is registered before the kind 0 injection task.
        l(new StartupTask(this, 1));
        dialogs = new LinkedList();
        lock = new Object();
        busInitialized = false;
        // Constructing any subclass other than ActivityBus fails here with ClassCastException.
        l(new StartupTask((ActivityBus) this, 0));
    }

    /**
     * Double-checked lazy creation. componentManager is volatile so another thread never sees a
     * partly built instance.
     */
    public final f4.b_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new f4.b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public static void showMessageDialog(app.ui.BusActivity busActivity, int i) {
        N1.b_2 builder = new N1.b_2(busActivity);
        g.d_2 params = (g.d_2) builder.i;
        // -1 means no message text is set.
        if (i != -1) {
            String string = busActivity.getString(i);
            y4.g_2.d(string, "getString(...)");
            // Newlines become <br> before HTML parsing, so "a\nb" becomes "a<br>b". Without this,
            // HTML parsing would merge the lines.
            String html = E4.m_2.I(string, "\n", "<br>");
            params.f = Build.VERSION.SDK_INT >= 24 ? N.c_2.a(html, 0) : Html.fromHtml(html);
        }
        NoOpDialogListener noOpDialogListener = new NoOpDialogListener();
        params.g = params.a.getText(2131820782);
        params.h = noOpDialogListener;
        g.g_2 dialog = builder.a();
        try {
            // After dismissDialogs has run, no new dialog is shown. An IllegalArgumentException
            // from show drops the dialog and skips the link setup.
            if (busActivity.destroyed) return;

            dialog.show();
            // Held weakly so tracking does not keep a closed dialog alive. dismissDialogs
            // dismisses whichever are still reachable.
            busActivity.dialogs.add(new WeakReference(dialog));
        } catch (IllegalArgumentException e) {
            return;
        }

        // Looked up after show, when the dialog's views exist. This makes links in the message
        // clickable.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Calls super.onCreate itself, so onCreate must not call it again.
     */
    public final void applySavedLanguage(Bundle bundle) {
        v1.c_2.a(this);
        super.onCreate(bundle);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        y4.g_2.d(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
        // One-time migration of the old int "language" preference. -1 means it is absent.
        int i = defaultSharedPreferences.getInt("language", -1);
        if (i != -1) {
            Language language = switch (i) {
                case 0 -> Language.SYSTEM;
                case 1 -> Language.SLOVENIAN;
                case 2 -> Language.ENGLISH;
                case 3 -> Language.CROATIAN;
                case 4 -> Language.BOSNIAN;
                case 5 -> Language.ITALIAN;
                case 6 -> Language.GERMAN;
                case 7 -> Language.FRENCH;
                default -> null;
            };
            if (language != null) {
                u1.f_2.t("MyActivity", "Migrating language " + getString(language.labelResId));
                v1.c_2.c(language);
            }
            // Removed even when the value was unrecognised, so the migration runs at most once.
            defaultSharedPreferences.edit().remove("language").apply();
        }
    }

    public final void dismissDialogs() {
        // Set first so showMessageDialog refuses dialogs from here on.
        destroyed = true;

        Iterator iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            g.g_2 dialog = (g.g_2) ((WeakReference) iterator.next()).get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        dialogs.clear();
        // The superclass onDestroy runs here, after dismissal. onDestroy does not call it
        // directly.
        super.onDestroy();
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public final androidx.lifecycle.Y_2 g() {
        // Default factory built once and reused. With no intent, extras are null.
        if (this.n_3 == null) {
            Application application = getApplication();
            Bundle extras;
            if (getIntent() != null) {
                extras = getIntent().getExtras();
            } else {
                extras = null;
            }
            this.n_3 = new androidx.lifecycle.U_2(application, this, extras);
        }
        androidx.lifecycle.U_2 defaultFactory = this.n_3;
        A.i_2 viewModelFactories = ((ViewModelFactoriesBuilder) a.a_2.j(this, e4.a_2.class)).a();
        defaultFactory.getClass();
        X2.c_2 viewModelComponentBuilder = (X2.c_2) viewModelFactories.j;
        Set viewModelKeys = (Set) viewModelFactories.i;
        return new e4.f_2(viewModelKeys, defaultFactory, viewModelComponentBuilder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        applySavedLanguage(bundle);

        // Only when the application implements h4.b_2.
        if (getApplication() instanceof h4.b_2) {
            f4.b_2 retainedManager = (f4.b_2) getComponentManager().k;
            b.k_2 owner = (b.k_2) retainedManager.j;
            Y.a_2 holder = ((f4.d_2) new Y.a_2(owner, new e4.d_2(1, (b.k_2) retainedManager.k)).t(y4.q.a(f4.d_2.class))).c;
            viewModelProvider = holder;
            // Assigned only while empty. onDestroy clears it back to null.
            if (holder.i == null) {
                holder.i = a();
            }
        }
    }

    @Override
    public void onDestroy() {
        dismissDialogs();
        Y.a_2 holder = viewModelProvider;
        if (holder != null) {
            holder.i = null;
        }
    }
}
