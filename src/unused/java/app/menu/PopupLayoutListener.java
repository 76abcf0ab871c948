/*
 * Reacts to global layout passes for the target type that kind selects. Kind 0 sets a
 * NavigationView's inset foreground flags from its position on screen. Kinds 1, 2 and the default
 * dismiss the target when its anchor view is missing, hidden or detached, and refresh it
 * otherwise. Kind 3 works on a P_2. Each pass casts target by kind, so a target of the wrong type
 * throws ClassCastException.
 */
package app.menu;

import P.V_2;

import S1.B_2;
import S1.s_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import java.util.Iterator;
import java.util.WeakHashMap;

import m.C_2;
import m.d_2;
import m.e_2;

import n.G_2;
import n.H_2;
import n.M_2;
import n.P_2;

/**
 * Global layout listener shared by several views; {@code kind} selects how {@code target} is updated.
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Object target;
    public final int kind;

    public PopupLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                NavigationView view = (NavigationView) target;
                // getLocationOnScreen fills view.s with x at index 0 and y at index 1, and every
                // later check in this case reads those values.
                view.getLocationOnScreen(view.s);
                // True when the view's top edge sits at screen y 0.
                boolean topInset = view.s[1] == 0;
                s_2 drawerHelper = view.p;
                if (drawerHelper.E != topInset) {
                    drawerHelper.E = topInset;
                    // The header's top padding becomes drawerHelper.G only when drawerHelper.i has
                    // no children and the flag is true; otherwise it is 0, and the bottom padding
                    // is kept.
                    int headerPadding = drawerHelper.i.getChildCount() <= 0 && drawerHelper.E ? drawerHelper.G : 0;
                    View drawerHeader = drawerHelper.h;
                    drawerHeader.setPadding(0, headerPadding, 0, drawerHeader.getPaddingBottom());
                }
                boolean drawTopInsetForeground = topInset && view.v;
                view.setDrawTopInsetForeground(drawTopInsetForeground);
                int location = view.s[0];
                // Also true when the view lies wholly left of the screen: width 300 at x -300
                // gives 300 + -300 = 0.
                boolean drawLeftInsetForeground = location == 0 || view.getWidth() + location == 0;
                view.setDrawLeftInsetForeground(drawLeftInsetForeground);
                Activity activity = null;
                Context context = view.getContext();
                // Unwrap the context chain until the hosting activity is found.
                while (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // With no Activity in the context chain, the bottom and right foreground flags
                // keep their previous settings.
                if (activity != null) {
                    Rect rect = B_2.e(activity);
                    // True when the bottom edge meets the bottom of the rect: rect height 2000,
                    // view height 1800 and y 200 give 2000 - 1800 = 200.
                    boolean atBottom = rect.height() - view.getHeight() == view.s[1];
                    // A fully transparent navigation bar color has alpha 0, which turns the bottom
                    // foreground off.
                    boolean navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    view.setDrawBottomInsetForeground(atBottom && navigationBarVisible && view.w);
                    // True when the left edge sits at the rect's width or the right edge meets it,
                    // for example rect width 1080, view width 300 and x 780.
                    boolean atRight = rect.width() == view.s[0] || rect.width() - view.getWidth() == view.s[0];
                    view.setDrawRightInsetForeground(atRight);
                    return;
                }
                return;
            }
            case 1: {
                e_2 popup = (e_2) target;
                // Acts only when b() is true, p is non-empty and the first entry's a.F is false;
                // in every other case the pass does nothing.
                if (popup.b() && popup.p.size() > 0 && !((d_2) popup.p.get(0)).a.F) {
                    View anchorView = popup.w;
                    if (anchorView == null || !anchorView.isShown()) {
                        popup.dismiss();
                        return;
                    }
                    // While the anchor is still shown, e() is called on every entry's a, not only
                    // on the first.
                    Iterator iterator = popup.p.iterator();
                    while (iterator.hasNext()) {
                        ((d_2) iterator.next()).a.e();
                    }
                    return;
                }
                return;
            }
            case 2: {
                C_2 popup = (C_2) target;
                // Same rule as kind 1 with a single p: a missing or hidden anchor dismisses the
                // popup, otherwise p.e() runs.
                if (popup.b() && !popup.p.F) {
                    View anchorView = popup.u;
                    if (anchorView == null || !anchorView.isShown()) {
                        popup.dismiss();
                        return;
                    }
                    popup.p.e();
                    return;
                }
                return;
            }
            case 3: {
                P_2 spinner = (P_2) target;
                // The m.d call with the two H_2 values runs only while getInternalPopup().b() is
                // false.
                if (!spinner.getInternalPopup().b()) {
                    int direction = H_2.b(spinner);
                    int alignment = H_2.a(spinner);
                    spinner.m.d(direction, alignment);
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // The observer step runs on every pass, after the m.d step whenever that step
                    // applies.
                    G_2.a(viewTreeObserver, this);
                    return;
                }
                return;
            }
            // Every kind other than 0 to 3 lands here, so target must be an M_2.
            default: {
                M_2 popup = (M_2) target;
                View anchorView = popup.O;
                popup.getClass();
                WeakHashMap weakHashMap = V_2.a;
                // getGlobalVisibleRect fills popup.M and returns false when no part of the anchor
                // is visible; that or a detached anchor dismisses the popup.
                if (!anchorView.isAttachedToWindow() || !anchorView.getGlobalVisibleRect(popup.M)) {
                    popup.dismiss();
                    return;
                }
                // With a visible anchor, s() runs before e().
                popup.s();
                popup.e();
                return;
            }
        }
    }
}
