/*
 * Drawer listener whose behaviour is chosen by the mode fixed at construction. Only mode 0 acts,
 * and only when a drawer opens: it moves focus to the opened drawer view, then hides the soft
 * keyboard through the window of the host ActivityBus. The closed and slide callbacks return
 * without acting in every mode, and the cancelled, idle, peek and state-changed methods are empty.
 */
package app.ui;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationView;
import com.alrevia.lpp.bus.ActivityBus;

import java.util.Objects;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import databinding.DrawerContainer;
import kotlin.jvm.internal.Intrinsics;

public final class NavDrawerListener implements DrawerLayout.DrawerListener {

    // Mode 0 serves the ActivityBus drawer, mode 1 a NavigationView
    public final KeyEvent.Callback host;
    public final int mode;

    /**
     * With mode 0, host must be an ActivityBus whose binding is non-null once a drawer opens,
     * because onDrawerOpened casts host and checks binding.
     */
    public NavDrawerListener(KeyEvent.Callback host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    public final void onDrawerCancelled(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        NavDrawerListener navDrawerListener = this;
        // No mode has a case here, so closing the drawer does nothing.
        switch (mode) {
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
                // A null drawerView throws here, before focus or the keyboard is touched.
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                drawerView.requestFocus();
                DrawerContainer drawerContainer = ((ActivityBus) navDrawerListener.host).binding;
                Intrinsics.checkNotNull(drawerContainer);
                FrameLayout layout = drawerContainer.frame;
                WindowInsetsControllerCompat mTransition;
                // Both branches build the same controller over the host window and the drawer
                // container's frame, so the API level does not change the outcome.
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsControllerCompat transitionPostaje30 = new WindowInsetsControllerCompat(((ActivityBus) navDrawerListener.host).getWindow(), layout);
                    mTransition = transitionPostaje30;
                } else {
                    mTransition = new WindowInsetsControllerCompat(((ActivityBus) navDrawerListener.host).getWindow(), layout);
                }
                // Hiding the ime inset type asks the window to dismiss the soft keyboard if it is
                // showing.
                mTransition.hide(WindowInsetsCompat.Type.ime());
                return;
            default:
                return;
        }
    }

    public final void onDrawerPeek(View view) {
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        final NavDrawerListener navDrawerListener = this;
        // Every mode falls to default, so slide offsets are ignored.
        switch (mode) {
            default:
                return;
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
