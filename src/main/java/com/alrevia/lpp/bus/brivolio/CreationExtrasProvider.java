/*
 * Acts as the creation-extras producer passed to createViewModelLazy, reading the store owner from
 * a Lazy that is shared with the store and factory producers, so all three resolve the same owner.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Uses the owner's default creation extras when it has a default factory, and CreationExtras.Empty
 * otherwise.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
        return;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelStoreOwner result;
        // getValue resolves the shared owner on first use; the cast throws ClassCastException if
        // the Lazy yields something that is not a ViewModelStoreOwner.
        result = (ViewModelStoreOwner)this.lazy.getValue();
        if (result instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)result;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
