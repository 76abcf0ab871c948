/*
 * Holds one host object and returns that same object from every c() call, computing nothing.
 */
package com.alrevia.lpp.bus.brivolio;

import l0.y_2;

import y4.h;

public final class ViewModelHostSupplier extends h implements x4.a_2 {
    public final y_2 host;

    public ViewModelHostSupplier(y_2 host) {
        super(0);
        this.host = host;
    }

    @Override // x4.a_2
    public final Object c() {
        return this.host;
    }
}
