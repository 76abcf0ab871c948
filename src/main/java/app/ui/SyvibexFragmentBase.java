/*
 * Wraps the host context for getContext and inflation, then injects FragmentSyvibex's dependencies
 * from the app component in one pass. Either onAttach overload may run first; each calls
 * ensureContextWrapper and injectFragment, and the injected flag makes the second call skip. The
 * four injected fields are favouritesUseCase, postajeRepository, urnikRepository and
 * linijeRepository, each bound to its own provider.
 */
package app.ui;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;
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
    public ContextWrapper contextWrapper;
    public boolean hasInjectionParent;
    /**
     * Never reset in this class, so injection happens at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Returns a clone of the inflater using a FragmentContextWrapper, so views inflated by this
        // fragment see the wrapped context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // The component is cast twice, first to the generated injector and then to
            // FragmentComponentImpl to reach appComponent. A component of another class throws
            // ClassCastException.
            FragmentSyvibex_GeneratedInjector fragmentSyvibex_GeneratedInjector = (FragmentSyvibex_GeneratedInjector) generatedComponent();
            FragmentSyvibex fragmentSyvibex = (FragmentSyvibex) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentSyvibex_GeneratedInjector).appComponent;
            // Each field gets its own DoubleCheck.lazy, so a provider runs only on its first get
            // and a dependency that is never read is never created.
            fragmentSyvibex.favouritesUseCase = DoubleCheck.lazy(appComponent.favouritesUseCaseProvider);
            fragmentSyvibex.postajeRepository = DoubleCheck.lazy(appComponent.trackerProvider);
            fragmentSyvibex.urnikRepository = DoubleCheck.lazy(appComponent.busProvider);
            fragmentSyvibex.linijeRepository = DoubleCheck.lazy(appComponent.scheduleProvider);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext to avoid the getContext override, which itself calls this
            // method.
            Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            boolean b = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so this returns null unless hasInjectionParent
        // was set to true.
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
        // Runs before ensureContextWrapper, so the first attach sees a null wrapper and passes.
        // Reattaching to another activity fails the check and throws.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
