package app.syvibex.select;

import android.view.View;

import recycler.ViewHolderBase;

/**
 * Base for every holder the item binders accept; carries an expanded flag.
 */
public abstract class StopViewHolder extends ViewHolderBase {
    public boolean expanded;

    public StopViewHolder(View view) {
        super(view);
    }
}
