/*
 * Base for FragmentStationMap that wraps the host context for getContext and layout inflation on
 * attach. It also injects postajeRepository as a lazy handle on the app component's
 * trackerProvider. Both onAttach overloads call ensureContextWrapper and then injectFragment, and
 * the injected flag limits injection to one run. onAttach(Activity) throws if the fragment is
 * reattached to a different activity.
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

import com.alrevia.lpp.bus.FragmentStationMap;
import com.alrevia.lpp.bus.FragmentStationMap_GeneratedInjector;

public abstract class StationMapFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasInjectionParent;
    /**
     * Never reset in this class, so detaching and reattaching does not inject again.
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
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a FragmentContextWrapper so inflation uses its context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // The casts require the component to be the generated injector type and also a
            // FragmentComponentImpl, which exposes appComponent.
            FragmentStationMap_GeneratedInjector fragmentStationMap_GeneratedInjector = (FragmentStationMap_GeneratedInjector) generatedComponent();
            FragmentStationMap fragmentStationMap = (FragmentStationMap) this;
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentStationMap_GeneratedInjector).appComponent;
            // DoubleCheck.lazy calls trackerProvider on the first get and caches the result.
            fragmentStationMap.postajeRepository = DoubleCheck.lazy(appComponent.trackerProvider);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Taken from super.getContext so building the wrapper does not call the getContext
            // override.
            Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            boolean b = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, this returns null while hasInjectionParent is false. Otherwise it builds
        // the wrapper if needed and returns it.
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
        // The wrapper is inspected before it is created, so only a second attach with a different
        // activity fails.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
