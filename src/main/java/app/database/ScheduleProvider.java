/*
 * Dagger factory that builds a new BrivolioCacheManager on each get. Context, database and scope
 * are resolved at once, and the file resolver and UrnikRepository are wrapped in caching lazies.
 * The list task and API providers are passed unresolved, so the manager obtains them itself when
 * needed.
 */
package app.database;

import android.content.Context;

import app.cache.BrivolioCacheManager;

import com.alrevia.data.brivolio.BrivolioDB;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Factory of the BrivolioCacheManager.
 */
public final class ScheduleProvider implements Factory<BrivolioCacheManager> {
    public final Provider contextProvider;
    public final Provider databaseProvider;
    public final Provider resolverProvider;
    public final Provider urnikProvider;
    public final Provider listTaskProvider;
    public final Provider apiProvider;
    public final Provider scopeProvider;

    public ScheduleProvider(Object module, Provider contextProvider, Provider databaseProvider, Provider resolverProvider, Provider urnikProvider, Provider listTaskProvider, Provider apiProvider, Provider scopeProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.resolverProvider = resolverProvider;
        this.urnikProvider = urnikProvider;
        this.listTaskProvider = listTaskProvider;
        this.apiProvider = apiProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public BrivolioCacheManager get() {
        // Argument order must match the BrivolioCacheManager constructor. The two unresolved
        // providers sit between the lazies and the scope.
        return new BrivolioCacheManager((Context) contextProvider.get(), (BrivolioDB) databaseProvider.get(), DoubleCheck.lazy(resolverProvider), DoubleCheck.lazy(urnikProvider), listTaskProvider, apiProvider, (CoroutineScope) scopeProvider.get());
    }
}
