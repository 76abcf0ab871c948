/*
 * Holder whose whole item view is one TextView, kept in a field for binding.
 */
package app.syvibex.select;

import android.widget.TextView;

public final class TextViewHolder extends StopViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
