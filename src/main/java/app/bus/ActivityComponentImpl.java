package app.bus;

import app.component.ComponentMarker;
import app.factory.RetainedEntry;
import app.factory.RetainedLifecycleEntry;
import app.factory.RetainedLifecycleFactory;
import app.provider.Caching;
import app.provider.ValueSource;

public final class ActivityComponentImpl implements RetainedEntry, RetainedLifecycleEntry, ComponentMarker {
    public final ActivityComponentImpl self;
    public final AppComponentImpl appComponent;
    public final ValueSource lazyRepository;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl) {
        this.self = this;
        this.appComponent = appComponentImpl;
        // Wrapped with Caching.cached once per component instance, so every reader of this
        // component shares the same wrapper.
        this.lazyRepository = Caching.cached(RetainedLifecycleFactory.INSTANCE);
    }
}
