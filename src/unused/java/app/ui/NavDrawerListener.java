// Kept out of the build: mode 1 of app.ui.NavDrawerListener (Material NavigationView's back-orchestrator
// drawer listener, library code), from onDrawerClosed and onDrawerSlide, moved here unchanged; the app registers mode 0 only.
import callbacks.DrawerCallback;
import actions.DelayedAction;
import app.brivolio.maintenance.BrivolioTaskHolder;
            /**
             * Two switch arms react to drawer events on a listener whose host is a NavigationView.
             * The first arm runs on a close and posts a DelayedAction that carries the host's C
             * holder. The second runs on a slide: it detaches the holder's callback from the view
             * in its third field, and when y is set and x is nonzero it zeroes x and calls g with
             * the current size. Both arms act only when the event's view is the host itself.
             */
            case 1:
                /**
                 * The cast assumes host is a NavigationView; any other host type throws
                 * ClassCastException before the view check is reached.
                 */
                NavigationView navigationView = ((NavigationView) navDrawerListener.host);
                // Only the NavigationView closing itself is handled; other drawers are ignored.
                if (drawerView == navigationView) {
                    BrivolioTaskHolder brivolioTaskHolder = navigationView.C;
                    // Fails here, before posting, if C is unset, rather than later inside the
                    // posted action.
                    Objects.requireNonNull(brivolioTaskHolder);
                    // Posted to the view's message queue, so it runs after this close callback has
                    // returned.
                    drawerView.post(new DelayedAction(5, brivolioTaskHolder));
                    return;
                }
                return;
            case 1:
                /**
                 * Same cast and identity check as in the close arm, so slides of other drawers
                 * return without touching C.
                 */
                NavigationView navigationView = (NavigationView) navDrawerListener.host;
                if (view == navigationView) {
                    BrivolioTaskHolder brivolioTaskHolder = navigationView.C;
                    // first may be null. third is only read when a callback exists.
                    DrawerCallback callback = (DrawerCallback) brivolioTaskHolder.first;
                    if (callback != null) {
                        callback.detach((View) brivolioTaskHolder.third);
                    }
                    // The reset and the call to g only happen while x is nonzero, so later slide
                    // events skip them until x changes again.
                    if (navigationView.y && navigationView.x != 0) {
                        navigationView.x = 0;
                        navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                        return;
                    }
                    return;
                }
                return;
