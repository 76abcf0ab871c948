/*
 * Hilt-style base for PostajeMapFragment. It builds its fragment component on demand, wraps the
 * host context so getContext and layout inflation go through the wrapper, and injects a lazy
 * postajeRepository on first attach. Both onAttach overloads run the same steps, and the injected
 * flag limits injection to one pass. onAttach(Activity) also rejects reattachment to a different
 * activity.
 */
package app.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.bus.AppComponentImpl;
import app.bus.FragmentComponentImpl;

import com.alrevia.lpp.bus.PostajeMapFragment;

public abstract class BusFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Built once by ensureContextWrapper from the base context; getContext returns it instead of
     * the base context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix's flag. While it is false, getContext returns null whenever the
     * base context is null.
     */
    public boolean hasInjectionParent;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Here super is Fragment, whose onAttach(Context) calls onAttach(Activity) when the host
        // has an activity. That overload usually wraps and injects first, so the steps below then
        // do nothing.
        super.onAttach(context);
        ensureContextWrapper();

        // The flag is set before injecting, so the body runs once across both overloads.
        if (!injected) {
            injected = true;
            // The component is cast to concrete types, so this requires a PostajeMapFragment whose
            // component is a FragmentComponentImpl.
            DetailFragmentInjector fragmentComponent = (DetailFragmentInjector) generatedComponent();
            PostajeMapFragment postajeMapFragment = (PostajeMapFragment) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentComponent).appComponent;
            // DoubleCheck.lazy defers the provider call until the first get and then returns the
            // same instance.
            postajeMapFragment.postajeRepository = DoubleCheck.lazy(appComponent.trackerProvider);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a FragmentContextWrapper so inflated views use its context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext rather than the override, so building the wrapper cannot
            // recurse into getContext.
            Context baseContext = super.getContext();

            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            hasInjectionParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock, as in the activity; componentManager is volatile for
        // that reason.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories.getFragmentFactory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null. With the flag false, this returns null instead
        // of wrapping a null context.
        if (super.getContext() == null && !hasInjectionParent) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.contextWrapper;
        // The wrapper is read before ensureContextWrapper creates it, so the first attach always
        // passes. A later attach to a different activity fails the check.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            DetailFragmentInjector fragmentComponent = (DetailFragmentInjector) generatedComponent();
            PostajeMapFragment postajeMapFragment = (PostajeMapFragment) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentComponent).appComponent;
            postajeMapFragment.postajeRepository = DoubleCheck.lazy(appComponent.trackerProvider);
        }
    }
}
