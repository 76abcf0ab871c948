/*
 * Rebinds a stop header by calling bindStation. Payloads are only null-checked, and the holder
 * must be a StopHeaderViewHolder or the cast throws.
 */
package app.syvibex.select;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StopHeaderBinder extends ItemBinder {
    public StopHeaderBinder(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(StopViewHolder viewHolder, List payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((StopHeaderViewHolder) viewHolder).bindStation();
    }
}
