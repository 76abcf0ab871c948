/*
 * Load result holding a resource id, a quantity and format arguments; the args array is kept as
 * passed.
 */
package app.timetable;

public final class ResourceMessage implements LoadResult {

    public final int resId;
    public final int quantity;
    public final Object[] args;

    public ResourceMessage(int id, String label, int quantity, Object... args) {
        this.resId = id;
        this.quantity = quantity;
        this.args = args;
    }
}
