package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.ViewModelStoreOwner;

import k4.Lazy;

import x4.Function0;

import y4.Lambda;

/**
 * Returns the ViewModelStore of the shared lazy owner. The same lazy backs the extras and factory
 * providers.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
        return;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner)this.lazy.getValue()).getViewModelStore();
    }
}
