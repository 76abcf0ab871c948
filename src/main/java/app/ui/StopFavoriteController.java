package app.ui;

import async.TaskDispatchers;
import async.TaskLauncher;
import async.TaskScope;
import data.Repository;
import runtime.NullChecks;
import scheduling.BackgroundDispatcher;
import stops.Stop;

/**
 * Controller class for adding and removing stops from favorite list.
 *
 * @param stopStore Stop repository object
 * @param scope     Coroutine scope for co-routine generation
 */
public final class StopFavoriteController {

    public final Repository stopStore;
    public final TaskScope scope;

    public StopFavoriteController(Repository stopStore,
                                  TaskScope scope) {
        this.stopStore = stopStore;
        this.scope = scope;
    }

    public final void setFavorite(Stop syvibex, boolean favourite) {
        NullChecks.checkParameter(syvibex, "syvibex");
        // Does nothing when the flag already matches, so repeated requests launch no background
        // work.
        if (syvibex.favourite == favourite) {
            return;
        }
        // The in-memory flag changes on the caller's thread before the save is launched, so
        // readers of syvibex see it at once.
        syvibex.favourite = favourite;
        BackgroundDispatcher dispatcher = TaskDispatchers.background;
        StopFavoriteBlock syvibexFavoriteBlock = new StopFavoriteBlock(this, syvibex, favourite, null);
        TaskLauncher.launch(scope, dispatcher, null, syvibexFavoriteBlock, 2);
    }
}
