/*
 * Returns a value read from the owner held by ownerLazy, chosen by kind. Kinds 0 and 2 return its
 * e(). Kind 1 and every other kind return a() when the owner is an h, and o0.a_2.b otherwise.
 */
package app.ui;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.h;

public final class ViewModelScopeLambda extends y4.h implements x4.a_2 {
    public final int kind;
    public final k4.c_2 ownerLazy;

    public ViewModelScopeLambda(k4.c_2 ownerLazy, int i) {
        super(0);
        this.kind = i;
        this.ownerLazy = ownerLazy;
    }

    @Override // x4.a_2
    public final Object c() {
        switch (this.kind) {
            case 0:
                // The owner is fetched through ownerLazy on each c() call rather than stored at
                // construction.
                return ((a0_2) this.ownerLazy.getValue()).e();
            case 1:
                a0_2 owner = (a0_2) this.ownerLazy.getValue();
                h hasDefault = null;
                if (owner instanceof h) {
                    hasDefault = (h) owner;
                }
                return hasDefault != null ? hasDefault.a() : o0.a_2.b;
            case 2:
                return ((a0_2) this.ownerLazy.getValue()).e();
            default:
                a0_2 owner2 = (a0_2) this.ownerLazy.getValue();
                h hasDefault2 = null;
                if (owner2 instanceof h) {
                    hasDefault2 = (h) owner2;
                }
                return hasDefault2 != null ? hasDefault2.a() : o0.a_2.b;
        }
    }
}
