/*
 * Base for FragmentLinije that wraps the host context for getContext and inflation and gives
 * linijeRepository a lazy handle on the app component's scheduleProvider. onAttach(Context) and
 * onAttach(Activity) each ensure the context wrapper and then call injectFragment. The injected
 * flag lets the injection body run only once. generatedComponent supplies the component, which is
 * cast to the generated injector.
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

import com.alrevia.lpp.bus.FragmentLinije;
import com.alrevia.lpp.bus.FragmentLinije_GeneratedInjector;

public abstract class LinijeFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasInjectionParent;
    /**
     * Set before the injection body runs and never reset here, so later onAttach calls skip it.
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
        // The inflater is cloned onto a FragmentContextWrapper, so inflated views get the wrapped
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            FragmentLinije_GeneratedInjector fragmentLinije_GeneratedInjector = (FragmentLinije_GeneratedInjector) generatedComponent();
            FragmentLinije fragmentLinije = (FragmentLinije) this;
            // The injector is cast to FragmentComponentImpl to reach appComponent, so a component
            // of any other class throws ClassCastException.
            AppComponentImpl appComponent = ((FragmentComponentImpl) fragmentLinije_GeneratedInjector).appComponent;
            // scheduleProvider is called only on the first get, and that value is reused
            // afterwards.
            fragmentLinije.linijeRepository = DoubleCheck.lazy(appComponent.scheduleProvider);
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext so the getContext override is not re-entered while the
            // wrapper is still null.
            Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            boolean b = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            this.hasInjectionParent = b;
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless FragmentGetContextFix's flag was set to true.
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
        // Checked before ensureContextWrapper, so the first attach passes with a null wrapper and
        // a reattach to another activity throws.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
