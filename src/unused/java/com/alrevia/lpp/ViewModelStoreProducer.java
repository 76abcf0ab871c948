/*
 * Function object whose c() reads $storeLazy's value afresh on each call, casts it to a0_2 and
 * returns that value's e().
 */
package com.alrevia.lpp;

import androidx.lifecycle.a0_2;

import k4.c_2;

import x4.a_2;

import y4.h;

public final class ViewModelStoreProducer extends h implements a_2 {
    public final c_2 $storeLazy;

    public ViewModelStoreProducer(c_2 storeLazy) {
        super(0);
        this.$storeLazy = storeLazy;
    }

    @Override
    public final Object c() {
        c_2 storeLazy = this.$storeLazy;
        return ((a0_2) storeLazy.getValue()).e();
    }
}
