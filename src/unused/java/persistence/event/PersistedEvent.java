package persistence.event;

import transport.Event;
import transport.TransportContext;

/**
 * An {@link Event} together with its id and transport context.
 */
public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final Event event;

    /**
     * transportContext must be non-null, or this throws NullPointerException. equals and hashCode
     * then call its methods without a null check.
     */
    public PersistedEvent(long id, TransportContext transportContext, Event event) {
        this.id = id;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        this.event = event;
    }

    /**
     * Compares the specified object with this instance for equality. Returns
     * {@code true} if and only if the specified object is also a
     * PersistedEvent and both instances have the same values for all properties.
     *
     * <p>See {@link Object#equals(Object)}.
     *
     * @param object object to be compared for equality with this instance
     * @return true if the specified object is equal to this instance, otherwise
     * false.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PersistedEvent)) {
            return false;
        }

        PersistedEvent that = (PersistedEvent) object;

        return this.id == that.id &&
                this.transportContext.equals(that.transportContext) &&
                this.event.equals(that.event);
    }

    /**
     * Returns a hash code value for the object. See {@link Object#hashCode()}.
     *
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and XOR-ing in its hash. The int
        // multiply wraps on overflow, and field order changes the result.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits. For example, id 0x1_00000002 gives 1 ^ 0x1_00000002,
        // which casts to 3.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= transportContext.hashCode();
        h *= 1000003;
        h ^= event.hashCode();
        return h;
    }

    public String toString() {
        return "PersistedEvent{"
                + "id=" + id
                + ", transportContext=" + transportContext
                + ", event=" + event
                + "}";
    }
}
