package com.alrevia.lpp;

import G4.A_2;
import G4.H_2;
import G4.S_2;

import common.AppComponent;
import app.bus.AppComponentImpl;
import app.bus.CacheCountLogger;

import library.version.FrameTransition;

import Y3.a_2;

import android.app.Application;
import android.content.Context;

import f4.h;

import h4.b_2;

public final class MyApplication extends Application implements b_2 {
    /**
     * The component is built on the first c() call and shared by later calls.
     */
    public final h componentLazy = new h(new FrameTransition(13, this));
    public boolean initialized = false;
    public a_2 preferencesStore;
    public a_2 sessionStore;

    @Override
    public final Object c() {
        return this.componentLazy.c();
    }

    /**
     * The initialized flag makes the store lookup run at most once. super.onCreate still runs on
     * every call.
     */
    public final void injectIfNeeded() {
        if (!this.initialized) {
            this.initialized = true;
            AppComponentImpl component = (AppComponentImpl) (AppComponent) this.componentLazy.c();
            this.preferencesStore = i4.a_2.a(component.repositoryProvider);
            this.sessionStore = i4.a_2.a(component.busProvider);
        }
        // Application.onCreate's super call happens here, so onCreate must go through this method
        // rather than call super itself.
        super.onCreate();
    }

    @Override
    public final void onCreate() {
        injectIfNeeded();
        Context context = getApplicationContext();
        // Runs after injectIfNeeded, so the stores are already assigned when the logger starts.
        A_2.m(S_2.h, H_2.a, null, new CacheCountLogger(context, this, null), 2);
    }
}
