/*
 * Accessibility helper that exposes a chip as up to two virtual views. getVisibleVirtualViews
 * always reports id 0 and adds id 1 only when conditions read from the chip hold.
 * onPopulateNodeForVirtualView gives id 1 a description, bounds from Chip.a, a click action and
 * the chip's enabled state. Every other id gets an empty description and the bounds in Chip.D.
 */
package app.chip;

import app.accessibility.AccessibilityActions;
import app.accessibility.NodeInfoWrapper;
import app.widget.ExploreHelperBase;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends ExploreHelperBase {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        arrayList.add(0);
        Rect rect = Chip.D;
        Chip chip = this.chip;
        boolean flag = false;
        // Id 1 is added only when chip.c() is true, l is non-null with S set, and o is non-null;
        // the result is [0] or [0, 1].
        if (chip.c()) {
            ChipDrawable chipDrawable = chip.l;
            if (chipDrawable != null && chipDrawable.S) {
                flag = true;
            }
            if (flag && chip.o != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper info) {
        AccessibilityNodeInfo nodeInfo = info.node;
        // Stays empty when the chip has no text, so the format argument is never null.
        CharSequence str = "";
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            // An explicit close-icon description wins; only without one is a description built
            // from the chip text.
            if (closeIconContentDescription != null) {
                nodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence chipText = chip.getText();
                Context context = chip.getContext();
                if (!TextUtils.isEmpty(chipText)) {
                    str = chipText;
                }
                // The string resource is formatted with the chip text, or with an empty string,
                // and then trimmed, so empty text leaves no stray spaces at the ends.
                nodeInfo.setContentDescription(context.getString(2131820723, str).trim());
            }
            nodeInfo.setBoundsInParent(Chip.a(chip));
            info.addAction(AccessibilityActions.CLICK);
            nodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Every id other than 1, including 0, ends up here.
        nodeInfo.setContentDescription("");
        nodeInfo.setBoundsInParent(Chip.D);
    }
}
