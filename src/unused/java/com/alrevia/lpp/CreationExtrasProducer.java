/*
 * Function object whose c() reads the value of $storeLazy, casts it to a0_2, and returns that
 * value's a() when it is also an androidx.lifecycle.h, otherwise the static o0.a_2.b.
 */
package com.alrevia.lpp;

import androidx.lifecycle.a0_2;

import k4.c_2;

import x4.a_2;

import y4.h;

public final class CreationExtrasProducer extends h implements a_2 {
    public final c_2 $storeLazy;

    public CreationExtrasProducer(c_2 storeLazy) {
        super(0);
        this.$storeLazy = storeLazy;
    }

    @Override
    public final Object c() {
        a0_2 storeOwner = (a0_2) this.$storeLazy.getValue();
        androidx.lifecycle.h factoryOwner = storeOwner instanceof androidx.lifecycle.h ? (androidx.lifecycle.h) storeOwner : null;
        return factoryOwner != null ? factoryOwner.a() : o0.a_2.b;
    }
}
