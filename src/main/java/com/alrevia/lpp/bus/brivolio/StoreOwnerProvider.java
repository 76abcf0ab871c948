/*
 * Calls the wrapped provider and casts the result to ViewModelStoreOwner, throwing
 * ClassCastException if it is not one; FragmentBrivolioList wraps this in a Lazy so the call
 * happens once.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
        return;
    }

    @Override
    public final Object invoke() {
        Object result;
        result = this.ownerProvider.invoke();
        return (ViewModelStoreOwner)result;
    }
}
