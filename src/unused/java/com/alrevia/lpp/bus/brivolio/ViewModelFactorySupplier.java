/*
 * Picks an object in two steps on each call of c(). If the storeOwner value is an
 * androidx.lifecycle.h whose g() gives non-null, that result wins; otherwise the host's own g()
 * result is returned, after g_2.d is called on it with a name string.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.a0_2;

import k4.c_2;

import l0.y_2;

import y4.g_2;
import y4.h;

public final class ViewModelFactorySupplier extends h implements x4.a_2 {
    public final y_2 host;
    public final c_2 storeOwner;

    public ViewModelFactorySupplier(
            y_2 host,
            c_2 storeOwner
    ) {
        super(0);
        this.host = host;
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
            Y_2 factory = extrasOwner.g();
            // A null from the store owner is not returned; it falls through to the host.
            if (factory != null) {
                return factory;
            }
        }
        Y_2 factory2 = this.host.g();
        g_2.d(factory2, "defaultViewModelProviderFactory");
        return factory2;
    }
}
