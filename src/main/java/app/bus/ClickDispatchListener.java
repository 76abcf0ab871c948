/*
 * Click listener whose behaviour is chosen by the kind given at construction. The untyped state
 * and owner are cast inside the matching case. Kind 0 counts taps and, on every tenth tap, adds a
 * FragmentDebug pane to the owner's pane layout.
 */
package app.bus;

import kotlin.jvm.internal.Ref;
import ui.pane.PaneFragment;

import android.view.View;

import com.alrevia.lpp.FragmentAbout;
import com.alrevia.lpp.FragmentDebug;
import com.alrevia.twoscreenlayout.TwoScreenLayout;

public final class ClickDispatchListener implements View.OnClickListener {
    public final Object state;
    public final Object owner;
    public final int kind;

    /**
     * The argument order is (state, kind, owner). For kind 0 the caller must pass a Ref.IntRef and
     * a FragmentAbout, otherwise the casts throw ClassCastException.
     */
    public ClickDispatchListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.state = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.state;
        Object obj2 = this.owner;
        switch (i) {
            case 0: {
                Ref.IntRef mutableCounter = (Ref.IntRef) obj;
                PaneFragment paneFragment = (FragmentAbout) obj2;
                // The count lives in the IntRef, not in this listener, so it persists across
                // clicks and is shared by any listener holding the same IntRef. Taps 10, 20, 30
                // and so on each open the debug pane.
                int i2 = mutableCounter.element + 1;
                mutableCounter.element = i2;
                // Every tenth tap opens the debug screen.
                if (i2 % 10 == 0) {
                    paneFragment.paneLayout.addPane(new FragmentDebug(), true);
                    break;
                }
                break;
            }
        }
    }
}
