/*
 * Base for pane fragments: it logs lifecycle transitions under one tag and keeps at most one of
 * its own toasts on screen. showToast cancels the previous toast before showing a new one, and
 * onDestroyView drops the stored reference. onDestroy, onPause and onResume are final. Subclasses
 * may override onCreate and onDestroyView but must call super to keep the logging and the toast
 * release.
 */
package app.bus;

import android.app.assist.AssistContent;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONException;

import logging.Logger;
import ui.pane.PaneFragment;

public abstract class BaseFragment extends PaneFragment {
    /**
     * The last toast shown by showToast. It is null before the first call and after onDestroyView.
     */
    public Toast toast;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.log("MySecondScreen", "onCreate ".concat(getClass().getSimpleName()));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.log("MySecondScreen", "onDestroy ".concat(getClass().getSimpleName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the reference; a toast already on screen is not cancelled here.
        this.toast = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.log("MySecondScreen", "onPause ".concat(getClass().getSimpleName()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.log("MySecondScreen", "onResume ".concat(getClass().getSimpleName()));
    }

    public final int dpToPx(int i) {
        Resources resources = getResources();
        // Adds 0.5 before truncating, so non-negative values round half up. Example: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) ((((float) i) * resources.getDisplayMetrics().density) + 0.5f);
    }

    public void provideAssistContent(AssistContent assistContent) throws JSONException {
        // Nothing by default.
    }

    public final void showToast(int resId, int duration) {
        Context context = getContext();
        // A null context means the fragment is not attached; nothing is shown and the previous
        // toast is left as it is.
        if (context != null) {
            Toast toast2 = this.toast;
            if (toast2 != null) {
                // Cancelling first stops toasts from queuing up when showToast is called in quick
                // succession.
                toast2.cancel();
            }
            Toast makeText = Toast.makeText(context, resId, duration);
            makeText.show();
            this.toast = makeText;
        }
    }
}
