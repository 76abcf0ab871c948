package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.bus.AppComponentImpl;
import app.bus.FragmentComponentImpl;

import com.alrevia.lpp.bus.PostajeMapFragment;

/**
 * Unlike the other bases, this owns its component manager and performs injection inline in both A
 * and z.
 */
public abstract class BusFragmentBase extends l0.y_2 implements h4.b_2 {
    public f4.j_2 contextWrapper;
    public boolean hasInjectionParent;
    public volatile f4.h componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureContextWrapper();

        // injected keeps the inline injection, repeated in z, to a single run.
        if (!injected) {
            injected = true;
            PostajeMapFragmentInjector fragmentComponent = (PostajeMapFragmentInjector) c();
            PostajeMapFragment postajeMapFragment = (PostajeMapFragment) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentComponent).appComponent;
            postajeMapFragment.postajeRepository = i4.a_2.a(appComponent.trackerProvider);
        }
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater g = super.G(bundle);
        // Clones the inflater onto a f4.j_2 wrapper so inflated views use the wrapped context.
        return g.cloneInContext(new f4.j_2(g, this));
    }

    public final void ensureContextWrapper() {
        // Created once. hasInjectionParent is fixed from super.m() at creation.
        if (contextWrapper == null) {
            Context contextWrapper1 = super.m();

            contextWrapper = new f4.j_2(contextWrapper1, this);
            hasInjectionParent = n1.d_2.u(super.m());
        }
    }

    @Override // h4.b_2
    public final Object c() {
        // Double-checked lazy creation under lock. The volatile field ensures other threads see a
        // fully built instance.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new f4.h(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final androidx.lifecycle.Y_2 g() {
        androidx.lifecycle.Y_2 viewModels = super.g();
        // Wraps the superclass factory through Y4.d_2.l.
        return Y4.d_2.l(this, viewModels);
    }

    @Override
    public final Context m() {
        // Null only when the superclass has no context and no injection parent.
        if (super.m() == null && !hasInjectionParent) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void z(Activity activity) {
        // super.z is not called here. K is set directly.
        K = true;
        f4.j_2 context = this.contextWrapper;
        // The condition holds on first attach or when the wrapper's base is this same activity.
        u1.f_2.f(context == null || f4.h.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            PostajeMapFragmentInjector fragmentComponent = (PostajeMapFragmentInjector) c();
            PostajeMapFragment postajeMapFragment = (PostajeMapFragment) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentComponent).appComponent;
            postajeMapFragment.postajeRepository = i4.a_2.a(appComponent.trackerProvider);
        }
    }
}
