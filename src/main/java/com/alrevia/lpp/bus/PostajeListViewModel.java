package com.alrevia.lpp.bus;

import di.Repository;

import app.ui.PostajeListLoader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the station list state. No station is selected at the start.
 */
public final class PostajeListViewModel extends ViewModel {

    public final Repository favouritesProvider;
    public final Repository postajeRepository;
    public final MutableStateFlow searchQuery;
    public final MutableStateFlow selectedStation;

    public PostajeListViewModel(Repository postajeRepository, Repository favouritesProvider) {
        Intrinsics.checkNotNullParameter(postajeRepository, "postajeRepository");
        Intrinsics.checkNotNullParameter(favouritesProvider, "favouritesProvider");
        this.postajeRepository = postajeRepository;
        this.favouritesProvider = favouritesProvider;
        this.selectedStation = StateFlowKt.MutableStateFlow(null);
        this.searchQuery = StateFlowKt.MutableStateFlow("");
        // Loading starts at construction, off the main thread, and is cancelled when the ViewModel
        // is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new PostajeListLoader(this, null));
    }
}
