package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.bus.AppComponentImpl;
import app.bus.BaseFragment;
import app.bus.FragmentComponentImpl;

import com.alrevia.lpp.bus.FragmentStationMap;
import com.alrevia.lpp.bus.FragmentStationMap_GeneratedInjector;

/**
 * Attach-time context wrapping and one-time injection of FragmentStationMap's postajeRepository.
 */
public abstract class StationMapFragmentBase extends BaseFragment {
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
        LayoutInflater g = super.G(bundle);
        // The inflater is cloned onto a f4.j_2 wrapper so inflation uses the wrapped context.
        return g.cloneInContext(new f4.j_2(g, this));
    }

    @Override
    public final void injectFragment() {
        // Guarded so A and z together inject only once. The flag is set before c() runs.
        if (!injected) {
            injected = true;
            FragmentStationMap_GeneratedInjector fragmentStationMap_GeneratedInjector = (FragmentStationMap_GeneratedInjector) c();
            FragmentStationMap fragmentStationMap = (FragmentStationMap) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentStationMap_GeneratedInjector).appComponent;
            fragmentStationMap.postajeRepository = i4.a_2.a(appComponent.trackerProvider);
        }
    }

    public final void ensureContextWrapper() {
        // Lazily created once. hasInjectionParent is computed together with it from super.m().
        if (contextWrapper == null) {
            Context superContext = super.m();
            this.contextWrapper = new f4.j_2(superContext, this);
            boolean b = n1.d_2.u(super.m());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context m() {
        // Null only while the superclass has no context and no injection parent exists.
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
        // The condition is true on first attach, or when the wrapper's base is the activity being
        // attached.
        u1.f_2.f(context == null || f4.h.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
