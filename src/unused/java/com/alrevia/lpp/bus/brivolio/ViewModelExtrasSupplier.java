/*
 * Each call of c() reads the held storeOwner's value and casts it to a0_2; if that object is also
 * an androidx.lifecycle.h, its a() result is returned.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.a0_2;

import k4.c_2;

import y4.h;

public final class ViewModelExtrasSupplier extends h implements x4.a_2 {
    public final c_2 storeOwner;

    public ViewModelExtrasSupplier(c_2 storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object c() {
        androidx.lifecycle.h extrasOwner;
        a0_2 storeOwner = (a0_2) this.storeOwner.getValue();
        if (storeOwner instanceof androidx.lifecycle.h) {
            extrasOwner = (androidx.lifecycle.h) storeOwner;
        } else {
            extrasOwner = null;
        }
        if (extrasOwner != null) {
            return extrasOwner.a();
        }
        // The fallback when the value is not an androidx.lifecycle.h.
        return o0.a_2.b;
    }
}
