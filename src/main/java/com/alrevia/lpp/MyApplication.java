/*
 * Application class that owns the Hilt component manager and, at startup, sets up lazy handles to
 * two repositories and starts a background coroutine. onCreate first runs injectIfNeeded, which
 * fetches the component once, wraps its providers and calls the superclass onCreate. It then
 * launches CacheCountLogger with the application context.
 */
package com.alrevia.lpp;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import common.AppComponent;
import app.bus.AppComponentImpl;
import app.bus.CacheCountLogger;

import library.version.HiltComponentBuilder;

import dagger.Lazy;

import android.app.Application;
import app.cache.UrnikRepository;
import dagger.internal.DoubleCheck;
import favourites.FavouritesMigrator;
import android.content.Context;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public final class MyApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The component is built on the first generatedComponent() call and shared by later calls.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new HiltComponentBuilder(13, this));
    /**
     * Guards injectIfNeeded so the two Lazy fields are assigned only once.
     */
    public boolean initialized = false;
    public Lazy<FavouritesMigrator> favouritesProvider;
    public Lazy<UrnikRepository> urnikRepository;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    public final void injectIfNeeded() {
        if (!this.initialized) {
            this.initialized = true;
            AppComponentImpl component = (AppComponentImpl) this.componentManager.generatedComponent();
            // DoubleCheck.lazy makes each Lazy create its value once, on the first get(), so
            // nothing from these providers is built here.
            this.favouritesProvider = DoubleCheck.lazy(component.repositoryProvider);
            this.urnikRepository = DoubleCheck.lazy(component.busProvider);
        }
        // Runs on every call, outside the guard; onCreate reaches Application.onCreate only
        // through here.
        super.onCreate();
    }

    @Override
    public final void onCreate() {
        injectIfNeeded();
        Context context = getApplicationContext();
        // GlobalScope ties the job to no lifecycle, and Dispatchers.Default runs it off the main
        // thread while onCreate returns at once.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CacheCountLogger(context, this));
    }
}
