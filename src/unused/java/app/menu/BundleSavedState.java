/*
 * Parcelable saved state that writes one extra Bundle after the superclass data.
 */
package app.menu;

import C.h;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends W.b_2 {

    public static final Parcelable.Creator<BundleSavedState> CREATOR = new h(6);
    public Bundle bundle;

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads the bundle only after the superclass constructor has taken its part, matching the
        // order writeToParcel uses; changing either order breaks restoring.
        this.bundle = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeBundle(this.bundle);
    }
}
