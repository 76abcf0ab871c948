/*
 * Stores the root and the list as two final fields; the constructor takes them separately and
 * never checks that they are one view.
 */
package databinding;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of tab_main_postaje_list, whose root view is the station list itself. */
public final class TabMainPostajeListBinding {
    public final RecyclerView root;
    public final RecyclerView list;

    public TabMainPostajeListBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }
}
