package app.timetable.adapter;

import android.view.View;

import u0.g0_2;

/**
 * Shared supertype of these view holders; it only passes the root view up.
 */
public abstract class BaseViewHolder extends g0_2 {
    public BaseViewHolder(View view) {
        super(view);
    }
}
