/*
 * One Dagger factory class for several bindings that each need at most two providers, selected by
 * kind. The three-argument constructor sets kind to -1 to mark the view model binding. get wraps
 * dependencies the way each target class takes them: caching lazies for most, resolved values
 * where an instance is needed at once, and raw providers for FavouritesLoader.
 */
package app.params;

import androidx.lifecycle.SavedStateHandle;

import app.brivolio.BrivolioListTask;
import app.cache.UrnikRepository;
import app.station.repository.StationRepository;
import app.timetable.adapter.FavouritesLoader;
import app.ui.StopFavoriteController;

import com.alrevia.lpp.viewmodels.UrnikViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import linije.repository.LinijeRepository;
import okhttp3.OkHttpClient;

/**
 * Factories over two providers, one per kind: 0 StationRepository (local and service station
 * sources), 1 BrivolioListTask (HTTP client, UrnikRepository), 2 StopFavoriteController (favourites
 * store, application scope), 3 FavouritesLoader (favourites store, BrivolioCacheManager), 5
 * LinijeRepository (line API, line cache). Built with a SavedStateHandle provider it makes the
 * UrnikViewModel (UrnikRepository, BrivolioCacheManager).
 */
public final class ParamProvider implements Factory {
    public final Provider first;
    public final Provider second;
    public final Provider handleProvider;
    public final int kind;

    public ParamProvider(Object module, Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.handleProvider = null;
        this.kind = kind;
    }

    public ParamProvider(Provider first, Provider second, Provider handleProvider) {
        this.first = first;
        this.second = second;
        this.handleProvider = handleProvider;
        this.kind = -1;
    }

    @Override
    public Object get() {
        switch (kind) {
            case -1:
                // Only this branch reads handleProvider, which the module constructor leaves null.
                return new UrnikViewModel(DoubleCheck.lazy(first), DoubleCheck.lazy(second), (SavedStateHandle) handleProvider.get());
            case 0:
                return new StationRepository(DoubleCheck.lazy(first), DoubleCheck.lazy(second));
            case 1:
                return new BrivolioListTask((OkHttpClient) first.get(), (UrnikRepository) second.get());
            case 2:
                // The scope is resolved at once, while the favourites store stays lazy.
                return new StopFavoriteController(DoubleCheck.lazy(first), (CoroutineScope) second.get());
            case 3:
                return new FavouritesLoader(first, second);
            // The default branch also takes kind 4 and any unlisted value, so an unknown kind
            // builds a LinijeRepository.
            default:
                return new LinijeRepository(DoubleCheck.lazy(first), DoubleCheck.lazy(second));
        }
    }
}
