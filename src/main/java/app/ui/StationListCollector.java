package app.ui;

import com.alrevia.lpp.bus.PostajeListViewModel;

import items.MappedFlow;

/**
 * Collects the stations and the search query of the [PostajeListViewModel]
 * and passes them to [StationSearchFilter]
 */
public final class StationListCollector extends q4.h implements x4.p_2 {

    /**
     * The scope in which the coroutine collects the stations
     */
    public Object scope;

    public final FavouritesFragment fragment;
    public final y4.m_2 loaded;

    public StationListCollector(FavouritesFragment fragment, o4.d_2 completion, y4.m_2 loaded) {
        super(2, completion);
        this.fragment = fragment;
        this.loaded = loaded;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        // Each call creates a fresh collector with the given scope and runs it at once.
        var stationListCollector = (StationListCollector) o((G4.x_2) obj, (o4.d_2) obj2);
        k4.j_2 unit = k4.j_2.a;
        stationListCollector.s(unit);
        return unit;
    }

    @Override
    public o4.d_2 o(Object obj, o4.d_2 completion) {
        StationListCollector stationListCollector = new StationListCollector(this.fragment, completion, loaded);
        stationListCollector.scope = obj;
        return stationListCollector;
    }

    @Override
    public Object s(Object obj) {
        a.a_2.v(obj);
        G4.x_2 scope = (G4.x_2) this.scope;
        PostajeListViewModel viewModel = (PostajeListViewModel) this.fragment.viewModel.getValue();
        MappedFlow stations = new MappedFlow(viewModel.stations, 1);
        PostajeListViewModel viewModel2 = (PostajeListViewModel) this.fragment.viewModel.getValue();
        StationSearchFilter filter = new StationSearchFilter(this.fragment, null, this.loaded);
        J4.U_2.l(new C2.a_2(stations, viewModel2.searchQuery, filter, 2), scope);
        return k4.j_2.a;
    }
}
