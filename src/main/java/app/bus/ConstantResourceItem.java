/*
 * Value pair of an int constant and a string resource id. Equality, hash and text form are all
 * taken from both fields.
 */
package app.bus;

public final class ConstantResourceItem {
    public final int constant;
    public final int nameResId;

    public ConstantResourceItem(int i, int i2) {
        this.constant = i;
        this.nameResId = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstantResourceItem)) {
            return false;
        }
        ConstantResourceItem other = (ConstantResourceItem) obj;
        return this.constant == other.constant && this.nameResId == other.nameResId;
    }

    @Override
    public final int hashCode() {
        // Example: constant 2 and nameResId 7 give 2*31+7 = 69. Equal items always give equal
        // hashes, and int overflow simply wraps.
        return (this.constant * 31) + this.nameResId;
    }

    @Override
    public final String toString() {
        int i = this.constant;
        return "ConstantResourceItem(constant=" + i + ", nameResId=" + this.nameResId + ")";
    }
}
