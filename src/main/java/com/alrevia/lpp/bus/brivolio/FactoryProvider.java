/*
 * Acts as the factory producer for createViewModelLazy. It prefers the default factory of the
 * owner held in the shared Lazy and falls back to the fragment's own default factory.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {
    /**
     * Fallback source of the factory when the owner from lazy supplies none or has no default
     * factory.
     */
    public final Fragment owner;
    public final Lazy lazy;

    public FactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.owner = fragment;
        this.lazy = lazy;
        return;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelStoreOwner result;
        result = (ViewModelStoreOwner)this.lazy.getValue();
        if (result instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory)result;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        ViewModelProvider.Factory factory;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            // A non-null factory from the owner wins; a null one falls through to the fragment's
            // factory.
            if (factory != null) {
                return factory;
            }
        }
        factory = this.owner.getDefaultViewModelProviderFactory();
        // Throws if the fragment's default factory is null, so this never returns null.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
