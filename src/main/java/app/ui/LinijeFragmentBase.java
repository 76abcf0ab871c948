package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.bus.AppComponentImpl;
import app.bus.BaseFragment;
import app.bus.FragmentComponentImpl;

import com.alrevia.lpp.bus.FragmentLinije;
import com.alrevia.lpp.bus.FragmentLinije_GeneratedInjector;

/**
 * Context wrapping and one-time injection. A and z both end in ensureContextWrapper then
 * injectFragment, whichever attach callback runs.
 */
public abstract class LinijeFragmentBase extends BaseFragment {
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
        // The inflater is cloned onto a f4.j_2 wrapping it, so inflated views get the wrapped
        // context.
        return g.cloneInContext(new f4.j_2(g, this));
    }

    @Override
    public final void injectFragment() {
        // injected ensures the fields are assigned once even though both A and z reach here.
        if (!injected) {
            injected = true;
            FragmentLinije_GeneratedInjector fragmentLinije_GeneratedInjector = (FragmentLinije_GeneratedInjector) c();
            FragmentLinije fragmentLinije = (FragmentLinije) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentLinije_GeneratedInjector).appComponent;
            fragmentLinije.ignoredHelperSlot = i4.a_2.a(appComponent.scheduleProvider);
        }
    }

    public final void ensureContextWrapper() {
        // Built once. hasInjectionParent is computed from super.m() at the same moment and never
        // recomputed.
        if (contextWrapper == null) {
            Context superContext = super.m();
            this.contextWrapper = new f4.j_2(superContext, this);
            boolean b = n1.d_2.u(super.m());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context m() {
        // Returns null only when the superclass has no context and no injection parent was found.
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
        // The condition holds on first attach, or when the existing wrapper's base is this same
        // activity.
        u1.f_2.f(context == null || f4.h.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
