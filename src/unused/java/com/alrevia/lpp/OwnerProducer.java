/*
 * Function object whose c() returns the owner given to its constructor, unchanged, on every call.
 */
package com.alrevia.lpp;

import l0.y_2;

import x4.a_2;

import y4.h;

public final class OwnerProducer extends h implements a_2 {
    public final y_2 owner;

    public OwnerProducer(y_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object c() {
        return this.owner;
    }
}
