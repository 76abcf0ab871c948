package app.bus;

import app.component.ComponentMarker;
import app.entry.ActivityComponent;
import app.factory.ActivityFactoryEntry;
import app.lifecycle.FactoryBundle;
import app.ui.ActivityEntryPoint;
import library.version.FrameTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ViewModelFactoriesBuilder implements ActivityEntryPoint, ActivityComponent, ActivityFactoryEntry, ComponentMarker {
    public final AppComponentImpl appComponent;
    public final ViewModelFactoriesBuilder self;
    public final ActivityComponentImpl activityComponent;

    public ViewModelFactoriesBuilder(AppComponentImpl appComponent, ActivityComponentImpl activityComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public final FactoryBundle viewModelFactories() {
        // The names are collected into a set, so a repeated name would collapse into one entry.
        ArrayList list = new ArrayList(5);
        list.add("com.alrevia.lpp.viewmodels.SyvibexViewModel");
        list.add("com.alrevia.lpp.bus.PostajeListViewModel");
        list.add("com.alrevia.lpp.viewmodels.TripViewModel");
        list.add("com.alrevia.lpp.viewmodels.UrnikViewModel");
        list.add("com.alrevia.lpp.viewmodels.BrivolioListViewModel");
        // With five entries, the unmodifiable HashSet branch is always taken. The empty and
        // singleton branches apply only if the list shrinks. The resulting set cannot be modified
        // by callers.
        Set unmodifiable = list.isEmpty() ? Collections.emptySet() : list.size() == 1 ? Collections.singleton(list.get(0)) : Collections.unmodifiableSet(new HashSet(list));
        ActivityComponentImpl activityComponentImpl = this.activityComponent;
        AppComponentImpl appComponentImpl = this.appComponent;
        // A new FrameTransition is built on every call, bound to this builder's app and activity
        // components.
        FrameTransition frameTransition = new FrameTransition(appComponentImpl, activityComponentImpl);
        return new FactoryBundle(unmodifiable, 17, frameTransition);
    }
}
