/*
 * Handles a failed timetable refresh for a FragmentBrivolio. It reads the timetables already
 * stored in the repository for the fragment's station and posts an m_2 built from the fragment,
 * that stored list and the error to the fragment's root view. If the binding is already null,
 * nothing is posted.
 */
package com.alrevia.lpp.bus.brivolio;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.emoji2.text.m_2;

import collections.CollectionUtils;

import core.UrnikiRepository;

import java.util.List;

import urnik.LoadError;

import util.Checks;

public final class FragmentBrivolio$refreshAllBrivolio$1$1 {
    public final FragmentBrivolio fragment;
    public final UrnikiRepository repository;

    public FragmentBrivolio$refreshAllBrivolio$1$1(FragmentBrivolio fragmentBrivolio, UrnikiRepository fotrUrnikLinij) {
        this.fragment = fragmentBrivolio;
        this.repository = fotrUrnikLinij;
    }

    /**
     * The stored list is read even on failure, so whatever the repository still holds for the
     * station is passed along together with the error.
     */
    public final void onError(LoadError error) {
        Checks.checkParameterNotNull(error, "error");
        FragmentBrivolio brivolioFragment = this.fragment;
        String stationName = brivolioFragment.station;
        // station is set in onCreate. A null here ends the call, because Checks.throwUninitialized
        // is followed by throw null, which in Java throws a NullPointerException.
        if (stationName == null) {
            Checks.throwUninitialized("syvibex");
            throw null;
        }
        List result = CollectionUtils.toList(this.repository.getBrivolio(stationName));
        ViewDataBinding binding = brivolioFragment.binding;
        if (binding == null) {
            return;
        }
        View rootView = binding.getRoot();
        if (rootView != null) {
            rootView.post(new m_2(brivolioFragment, result, error, 7));
        }
    }
}
