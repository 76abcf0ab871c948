/*
 * Turns each back press into a call of the stored Kotlin action, and ignores the action's return
 * value.
 */
package ui.pane;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

/** A back press runs the given action (PaneFragment passes the one that closes the pane). */
public final class PaneBackCallback extends OnBackPressedCallback {
    private final Function0<?> action;

    public PaneBackCallback(Function0<?> action) {
        // Passing true enables the callback at once, so it takes back presses as soon as it is
        // added to a dispatcher.
        super(true);
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        action.invoke();
    }
}
