/*
 * Dagger factory that builds a new StationSource from the context on every get, for both station
 * source bindings.
 */
package app.params;

import android.content.Context;

import app.station.source.StationSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory of the station sources of StationRepository: kind 0 the service source, kind 1 the local
 * one (both read and download the same station file).
 */
public final class LineProvider implements Factory<StationSource> {
    public final Provider contextProvider;
    public final int kind;

    public LineProvider(Object module, Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public StationSource get() {
        // The context is resolved on each call, so every source receives whatever the provider
        // returns at that time.
        return new StationSource((Context) contextProvider.get());
    }
}
