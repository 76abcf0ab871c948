/*
 * Dagger factory that switches on kind to create the app's network and context objects. Each get
 * builds a new object, except that kind 0 always hands out the one lazily built client.
 */
package app.database;

import app.brivolio.ApiService;
import app.pins.PinsHttpClientKt;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okhttp3.OkHttpClient;

/**
 * Factories of the application component, one per kind: 0 the app's shared HTTP client, 1 the ApiService over
 * that client (arg is its provider), 2 the application's coroutine scope, 3 the application context
 * (arg is the ApplicationContextModule).
 */
public final class ProviderFactory implements Factory {
    public final int kind;
    public final Object arg;

    public ProviderFactory(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return PinsHttpClientKt.PinsHttpClient();
            case 1:
                // arg must be a Provider of OkHttpClient here, and the client is resolved on each
                // get.
                return new ApiService((OkHttpClient) ((Provider) arg).get());
            case 2:
                // SupervisorJob keeps one failed child coroutine from cancelling the scope's other
                // children. The work runs on Dispatchers.IO.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            // The default branch takes kind 3 and any other value, so arg must then be the
            // ApplicationContextModule.
            default:
                return ApplicationContextModule_ProvideContextFactory.provideContext((ApplicationContextModule) arg);
        }
    }
}
