/*
 * Function object whose c() calls the wrapped OwnerProducer's c() and returns its result cast to
 * a0_2, so an owner of another type throws ClassCastException here.
 */
package com.alrevia.lpp;

import androidx.lifecycle.a0_2;

import x4.a_2;

import y4.h;

public final class StoreOwnerProducer extends h implements a_2 {
    public final a_2 $ownerProducer;

    public StoreOwnerProducer(OwnerProducer ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final Object c() {
        return (a0_2) this.$ownerProducer.c();
    }
}
