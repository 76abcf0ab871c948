/*
 * Holds the views of one stop row in final fields set once by the constructor: a root frame, top
 * and bottom bus icons around a state icon, and two texts.
 */
package app.core;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding of item_linija_syvibex, a stop row of the trip screen.
 */
public final class ItemStationBinding {
    public final FrameLayout root;
    public final AppCompatImageView syvibexBusIconTop;
    public final AppCompatImageView stateIcon;
    public final AppCompatImageView syvibexBusIconBottom;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * subtitle comes before title here. Both are AppCompatTextView, so swapping them at a call
     * site still compiles and shows the texts in the wrong places.
     */
    public ItemStationBinding(FrameLayout root, AppCompatImageView syvibexBusIconTop, AppCompatImageView stateIcon, AppCompatImageView syvibexBusIconBottom, AppCompatTextView subtitle, AppCompatTextView title) {
        this.root = root;
        this.syvibexBusIconTop = syvibexBusIconTop;
        this.stateIcon = stateIcon;
        this.syvibexBusIconBottom = syvibexBusIconBottom;
        this.subtitle = subtitle;
        this.title = title;
    }
}
