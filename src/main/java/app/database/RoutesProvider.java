/*
 * One Dagger factory class serves two bindings, and which constructor built it decides which one.
 * The repository flag records that choice and get branches on it. The five provider slots are
 * reused by position, so first to fifth hold different dependencies in each mode, and fifth is
 * null in repository mode.
 */
package app.database;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.cache.UrnikRepository;
import app.storage.CacheFileResolver;

import com.alrevia.data.brivolio.BrivolioDB;
import com.alrevia.lpp.viewmodels.BrivolioListViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Two factories. Built with a module first, it makes the UrnikRepository from (context, database,
 * cache file resolver, ApiService); built without, the BrivolioListViewModel from (UrnikRepository,
 * BrivolioCacheManager, FavouritesMigrator, CacheStorage, SavedStateHandle).
 */
public final class RoutesProvider implements Factory {
    public final boolean repository;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;

    public RoutesProvider(Object module, Provider contextProvider, Provider databaseProvider, Provider resolverProvider, Provider apiProvider) {
        this.repository = true;
        this.first = contextProvider;
        this.second = databaseProvider;
        this.third = resolverProvider;
        this.fourth = apiProvider;
        this.fifth = null;
    }

    public RoutesProvider(Provider urnikProvider, Provider cacheManagerProvider, Provider favouritesProvider, Provider cacheStorageProvider, Provider handleProvider) {
        this.repository = false;
        this.first = urnikProvider;
        this.second = cacheManagerProvider;
        this.third = favouritesProvider;
        this.fourth = cacheStorageProvider;
        this.fifth = handleProvider;
    }

    @Override
    public Object get() {
        if (repository) {
            // Context and database are resolved now. The resolver is wrapped in a lazy and the
            // ApiService provider is passed unresolved, so neither is created until the repository
            // uses it.
            return new UrnikRepository((Context) first.get(), (BrivolioDB) second.get(), DoubleCheck.lazy(third), fourth);
        }
        // Three dependencies become caching lazies and the cache storage provider is passed as it
        // is. The SavedStateHandle is resolved on every get.
        return new BrivolioListViewModel(DoubleCheck.lazy(first), DoubleCheck.lazy(second), DoubleCheck.lazy(third), fourth, (SavedStateHandle) fifth.get());
    }
}
