/*
 * Starts the coroutine that keeps the favourites list in step with the view model. Each invoke
 * makes a fresh copy through create, and its invokeSuspend joins the non-null station flow with
 * the search query flow. It hands each pair to a StationSearchFilter and launches that collection
 * in the given scope. It returns at once instead of waiting for emissions.
 */
package app.ui;

import com.alrevia.lpp.bus.PostajeListViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Collects the stations and the search query of the [PostajeListViewModel]
 * and passes them to [StationSearchFilter]
 */
public final class StationListCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The scope in which the coroutine collects the stations
     */
    public Object scope;

    public final FavouritesFragment fragment;
    /**
     * Shared with every StationSearchFilter created here, so the first-load state survives across
     * emissions.
     */
    public final Ref.BooleanRef loaded;

    public StationListCollector(FavouritesFragment fragment, Continuation completion, Ref.BooleanRef loaded) {
        super(2, completion);
        this.fragment = fragment;
        this.loaded = loaded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the copy made by create rather than this instance, so a reused lambda never sees a
        // previous scope.
        var stationListCollector = (StationListCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stationListCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
        // The copy keeps the same fragment and the same loaded flag object, so all copies share
        // one first-load state.
        StationListCollector stationListCollector = new StationListCollector(this.fragment, completion, loaded);
        stationListCollector.scope = obj;
        return stationListCollector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        PostajeListViewModel viewModel = (PostajeListViewModel) this.fragment.viewModel.getValue();
        // Null station values are dropped, so filtering starts only once a station list exists.
        var stations = FlowKt.filterNotNull(viewModel.stations);
        PostajeListViewModel viewModel2 = (PostajeListViewModel) this.fragment.viewModel.getValue();
        StationSearchFilter filter = new StationSearchFilter(this.fragment, null, this.loaded);
        // combine emits only after both flows have emitted, then again on each change of either.
        // launchIn starts collecting without suspending this coroutine.
        FlowKt.launchIn(FlowKt.combine(stations, viewModel2.searchQuery, filter), scope);
        return Unit.INSTANCE;
    }
}
