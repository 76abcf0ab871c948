package ui.pane;

import kotlin.jvm.internal.Intrinsics;

import com.alrevia.twoscreenlayout.TwoScreenLayout;

public final class PaneAction implements Runnable {
    public final int actionMode;
    public final TwoScreenLayout layout;

    // Mode 0 refreshes the panes; any other mode redraws the layout on the next animation frame.
    @Override
    public final void run() {
        TwoScreenLayout twoScreenLayout = this.layout;
        switch (this.actionMode) {
            case 0:
                // Fails fast if the layout is null, before refreshVisibility is called on it.
                Intrinsics.checkNotNullParameter(twoScreenLayout, "this$0");
                twoScreenLayout.refreshVisibility();
                return;
            default:
                Intrinsics.checkNotNullParameter(twoScreenLayout, "this$0");
                twoScreenLayout.postInvalidateOnAnimation();
                return;
        }
    }

    /**
     * closePane passes mode 1 for its animation start action. Every value other than 0 behaves the
     * same.
     */
    public PaneAction(TwoScreenLayout twoScreenLayout, int actionMode) {
        this.actionMode = actionMode;
        this.layout = twoScreenLayout;
    }
}
