/*
 * Works in one of two modes, set by the constructor used. Built around the application, get()
 * creates a fresh AppComponentImpl from its Context and a set of module instances on every call.
 * Built around an AppComponentImpl, it collects a SavedStateHandle, and build() hands both to a
 * new ViewModelComponentImpl. savedStateHandle must be called before build, or the component gets
 * a null handle.
 */
package library.version;

import app.bus.ActivityComponentImpl;
import app.bus.AppComponentImpl;
import app.bus.ViewModelComponentImpl;
import app.common.ProvidersModule;
import app.data.DataModule;
import app.service.ServiceModule;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Two pieces of Hilt's generated code. Built with (13, application) it is the application's
 * ComponentSupplier, which builds the AppComponentImpl. Built with (app, retained component) it
 * is the ViewModelComponent builder.
 */
public final class HiltComponentBuilder implements ComponentSupplier, ViewModelComponentBuilder {
    public final Object application;
    public final AppComponentImpl appComponent;
    public SavedStateHandle savedStateHandle;

    public HiltComponentBuilder(int kind, Object application) {
        this.application = application;
        this.appComponent = null;
    }

    public HiltComponentBuilder(AppComponentImpl appComponent, ActivityComponentImpl activityComponent) {
        this.application = null;
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // The application must be a Context, or this cast throws ClassCastException.
        return new AppComponentImpl(new ApplicationContextModule((Context) application), new DataModule(), new ProvidersModule(), new ServiceModule(), new ServiceModule(), new ProvidersModule(), new ProvidersModule(), new ProvidersModule(), new DataModule(), new DataModule(), new ProvidersModule(), new ServiceModule());
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Kept for build(); returning this lets the builder calls chain.
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        // Each call creates a new component that shares the same app component.
        return new ViewModelComponentImpl(appComponent, savedStateHandle);
    }
}
