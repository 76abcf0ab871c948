/*
 * Listens to RecyclerView scrolls and acts according to kind, with target holding the object that
 * action needs. Kind 0 reads target as a View and hides the soft keyboard from that view's window
 * once the list moves down.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Kinds other than 0 match no case, so their scrolls do nothing.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // dy is positive when content scrolls down, so upward scrolls and moves of 0 or 1
                // pixel leave the keyboard open.
                if (dy > 1) ((InputMethodManager) ((View) this.target).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((View) this.target).getWindowToken(), 0);
                break;
            }
        }
    }
}
