/*
 * On the first touch of each new gesture, it asks its parent chain to stop intercepting, so a
 * scrolling or swiping ancestor cannot take over the rest of that gesture; the event itself is
 * then dispatched as usual.
 */
package com.alrevia.lpp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Holds a map: its gestures stay with the map, the TwoScreenLayout's pane swipe does not take them. */
public class TouchIntercepterFrameLayout extends FrameLayout {
    public TouchIntercepterFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
