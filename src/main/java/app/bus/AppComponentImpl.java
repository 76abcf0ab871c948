package app.bus;

import app.common.ProvidersModule;
import app.component.ComponentMarker;
import app.context.ContextModule;
import app.data.DataModule;
import app.database.DatabaseProvider;
import app.database.ProviderFactory;
import app.database.RoutesProvider;
import app.database.ScheduleProvider;
import app.factory.AppEntry;
import app.injector.AppInjector;
import app.params.LineProvider;
import app.params.ParamProvider;
import app.prefs.PrefsProvider;
import app.provider.Caching;
import app.provider.ValueSource;
import app.service.ServiceModule;

/**
 * App-level graph of providers. Fields wrapped in Caching.cached share one wrapper for the
 * component's lifetime. The rest are plain providers handed out as is.
 */
public final class AppComponentImpl implements AppComponent, AppInjector, AppEntry, ComponentMarker {
    public final ProviderFactory contextProvider;
    public final AppComponentImpl self;
    public final ValueSource repositoryProvider;
    public final ValueSource dispatcherProvider;
    public final ValueSource networkProvider;
    public final ValueSource apiProvider;
    public final ProviderFactory cacheProvider;
    public final ValueSource busProvider;
    public final ValueSource viewModelProvider;
    public final ValueSource databaseProvider;
    public final ValueSource useCaseProvider;
    public final ParamProvider stationViewModelFactory;
    public final PrefsProvider prefsProvider;
    public final ValueSource scheduleProvider;
    public final LineProvider lineRepositoryProvider;
    public final ValueSource trackerProvider;
    public final ValueSource loaderProvider;
    public final DatabaseProvider stationProvider;
    public final DatabaseProvider tripProvider;

    public AppComponentImpl(ContextModule contextModule, DataModule loaderModule, ProvidersModule databaseModule, ServiceModule repositoryModule, ServiceModule scheduleModule, ProvidersModule prefsModule, ProvidersModule stationModule, ProvidersModule trackerModule, DataModule lineModule, DataModule networkModule, ProvidersModule viewModelModule, ServiceModule dispatcherModule) {
        this.self = this;
        // The order of assignments matters. Each provider is built from fields assigned above it,
        // and a final field read before its assignment is still null. Moving a line up can
        // therefore pass null into a provider.
        this.contextProvider = new ProviderFactory(3, contextModule);
        this.repositoryProvider = Caching.cached(new DatabaseProvider(repositoryModule, this.contextProvider, 3));
        this.dispatcherProvider = Caching.cached(new DatabaseProvider(dispatcherModule, this.contextProvider, 0));
        this.networkProvider = Caching.cached(new DatabaseProvider(networkModule, this.contextProvider, 1));
        // networkModule backs several providers below, not just the API provider.
        this.apiProvider = Caching.cached(new ProviderFactory(0, networkModule));
        this.cacheProvider = new ProviderFactory(1, this.apiProvider);
        this.busProvider = Caching.cached(new RoutesProvider(networkModule, this.contextProvider, this.dispatcherProvider, this.networkProvider, this.cacheProvider));
        this.viewModelProvider = Caching.cached(new ParamProvider(networkModule, this.apiProvider, this.busProvider, 1));
        this.databaseProvider = Caching.cached(new ProviderFactory(2, databaseModule));
        this.useCaseProvider = Caching.cached(new ScheduleProvider(networkModule, this.contextProvider, this.dispatcherProvider, this.networkProvider, this.busProvider, this.viewModelProvider, this.cacheProvider, this.databaseProvider));
        this.stationViewModelFactory = new ParamProvider(viewModelModule, this.repositoryProvider, this.useCaseProvider, 3);
        this.prefsProvider = new PrefsProvider(prefsModule, this.contextProvider, 1);
        // A second PrefsProvider with kind 0 is cached and used only inside scheduleProvider. The
        // stored prefsProvider is the uncached one with kind 1.
        this.scheduleProvider = Caching.cached(new ParamProvider(scheduleModule, this.prefsProvider, Caching.cached(new PrefsProvider(prefsModule, this.contextProvider, 0)), 5));
        this.lineRepositoryProvider = new LineProvider(lineModule, this.contextProvider, 1);
        // LineProvider follows the same pattern: a cached kind-0 instance goes only into
        // trackerProvider, and the stored one uses kind 1.
        this.trackerProvider = Caching.cached(new ParamProvider(trackerModule, this.lineRepositoryProvider, Caching.cached(new LineProvider(lineModule, this.contextProvider, 0)), 0));
        this.loaderProvider = Caching.cached(new ParamProvider(loaderModule, this.repositoryProvider, this.databaseProvider, 2));
        this.stationProvider = new DatabaseProvider(stationModule, this.contextProvider, 4);
        // Built from databaseModule, the same module as databaseProvider, not from a separate one.
        this.tripProvider = new DatabaseProvider(databaseModule, this.contextProvider, 2);
    }
}
