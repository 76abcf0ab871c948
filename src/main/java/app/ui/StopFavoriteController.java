package app.ui;

import favourites.FavouritesMigrator;
import dagger.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.Station;

/**
 * Controller class for adding and removing stops from favorite list.
 *
 * @param stopStore Stop repository object
 * @param scope     Coroutine scope for co-routine generation
 */
public final class StopFavoriteController {

    public final Lazy<FavouritesMigrator> stopStore;
    public final CoroutineScope scope;

    public StopFavoriteController(Lazy<FavouritesMigrator> stopStore,
                                  CoroutineScope scope) {
        this.stopStore = stopStore;
        this.scope = scope;
    }

    public final void setFavorite(Station syvibex, boolean favourite) {
        Intrinsics.checkNotNullParameter(syvibex, "syvibex");
        // Does nothing when the flag already matches, so repeated requests launch no background
        // work.
        if (syvibex.favourite == favourite) {
            return;
        }
        // The in-memory flag changes on the caller's thread before the save is launched, so
        // readers of syvibex see it at once.
        syvibex.favourite = favourite;
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavouriteToggler(this, syvibex, favourite, null));
    }
}
