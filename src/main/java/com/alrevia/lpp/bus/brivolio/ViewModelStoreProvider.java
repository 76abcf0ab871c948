/*
 * Supplies the ViewModelStore for createViewModelLazy, taken from the store owner held in the
 * shared Lazy, which resolves that owner on its first access.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
