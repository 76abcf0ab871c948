package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Parcelable state for a view: the superclass state plus selectedIndex, scrollOffset and
 * childState.
 */
public final class SavedViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedViewState> CREATOR = new C.h(3);

    public int selectedIndex;
    public int scrollOffset;
    public Parcelable childState;

    // Wraps the superclass state when saving
    public SavedViewState(Parcelable superState) {
        super(superState);
    }

    // Restores the superclass state, then the fields written by writeToParcel
    public SavedViewState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read order must match writeToParcel exactly: selectedIndex, scrollOffset, then
        // childState. Reordering either side alone misaligns every later read.
        selectedIndex = source.readInt();
        scrollOffset = source.readInt();
        childState = source.readParcelable(loader);
    }

    /**
     * Restores only the superclass state, so selectedIndex and scrollOffset stay 0 and childState
     * stays null.
     */
    public SavedViewState(Parcel source) {
        super(source);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Superclass state first, then this class's fields
        super.writeToParcel(out, flags);
        out.writeInt(selectedIndex);
        out.writeInt(scrollOffset);
        out.writeParcelable(childState, flags);
    }
}
