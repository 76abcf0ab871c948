/*
 * c() calls the held hostSupplier's c() on each call and casts the result to a0_2, which throws
 * ClassCastException for any other type.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.a0_2;

import y4.h;

public final class ViewModelStoreOwnerSupplier extends h implements x4.a_2 {
    public final x4.a_2 hostSupplier;

    public ViewModelStoreOwnerSupplier(ViewModelHostSupplier hostSupplier) {
        super(0);
        this.hostSupplier = hostSupplier;
    }

    @Override
    public final Object c() {
        return (a0_2) this.hostSupplier.c();
    }
}
