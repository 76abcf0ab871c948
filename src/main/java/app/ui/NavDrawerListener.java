package app.ui;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationView;
import com.alrevia.lpp.bus.ActivityBus;

import java.util.Objects;

import binding.DrawerContainer;
import callbacks.DrawerCallback;
import actions.DelayedAction;
import compat.FrameTransition30;
import library.version.FrameTransition;
import app.brivolio.maintenance.BrivolioTaskHolder;
import drawer.DrawerStateListener;
import runtime.NullChecks;

/**
 * One listener type serves two hosts. The mode decides how host is cast, so a host that does not
 * match its mode throws ClassCastException on the first callback that uses it.
 */
public final class NavDrawerListener implements DrawerStateListener {

    // Mode 0 serves the ActivityBus drawer, mode 1 a NavigationView
    public final KeyEvent.Callback host;
    public final int mode;

    public NavDrawerListener(KeyEvent.Callback host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    public final void onDrawerCancelled(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        NavDrawerListener navDrawerListener = this;
        switch (mode) {
            case 1:
                NavigationView navigationView = ((NavigationView) navDrawerListener.host);
                // Only the NavigationView closing itself is handled; other drawers are ignored.
                if (drawerView == navigationView) {
                    BrivolioTaskHolder brivolioTaskHolder = navigationView.C;
                    // Fails here, before posting, if C is unset, rather than later inside the
                    // posted action.
                    Objects.requireNonNull(brivolioTaskHolder);
                    // Posted to the view's message queue, so it runs after this close callback has
                    // returned.
                    drawerView.post(new DelayedAction(5, brivolioTaskHolder));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onDrawerIdle(View view) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        NavDrawerListener navDrawerListener = this;
        switch (mode) {
            case 0:
                NullChecks.checkParameter(drawerView, "drawerView");
                drawerView.requestFocus();
                DrawerContainer drawerContainer = ((ActivityBus) navDrawerListener.host).binding;
                NullChecks.checkNotNull(drawerContainer);
                FrameLayout layout = drawerContainer.frame;
                FrameTransition mTransition;
                // On API 30 and up, the subclass is used and also gets the layout as its target.
                // Older versions use the base transition.
                if (Build.VERSION.SDK_INT >= 30) {
                    FrameTransition30 transitionPostaje30 = new FrameTransition30(19, layout);
                    mTransition = transitionPostaje30;
                    transitionPostaje30.target = layout;
                } else {
                    mTransition = new FrameTransition(19, layout);
                }
                mTransition.start();
                return;
            default:
                return;
        }
    }

    public final void onDrawerPeek(View view) {
    }

    @Override
    public void onDrawerSlide(View view) {
        final NavDrawerListener navDrawerListener = this;
        switch (mode) {
            case 1:
                NavigationView navigationView = (NavigationView) navDrawerListener.host;
                if (view == navigationView) {
                    BrivolioTaskHolder brivolioTaskHolder = navigationView.C;
                    // first may be null. third is only read when a callback exists.
                    DrawerCallback callback = (DrawerCallback) brivolioTaskHolder.first;
                    if (callback != null) {
                        callback.detach((View) brivolioTaskHolder.third);
                    }
                    // The reset and the call to g only happen while x is nonzero, so later slide
                    // events skip them until x changes again.
                    if (navigationView.y && navigationView.x != 0) {
                        navigationView.x = 0;
                        navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
