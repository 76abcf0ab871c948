/*
 * When run, pops the stored pane from the stored layout through TwoScreenLayout's companion.
 * Nothing happens until whoever holds this Runnable calls it.
 */
package ui.pane;

import com.alrevia.twoscreenlayout.TwoScreenLayout;

/** End action of the close animation: removes the pane from its layout. */
public final class PaneCloseAction implements Runnable {
    private final PaneFragment pane;
    private final TwoScreenLayout layout;

    public PaneCloseAction(PaneFragment pane, TwoScreenLayout layout, int kind) {
        this.pane = pane;
        this.layout = layout;
    }

    @Override
    public void run() {
        TwoScreenLayout.Companion.popPane(layout, pane);
    }
}
