/*
 * Function object whose c() reads $storeLazy's value and, when it is an androidx.lifecycle.h,
 * takes its g() result.
 */
package com.alrevia.lpp;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.a0_2;

import k4.c_2;

import l0.y_2;

import x4.a_2;

import y4.h;

public final class FactoryProducer extends h implements a_2 {
    public final y_2 $owner;
    public final c_2 $storeLazy;

    public FactoryProducer(y_2 owner, c_2 storeLazy) {
        super(0);
        this.$owner = owner;
        this.$storeLazy = storeLazy;
    }

    @Override
    public final Object c() {
        a0_2 storeOwner = (a0_2) this.$storeLazy.getValue();
        androidx.lifecycle.h factoryOwner = storeOwner instanceof androidx.lifecycle.h ? (androidx.lifecycle.h) storeOwner : null;
        Y_2 factory = factoryOwner != null ? factoryOwner.g() : null;
        // Falls back to $owner.g() when the stored value is not such an h or its g() returned
        // null.
        if (factory == null) {
            factory = this.$owner.g();
        }
        return factory;
    }
}
