/*
 * Per-ViewModel component, built from the app component and one SavedStateHandle. It wires five
 * ViewModel providers and publishes them in Hilt's map from class to provider. The handle is
 * wrapped once in an InstanceFactory and shared by four of the five providers, so those ViewModels
 * all see the same handle. The PostajeListViewModel provider gets the tracker and repository
 * providers instead of the handle.
 */
package app.bus;

import dagger.hilt.internal.GeneratedComponent;
import app.database.RoutesProvider;
import dagger.hilt.android.components.ViewModelComponent;
import app.params.ParamProvider;
import dagger.internal.Factory;
import app.timetable.TripViewModelFactory;
import app.ui.ViewModelFactory;
import com.alrevia.lpp.bus.PostajeListViewModel;
import com.alrevia.lpp.viewmodels.BrivolioListViewModel;
import com.alrevia.lpp.viewmodels.SyvibexViewModel;
import com.alrevia.lpp.viewmodels.TripViewModel;
import com.alrevia.lpp.viewmodels.UrnikViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.InstanceFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final TripViewModelFactory attributionRepository;
    public final RoutesProvider debugFactory;
    public final ParamProvider attributionFactory;
    public final ViewModelFactory stateProvider;
    public final ViewModelFactory handleProvider;

    public ViewModelComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandle handle) {
        // A null handle is rejected here, before any provider is built.
        if (handle == null) throw new NullPointerException("instance cannot be null");
        Factory c = InstanceFactory.create(handle);
        // Kind 1 with the handle, while the next line uses kind 0 with repositoryProvider; both
        // share the tracker provider.
        this.handleProvider = new ViewModelFactory(appComponentImpl.trackerProvider, c, 1);
        this.stateProvider = new ViewModelFactory(appComponentImpl.trackerProvider, appComponentImpl.repositoryProvider, 0);
        this.attributionRepository = new TripViewModelFactory(appComponentImpl.scheduleProvider, appComponentImpl.trackerProvider, appComponentImpl.stationProvider, c);
        this.attributionFactory = new ParamProvider(appComponentImpl.busProvider, appComponentImpl.useCaseProvider, c);
        this.debugFactory = new RoutesProvider(appComponentImpl.busProvider, appComponentImpl.useCaseProvider, appComponentImpl.repositoryProvider, appComponentImpl.tripProvider, c);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Builds a new mutable map on each call. The provider fields are reused, so repeated calls
        // hand out the same providers. These five keys match the five class names listed in
        // ViewModelFactoriesBuilder.getHiltInternalFactoryFactory(), so keep the two in step.
        HashMap map = new HashMap();
        map.put(SyvibexViewModel.class, handleProvider);
        map.put(PostajeListViewModel.class, stateProvider);
        map.put(TripViewModel.class, attributionRepository);
        map.put(UrnikViewModel.class, attributionFactory);
        map.put(BrivolioListViewModel.class, debugFactory);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // There are no assisted ViewModels, so this map is always empty.
        return Collections.emptyMap();
    }
}
