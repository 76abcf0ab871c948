/*
 * Builds the application-wide dependency graph once, in the constructor, from twelve module
 * objects. It exposes the resulting providers as public fields for the lower components in this
 * package to read. ViewModelComponentImpl pulls the tracker, repository, schedule, bus, use-case,
 * station and trip providers straight from these fields. ActivityComponentImpl,
 * ViewModelFactoriesBuilder and FragmentComponentImpl all keep a reference to this same instance.
 * retainedComponentBuilder() is the entry point to that chain of components.
 */
package app.bus;

import common.AppComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import java.util.Collections;
import java.util.Set;
import app.common.ProvidersModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.data.DataModule;
import app.database.DatabaseProvider;
import app.database.ProviderFactory;
import app.database.RoutesProvider;
import app.database.ScheduleProvider;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import app.params.LineProvider;
import app.params.ParamProvider;
import app.prefs.PrefsProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.service.ServiceModule;

/**
 * App-level graph of providers. Fields wrapped in DoubleCheck.provider share one wrapper for the
 * component's lifetime. The rest are plain providers handed out as is.
 */
public final class AppComponentImpl implements AppComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    /**
     * Fields declared with a concrete provider type are exactly the unwrapped ones. Every field
     * typed as Provider holds a DoubleCheck wrapper.
     */
    public final ProviderFactory contextProvider;
    public final AppComponentImpl self;
    public final Provider repositoryProvider;
    public final Provider brivolioDbProvider;
    public final Provider cacheFileResolverProvider;
    public final Provider apiProvider;
    public final ProviderFactory cacheProvider;
    public final Provider busProvider;
    public final Provider brivolioListTaskProvider;
    public final Provider databaseProvider;
    public final Provider useCaseProvider;
    public final ParamProvider stationViewModelFactory;
    public final PrefsProvider prefsProvider;
    public final Provider scheduleProvider;
    public final LineProvider lineRepositoryProvider;
    public final Provider trackerProvider;
    public final Provider favouritesUseCaseProvider;
    public final DatabaseProvider stationProvider;
    public final DatabaseProvider tripProvider;

    /**
     * Several modules feed more than one provider: networkModule is passed to six, while
     * databaseModule, prefsModule and lineModule are each used twice.
     */
    public AppComponentImpl(ApplicationContextModule contextModule, DataModule loaderModule, ProvidersModule databaseModule, ServiceModule repositoryModule, ServiceModule scheduleModule, ProvidersModule prefsModule, ProvidersModule stationModule, ProvidersModule trackerModule, DataModule lineModule, DataModule networkModule, ProvidersModule viewModelModule, ServiceModule dispatcherModule) {
        this.self = this;
        // Assigned first because most providers below take it as an argument. Fields are assigned
        // in dependency order, and the compiler rejects reading a final field before it is
        // assigned, so a reorder must keep each line below the fields it reads.
        this.contextProvider = new ProviderFactory(3, contextModule);
        this.repositoryProvider = DoubleCheck.provider(new DatabaseProvider(repositoryModule, this.contextProvider, 3));
        this.brivolioDbProvider = DoubleCheck.provider(new DatabaseProvider(dispatcherModule, this.contextProvider, 0));
        this.cacheFileResolverProvider = DoubleCheck.provider(new DatabaseProvider(networkModule, this.contextProvider, 1));
        this.apiProvider = DoubleCheck.provider(new ProviderFactory(0, networkModule));
        // Left unwrapped, but it wraps the DoubleCheck apiProvider, so whatever it yields is built
        // on the one shared api instance.
        this.cacheProvider = new ProviderFactory(1, this.apiProvider);
        // Needs context, brivolioDbProvider, cacheFileResolverProvider and cacheProvider, so it
        // must stay below all four.
        this.busProvider = DoubleCheck.provider(new RoutesProvider(networkModule, this.contextProvider, this.brivolioDbProvider, this.cacheFileResolverProvider, this.cacheProvider));
        this.brivolioListTaskProvider = DoubleCheck.provider(new ParamProvider(networkModule, this.apiProvider, this.busProvider, 1));
        this.databaseProvider = DoubleCheck.provider(new ProviderFactory(2, databaseModule));
        // Depends on eight providers, including busProvider and brivolioListTaskProvider, so it
        // comes after both.
        this.useCaseProvider = DoubleCheck.provider(new ScheduleProvider(networkModule, this.contextProvider, this.brivolioDbProvider, this.cacheFileResolverProvider, this.busProvider, this.brivolioListTaskProvider, this.cacheProvider, this.databaseProvider));
        // Not wrapped, so each get() returns whatever ParamProvider itself produces, with no
        // caching added by this component.
        this.stationViewModelFactory = new ParamProvider(viewModelModule, this.repositoryProvider, this.useCaseProvider, 3);
        this.prefsProvider = new PrefsProvider(prefsModule, this.contextProvider, 1);
        // The PrefsProvider built with 0 is wrapped inline and kept in no field, so only
        // scheduleProvider can reach it. The field prefsProvider is a separate, unwrapped instance
        // built with 1.
        this.scheduleProvider = DoubleCheck.provider(new ParamProvider(scheduleModule, this.prefsProvider, DoubleCheck.provider(new PrefsProvider(prefsModule, this.contextProvider, 0)), 5));
        this.lineRepositoryProvider = new LineProvider(lineModule, this.contextProvider, 1);
        // Same pattern as scheduleProvider: the inline LineProvider built with 0 is reachable only
        // through trackerProvider.
        this.trackerProvider = DoubleCheck.provider(new ParamProvider(trackerModule, this.lineRepositoryProvider, DoubleCheck.provider(new LineProvider(lineModule, this.contextProvider, 0)), 0));
        this.favouritesUseCaseProvider = DoubleCheck.provider(new ParamProvider(loaderModule, this.repositoryProvider, this.databaseProvider, 2));
        // Unwrapped. ViewModelComponentImpl hands it to TripViewModelFactory.
        this.stationProvider = new DatabaseProvider(stationModule, this.contextProvider, 4);
        // Unwrapped. ViewModelComponentImpl hands it to the RoutesProvider for
        // BrivolioListViewModel.
        this.tripProvider = new DatabaseProvider(databaseModule, this.contextProvider, 2);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new Builder on each call, and every retained component built from it shares this app
        // component.
        return new ActivityComponentImpl.Builder(this);
    }

    /** No module disables Hilt's fragment getContext() fix. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
