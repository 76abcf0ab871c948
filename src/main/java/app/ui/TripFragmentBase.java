package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.bus.BaseFragment;

import com.alrevia.lpp.bus.FragmentTrip;
import com.alrevia.lpp.bus.FragmentTrip_GeneratedInjector;

/**
 * Attach-time context wrapping for FragmentTrip. Injection assigns no fields here.
 */
public abstract class TripFragmentBase extends BaseFragment {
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
        // Inflation goes through a clone of the inflater wrapped in f4.j_2.
        return g.cloneInContext(new f4.j_2(g, this));
    }

    @Override
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            FragmentTrip_GeneratedInjector fragmentTrip_GeneratedInjector = (FragmentTrip_GeneratedInjector) c();
            FragmentTrip fragmentTrip = (FragmentTrip) this;
            // getClass() only throws NullPointerException if c() returned null. No fields are
            // assigned.
            fragmentTrip_GeneratedInjector.getClass();
        }
    }

    public final void ensureContextWrapper() {
        // Runs once. hasInjectionParent is taken from super.m() at that time only.
        if (contextWrapper == null) {
            Context superContext = super.m();
            this.contextWrapper = new f4.j_2(superContext, this);
            boolean b = n1.d_2.u(super.m());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context m() {
        // Null when the superclass context is missing and there is no injection parent.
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
        // True on the first attach, or when the wrapper is based on this same activity.
        u1.f_2.f(context == null || f4.h.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
