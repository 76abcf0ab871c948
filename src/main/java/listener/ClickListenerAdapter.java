/*
 * Each click invokes the function once; the clicked view is not passed on, and any return value is
 * dropped.
 */
package listener;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that runs the given function.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final Function0 action;

    public ClickListenerAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
