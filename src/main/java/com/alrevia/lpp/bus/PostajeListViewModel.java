/*
 * Holds the state of a station list as coroutine flows: the search query, the selected station and
 * a replayed list of stations. The constructor starts PostajeListLoader on the default dispatcher
 * in the ViewModel's scope, so loading begins as soon as the model is created and stops when it is
 * cleared. setFilterListJob keeps only one filter job running at a time.
 */
package com.alrevia.lpp.bus;

import dagger.Lazy;

import app.station.repository.StationRepository;
import favourites.FavouritesMigrator;

import java.util.List;

import model.Station;

import app.ui.PostajeListLoader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PostajeListViewModel extends ViewModel {

    public final Lazy<FavouritesMigrator> favouritesProvider;
    public final Lazy<StationRepository> postajeRepository;
    public final MutableStateFlow searchQuery;
    public final MutableStateFlow selectedStation;
    /** Every station, favourites first (PostajeListLoader fills it). */
    public final MutableSharedFlow<List<Station>> stations = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    private Job filterListJob;

    public PostajeListViewModel(Lazy<StationRepository> postajeRepository, Lazy<FavouritesMigrator> favouritesProvider) {
        Intrinsics.checkNotNullParameter(postajeRepository, "postajeRepository");
        Intrinsics.checkNotNullParameter(favouritesProvider, "favouritesProvider");
        this.postajeRepository = postajeRepository;
        this.favouritesProvider = favouritesProvider;
        // Both start empty: no station is selected and the query is blank.
        this.selectedStation = StateFlowKt.MutableStateFlow(null);
        this.searchQuery = StateFlowKt.MutableStateFlow("");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new PostajeListLoader(this, null));
    }

    /** Keeps the running filter job, cancelling the one before it. */
    public final void setFilterListJob(Job job) {
        if (filterListJob != null) {
            filterListJob.cancel(null);
        }
        filterListJob = job;
    }
}
