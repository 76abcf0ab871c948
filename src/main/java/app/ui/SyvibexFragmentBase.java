package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.bus.AppComponentImpl;
import app.bus.BaseFragment;
import app.bus.FragmentComponentImpl;

import com.alrevia.lpp.bus.FragmentSyvibex;
import com.alrevia.lpp.bus.FragmentSyvibex_GeneratedInjector;

/**
 * Same attach and injection pattern as the other fragment bases, for FragmentSyvibex's four
 * adapter fields.
 */
public abstract class SyvibexFragmentBase extends BaseFragment {
    public f4.j_2 contextWrapper;
    public boolean hasInjectionParent;
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        // Returns a clone of the inflater using a f4.j_2 wrapper, so views inflated by this
        // fragment see the wrapped context.
        LayoutInflater g = super.G(bundle);
        return g.cloneInContext(new f4.j_2(g, this));
    }

    @Override
    public final void injectFragment() {
        // The flag blocks repeat injection when both A and z run. It is set before the casts, so a
        // failed cast is not retried.
        if (!injected) {
            injected = true;
            FragmentSyvibex_GeneratedInjector fragmentSyvibex_GeneratedInjector = (FragmentSyvibex_GeneratedInjector) c();
            FragmentSyvibex fragmentSyvibex = (FragmentSyvibex) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentSyvibex_GeneratedInjector).appComponent;
            fragmentSyvibex.arrivalsAdapter = i4.a_2.a(appComponent.loaderProvider);
            fragmentSyvibex.departuresAdapter = i4.a_2.a(appComponent.trackerProvider);
            fragmentSyvibex.routesAdapter = i4.a_2.a(appComponent.busProvider);
            fragmentSyvibex.alertsAdapter = i4.a_2.a(appComponent.scheduleProvider);
        }
    }

    public final void ensureContextWrapper() {
        // Created once. The injection-parent flag is fixed from super.m() when the wrapper is
        // made.
        if (contextWrapper == null) {
            Context superContext = super.m();
            this.contextWrapper = new f4.j_2(superContext, this);
            boolean b = n1.d_2.u(super.m());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context m() {
        // Returns null when the superclass has no context and there is no injection parent.
        // Otherwise it returns the wrapper, creating it if needed.
        if (super.m() == null && !hasInjectionParent) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void z(Activity activity) {
        super.z(activity);
        f4.j_2 context = this.contextWrapper;
        // Passes only on first attach or when the wrapper's base is this same activity.
        u1.f_2.f(context == null || f4.h.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
