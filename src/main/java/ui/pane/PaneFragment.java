/*
 * Runs a fragment as one pane of a TwoScreenLayout and, with no layout attached, stands in for the
 * whole screen. closePane either finishes the host activity or plays a slide-and-fade exit, hands
 * the rest of the removal to the end action and tells the layout's listener the new pane count.
 * The Hilt component manager is made once under a lock, and the default view model factory goes
 * through Hilt. Each view creation registers a back callback tied to that view's lifecycle, and
 * setupToolbar routes navigation clicks to a handler bound to this pane.
 */
package ui.pane;

import app.timetable.adapter.ClickHandler;
import app.ui.TaskDispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.MaterialToolbar;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

import pane.ScreenCallback;

public abstract class PaneFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set to true once the close animation starts.
     */
    public boolean isClosing;
    public boolean isStacked;
    public TwoScreenLayout paneLayout;
    public int pageIndex;
    /**
     * Starts at TRUE; readOnlyStateFlow refers to this same flow instance.
     */
    public final MutableStateFlow<Boolean> stateFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final MutableStateFlow<Boolean> readOnlyStateFlow = this.stateFlow;

    public final void closePane() {
        TwoScreenLayout paneLayout = this.paneLayout;
        // A null layout means the pane is not hosted in a TwoScreenLayout.
        if (paneLayout == null) {
            // Without a two-pane layout the hosting activity is closed instead.
            FragmentActivity hostCallback = getActivity();
            Activity activity;
            if (hostCallback == null) {
                activity = null;
            } else {
                activity = hostCallback;
            }
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        // A fragment that is not added, or not among the layout's screens, is left as it is and
        // nothing happens.
        if (isAdded()) {
            List openFragments = paneLayout.getScreens();
            if (openFragments.contains(this)) {
                if (openFragments.contains(this)) {
                    View view = requireView();
                    // The flag is set before refreshVisibility so the refresh runs with this pane
                    // already marked as closing.
                    this.isClosing = true;
                    paneLayout.refreshVisibility();
                    // Slide the pane to the middle of the layout while fading it out.
                    view.animate().x(paneLayout.getWidth() / 2.0f).alpha(0.0f).setDuration(150L).withLayer()
                            .setInterpolator(new AccelerateInterpolator())
                            .withStartAction(new PaneAction(paneLayout, 1))
                            .withEndAction(new PaneCloseAction(this, paneLayout, 0));
                    // The listener may be null, and then no count is reported.
                    ScreenCallback paneListener = paneLayout.getListener();
                    if (paneListener != null) {
                        // The count is one less than the list size because this pane is still in
                        // the list while its exit animation runs; three open screens report 2.
                        paneListener.onScreenCountChanged(openFragments.size() - 1);
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Fragment not opened".toString());
            }
        }
    }

    /**
     * Volatile so that a thread skipping the lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /** The Hilt fragment component of this pane, made on first use. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock after the first call, and the
        // locked check stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Overridden by the Hilt fragment bases, which fill the injected fields. */
    public void injectFragment() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory with Hilt's, so view models this fragment requests can be built
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final TwoScreenLayout getTwoScreenLayout() {
        return this.paneLayout;
    }

    public final void setupToolbar(MaterialToolbar toolbar) {
        toolbar.setNavigationIcon(2131165306);
        // The handler is built with mode 3 and this fragment.
        toolbar.setNavigationOnClickListener(new ClickHandler(3, this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Mode 8 with this fragment; the back callback below wraps this dispatcher.
        TaskDispatcher taskDispatcher = new TaskDispatcher(8, this);
        // A back callback is registered with the host's dispatcher against getViewLifecycleOwner()
        // each time the view is created.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new PaneBackCallback(taskDispatcher));
    }
}
