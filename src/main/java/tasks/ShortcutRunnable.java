/*
 * Keeps two untyped arguments and a kind until run(). run() casts the arguments and opens a
 * FragmentSyvibex pane on ActivityBus's main layout.
 */
package tasks;

import com.alrevia.lpp.bus.ActivityBus;
import com.alrevia.lpp.bus.FragmentSyvibex;

/**
 * Opens a station screen from a launcher shortcut. Kind 2: (activity, fragment) on a cold start;
 * kind 3: (station number, activity) on a new intent.
 */
public final class ShortcutRunnable implements Runnable {
    private final Object first;
    private final int kind;
    private final Object second;

    public ShortcutRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        // Any kind other than 2 takes the kind 3 path. The arguments must be in the order that
        // kind expects, or the casts throw ClassCastException.
        if (kind == 2) {
            ((ActivityBus) first).getMainFrameLayout().addPane((FragmentSyvibex) second, true);
        } else {
            ((ActivityBus) second).getMainFrameLayout().addPane(FragmentSyvibex.Companion.newInstance((String) first), true);
        }
    }
}
