/*
 * Holder info that records whether arrival times are relative. equals and hashCode depend on that
 * flag alone, so payloads with the same value compare equal. ArrivalPayloadBinder looks for this
 * type to skip a full redraw.
 */
package app.syvibex.select;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public final class TimeFormatPayload extends ItemHolderInfo {
    public final boolean relative;

    public TimeFormatPayload(boolean relative) {
        this.relative = relative;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeFormatPayload)) {
            return false;
        }
        return this.relative == ((TimeFormatPayload) obj).relative;
    }

    @Override
    public final int hashCode() {
        return this.relative ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "TimeFormatPayload(relative=" + this.relative + ")";
    }
}
