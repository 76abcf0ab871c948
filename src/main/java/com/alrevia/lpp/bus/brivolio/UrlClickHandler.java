/*
 * Handles a URL chosen in the list by opening a FragmentUrnik for it in a new pane of the list
 * fragment's two-screen layout.
 */
package com.alrevia.lpp.bus.brivolio;

import com.alrevia.twoscreenlayout.TwoScreenLayout;

import kotlin.Unit;

import app.timetable.adapter.BrivolioListAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrlClickHandler extends Lambda implements Function1 {
    public final BrivolioListAdapter adapter;

    public UrlClickHandler(BrivolioListAdapter adapter) {
        super(1);
        this.adapter = adapter;
        return;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null String; the cast or the null check throws otherwise.
        String url = (String) value;
        Intrinsics.checkNotNullParameter(url, "url");
        BrivolioListAdapter adapter = this.adapter;
        TwoScreenLayout twoScreenLayout = adapter.getFragmentBrivolioList().getTwoScreenLayout();
        // Throws if the list fragment has no TwoScreenLayout.
        Intrinsics.checkNotNull(twoScreenLayout);
        FragmentUrnik.companion.getClass();
        // The adapter supplies both the host fragment and the syvibex value, which is passed to
        // newInstance together with the url.
        twoScreenLayout.addPane(FragmentUrnik.Companion.newInstance(adapter.getSyvibex(), url, false), true);
        return Unit.INSTANCE;
    }
}
