/*
 * Base for FragmentTrip with the same attach sequence as the other fragment bases: wrap the host
 * context once, then run injectFragment once under the injected flag. Unlike them, injectFragment
 * assigns no fields. It only fetches and casts the generated component, which still builds the
 * fragment component on first attach. The wrapped context is what getContext returns and what
 * layout inflation uses.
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

import app.bus.BaseFragment;

import com.alrevia.lpp.bus.FragmentTrip;
import com.alrevia.lpp.bus.FragmentTrip_GeneratedInjector;

public abstract class TripFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasInjectionParent;
    /**
     * Set before the component is fetched, so the body runs once no matter how many onAttach calls
     * follow.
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
        // Inflation goes through a clone of the inflater wrapped in a FragmentContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // The cast requires the fragment component to implement
            // FragmentTrip_GeneratedInjector; a mismatch throws ClassCastException here.
            FragmentTrip_GeneratedInjector fragmentTrip_GeneratedInjector = (FragmentTrip_GeneratedInjector) generatedComponent();
            FragmentTrip fragmentTrip = (FragmentTrip) this;
            // getClass() only throws an NPE if generatedComponent() returned null. No fields are
            // assigned.
            fragmentTrip_GeneratedInjector.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            // Uses the base context from super.getContext, not the override, which calls back into
            // this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            boolean b = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and hasInjectionParent false, callers get null rather than a
        // wrapper.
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
        // The wrapper is read before it is created, so the check only fails when an earlier attach
        // built it for a different activity.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
