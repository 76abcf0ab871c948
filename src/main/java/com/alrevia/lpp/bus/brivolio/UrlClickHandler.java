package com.alrevia.lpp.bus.brivolio;

import com.alrevia.twoscreenlayout.TwoScreenLayout;

import k4.Unit;

import app.timetable.adapter.BrivolioListAdapter;

import x4.Function1;

import y4.Intrinsics;
import y4.Lambda;

/**
 * Opens the clicked timetable URL in a new FragmentUrnik for the adapter's station. The adapter's
 * fragment must have a non-null twoScreenLayout.
 */
public final class UrlClickHandler extends Lambda implements Function1 {
    public final BrivolioListAdapter adapter;

    public UrlClickHandler(BrivolioListAdapter adapter) {
        super(1);
        this.adapter = adapter;
        return;
    }

    @Override
    public final Object invoke(Object value) {
        String url = (String) value;
        // The argument must be a non-null String; the cast or this check throws otherwise.
        Intrinsics.checkNotNullParameter(url, "url");
        BrivolioListAdapter adapter = this.adapter;
        TwoScreenLayout twoScreenLayout = adapter.fragment.twoScreenLayout;
        Intrinsics.checkNotNull(twoScreenLayout);
        FragmentUrnik.companion.getClass();
        twoScreenLayout.show(FragmentUrnik.Companion.newInstance(adapter.station, url, false), true);
        return Unit.INSTANCE;
    }
}
