/*
 * Dagger factory that builds a new line cache or line API instance from the context on every get.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import linije.api.LinijeApi;
import linije.cache.LinijeCache;

/**
 * Factory of the line sources of LinijeRepository: kind 0 the line cache, kind 1 the line API.
 */
public final class PrefsProvider implements Factory {
    public final Provider contextProvider;
    public final int kind;

    public PrefsProvider(Object module, Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        // Only kind 0 gives the cache; every other kind, not just 1, gives the API.
        return kind == 0 ? new LinijeCache(context) : new LinijeApi(context);
    }
}
