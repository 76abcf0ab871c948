package library.version;

/**
 * Library name and its corresponding version.
 */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Both fields are required non-null, which lets equals and hashCode use them without null
     * checks.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    /**
     * Compares the specified object with this instance for equality. Returns
     * {@code true} if and only if the specified object is also a
     * LibraryVersion; both instances have the same values for all properties.
     *
     * <p>See {@link Object#equals(Object)}.
     *
     * @param object object to be compared for equality with this instance.
     * @return true if the specified object is equal to this instance, otherwise
     * false.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LibraryVersion)) {
            return false;
        }

        LibraryVersion that = (LibraryVersion) object;

        return this.libraryName.equals(that.libraryName) &&
                this.version.equals(that.version);
    }

    /**
     * Returns a hash code value for the object. See {@link Object#hashCode()}.
     *
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Starts at 1 * 1000003, XORs in the name hash, multiplies again (wrapping on overflow),
        // then XORs in the version hash. Swapping name and version therefore gives a different
        // hash.
        int h = 1;
        h *= 1000003;
        h ^= libraryName.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName
                + ", version=" + version
                + "}";
    }
}
