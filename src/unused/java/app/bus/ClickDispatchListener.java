// The Snackbar-action branch of app.bus.ClickDispatchListener (library code R8 merged in; no caller in the app).
package app.bus;

import app.notice.ActionNotice;
import app.notice.BaseNotice;

final class ClickDispatchListenerSnackbarBranch {
    void onClick(Object obj, Object obj2, android.view.View view, int i) {
        // Every value of i takes the default branch, which runs the listener obj2 with the view
        // before dismissing the ActionNotice obj with 1.
        switch (i) {
            default: {
                BaseNotice now = (ActionNotice) obj;
                ((View.OnClickListener) obj2).onClick(view);
                now.dismiss(1);
                break;
            }
        }
    }
}
