/*
 * Returns the fragment it was built with. FragmentBrivolioList uses it as the root of its
 * ViewModel owner chain, so its ViewModels are scoped to that fragment itself.
 */
package com.alrevia.lpp.bus.brivolio;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Fragment owner;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
        return;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
