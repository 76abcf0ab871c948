/*
 * Common RecyclerView holder base for stop items, adding only a mutable expanded flag.
 */
package app.syvibex.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StopViewHolder extends RecyclerView.ViewHolder {
    public boolean expanded;

    public StopViewHolder(View view) {
        super(view);
    }
}
