/*
 * Base binder that holds a view type; subclasses bind a StopViewHolder using its payload list.
 */
package app.syvibex.select;

import java.util.List;

public abstract class ItemBinder {
    public final int viewType;

    public ItemBinder(int viewType) {
        this.viewType = viewType;
    }

    public abstract void bind(StopViewHolder viewHolder, List<Object> list);
}
