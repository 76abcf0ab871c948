package app.bus;

import app.component.ComponentMarker;
import app.database.RoutesProvider;
import app.entry.ViewModelComponent;
import app.params.ParamProvider;
import app.provider.InstanceSource;
import app.timetable.TripViewModelFactory;
import app.ui.ViewModelFactory;

import androidx.lifecycle.N_2;

public final class ViewModelComponentImpl implements ViewModelComponent, ComponentMarker {
    public final TripViewModelFactory attributionRepository;
    public final RoutesProvider debugFactory;
    public final ParamProvider attributionFactory;
    public final ViewModelFactory stateProvider;
    public final ViewModelFactory handleProvider;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl, N_2 handle) {
        // A null handle fails here, before any factory is built.
        if (handle == null) throw new NullPointerException("instance cannot be null");
        // This single wrapper is shared by the four factories below that take it, so all of them
        // see the same handle.
        InstanceSource c = new InstanceSource(handle);
        this.handleProvider = new ViewModelFactory(appComponentImpl.trackerProvider, c, 1);
        // Uses only app-level providers, unlike handleProvider above, which also takes the handle.
        this.stateProvider = new ViewModelFactory(appComponentImpl.trackerProvider, appComponentImpl.repositoryProvider, 0);
        this.attributionRepository = new TripViewModelFactory(appComponentImpl.scheduleProvider, appComponentImpl.trackerProvider, appComponentImpl.stationProvider, c);
        this.attributionFactory = new ParamProvider(appComponentImpl.busProvider, appComponentImpl.useCaseProvider, c);
        this.debugFactory = new RoutesProvider(appComponentImpl.busProvider, appComponentImpl.useCaseProvider, appComponentImpl.repositoryProvider, appComponentImpl.tripProvider, c);
    }
}
