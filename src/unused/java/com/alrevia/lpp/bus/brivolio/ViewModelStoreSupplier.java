/*
 * c() reads the held storeOwner's value on each call, casts it to a0_2 and returns what its e()
 * gives.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.a0_2;

import k4.c_2;

import y4.h;

public final class ViewModelStoreSupplier extends h implements x4.a_2 {
    public final c_2 storeOwner;

    public ViewModelStoreSupplier(c_2 storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object c() {
        return ((a0_2) this.storeOwner.getValue()).e();
    }

}
