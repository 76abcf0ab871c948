/*
 * Adds Hilt plumbing to a BaseFragment subclass. On attach it builds one component-backed
 * ContextWrapper around the host context, then runs inject() once. getContext() hands out that
 * wrapper in place of the raw context. onGetLayoutInflater clones the inflater into a wrapper of
 * its own, so views inflated here get a fragment-bound context. Both onAttach overloads call
 * super, then ensureComponent, then inject. The Activity overload also checks that a repeat attach
 * targets the same activity.
 */
package app.timetable.adapter;

import app.bus.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.content.ContextWrapper;

import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList;
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class BaseBrivolioListFragment extends BaseFragment {
  /**
   * Built lazily by ensureComponent and then kept; null means no attach has happened yet.
   */
  public ContextWrapper injectedContext;

  /**
   * Read from FragmentGetContextFix when the wrapper is built. If true, getContext() keeps
   * returning the wrapper even after super.getContext() becomes null.
   */
  public boolean contextReady;

  /**
   * Both onAttach overloads call inject(), so this flag lets its body run only on the first call.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponent();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // This cast throws ClassCastException if generatedComponent() does not return this generated
      // injector type.
      FragmentBrivolioList_GeneratedInjector injector = (FragmentBrivolioList_GeneratedInjector) generatedComponent();
      // This cast throws if the concrete subclass is not FragmentBrivolioList.
      FragmentBrivolioList fragment = (FragmentBrivolioList) this;
      injector.getClass();
    }
  }

  public final void ensureComponent() {
    if (injectedContext == null) {
      // The wrapper is created before the flag is read, and neither is replaced on later calls.
      injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when both are false, as when the fragment is detached and the flag is off.
    // With the flag on, a detached fragment still gets the old wrapper.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureComponent();
    return injectedContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on a first attach, while the wrapper is null, or when the wrapper's activity is the
    // same instance. Otherwise it throws IllegalStateException.
    Preconditions.checkState(injectedContext == null || FragmentComponentManager.findActivity(injectedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponent();
    inject();
  }
}
