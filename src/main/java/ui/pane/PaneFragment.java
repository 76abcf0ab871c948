package ui.pane;

import app.timetable.adapter.ClickHandler;
import app.ui.StarredChangeListener;
import app.ui.TaskDispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import base.BaseActivity;

import checks.NullChecks;

import com.google.android.material.appbar.MaterialToolbar;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

import flow.ValueFlow;
import flow.ValueFlows;

import fragment.FragmentHost;
import fragment.HostCallback;

import java.util.ArrayList;

public abstract class PaneFragment extends FragmentHost {
    public boolean isClosing;
    public boolean isStacked;
    public TwoScreenLayout paneLayout;
    public int pageIndex;
    /**
     * Starts as TRUE. readOnlyStateFlow refers to this same flow object.
     */
    public final ValueFlow stateFlow = ValueFlows.create(Boolean.TRUE);
    public final ValueFlow readOnlyStateFlow = this.stateFlow;

    /**
     * Without a pane layout, this finishes the hosting activity if there is one. With a layout, it
     * acts only when the fragment is attached and listed in openFragments; otherwise it does
     * nothing.
     */
    public final void closePane() {
        TwoScreenLayout paneLayout = this.paneLayout;
        if (paneLayout == null) {
            // Without a two-pane layout the hosting activity is closed instead.
            HostCallback hostCallback = this.hostCallback;
            Activity activity;
            if (hostCallback == null) {
                activity = null;
            } else {
                activity = (BaseActivity) hostCallback.context;
            }
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        if (isAttached()) {
            ArrayList openFragments = paneLayout.openFragments;
            if (openFragments.contains(this)) {
                if (openFragments.contains(this)) {
                    View view = requireContentView();
                    // The pane is marked closing before the refresh and animation start, while it
                    // is still listed in openFragments.
                    this.isClosing = true;
                    paneLayout.refreshPanes();
                    // Slide the pane to the middle of the layout while fading it out.
                    view.animate().x(paneLayout.getWidth() / 2.0f).alpha(0.0f).setDuration(150L).withLayer()
                            .setInterpolator(new AccelerateInterpolator())
                            .withStartAction(new PaneAction(paneLayout, 1))
                            .withEndAction(new PaneCloseAction(this, paneLayout, 0));
                    PaneListener paneListener = paneLayout.paneListener;
                    if (paneListener != null) {
                        ((StarredChangeListener) paneListener).onPaneCountChanged(openFragments.size());
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Fragment not opened".toString());
            }
        }
    }

    public final void setupToolbar(MaterialToolbar toolbar) {
        toolbar.setNavigationIcon(2131165306);
        toolbar.setNavigationOnClickListener(new ClickHandler(3, this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNull(view, "view");
        TaskDispatcher taskDispatcher = new TaskDispatcher(8, this);
        // A back callback is registered with the host's back dispatcher against getViewOwner()
        // each time the view is created.
        requireHostActivity().getBackDispatcher().addCallback(getViewOwner(), new PaneBackCallback(taskDispatcher));
    }
}
