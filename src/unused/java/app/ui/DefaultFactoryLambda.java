/*
 * Supplies a factory in c(). If the owner read from ownerLazy is an h whose g() is non-null, c()
 * returns that. Otherwise it returns the fragment's own g(), after passing it to y4.g_2.d with the
 * name defaultViewModelProviderFactory.
 */
package app.ui;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.h;

public final class DefaultFactoryLambda extends y4.h implements x4.a_2 {
    public final l0.y_2 fragment;
    public final k4.c_2 ownerLazy;

    public DefaultFactoryLambda(l0.y_2 fragment, k4.c_2 ownerLazy, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    public final int kind;

    @Override // x4.a_2
    public final Object c() {
        h hasDefault;
        Y_2 factory;
        // Only a default case exists, so every kind value takes the same path.
        switch (this.kind) {
            default:
                a0_2 owner = (a0_2) this.ownerLazy.getValue();
                hasDefault = null;
                if (owner instanceof h) {
                    hasDefault = (h) owner;
                }
                if (hasDefault != null && (factory = hasDefault.g()) != null) {
                    return factory;
                }
                factory = this.fragment.g();
                y4.g_2.d(factory, "defaultViewModelProviderFactory");
                return factory;
        }
    }

}
