/*
 * Abstract RecyclerView.ViewHolder base that only passes its item view to the superclass.
 */
package app.timetable.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
