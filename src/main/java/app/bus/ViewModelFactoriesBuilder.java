/*
 * Activity-level component: it builds Hilt's default ViewModel factory for one activity and
 * creates fragment components beneath it. getHiltInternalFactoryFactory() turns a fixed list of
 * five ViewModel class names into a map keyed by class. It pairs that map with a
 * HiltComponentBuilder bound to the app and retained components. FragmentComponentImpl delegates
 * to this same method, so an activity and its fragments use one class list.
 */
package app.bus;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import library.version.HiltComponentBuilder;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ViewModelFactoriesBuilder implements DefaultViewModelFactories.ActivityEntryPoint, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final AppComponentImpl appComponent;
    public final ViewModelFactoriesBuilder self;
    /**
     * The retained component whose activityComponentBuilder() created this instance.
     */
    public final ActivityComponentImpl activityComponent;

    public ViewModelFactoriesBuilder(AppComponentImpl appComponent, ActivityComponentImpl activityComponent) {
        this.self = this;
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The capacity of 5 matches the five names added below.
        ArrayList list = new ArrayList(5);
        list.add("com.alrevia.lpp.viewmodels.SyvibexViewModel");
        list.add("com.alrevia.lpp.bus.PostajeListViewModel");
        list.add("com.alrevia.lpp.viewmodels.TripViewModel");
        list.add("com.alrevia.lpp.viewmodels.UrnikViewModel");
        list.add("com.alrevia.lpp.viewmodels.BrivolioListViewModel");
        // The set type depends on the size: an empty set for 0, a singleton for 1, otherwise an
        // unmodifiable HashSet. With five distinct names the last branch always runs, and any
        // duplicate name would collapse into one entry.
        Set unmodifiable = list.isEmpty() ? Collections.emptySet() : list.size() == 1 ? Collections.singleton(list.get(0)) : Collections.unmodifiableSet(new HashSet(list));
        ActivityComponentImpl activityComponentImpl = this.activityComponent;
        AppComponentImpl appComponentImpl = this.appComponent;
        // Each call makes a new HiltComponentBuilder, bound to this builder's app and activity
        // components.
        HiltComponentBuilder componentBuilder = new HiltComponentBuilder(appComponentImpl, activityComponentImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap(unmodifiable), componentBuilder);
    }

    /** The view model classes of the names, each mapped to true (Hilt's key map). */
    static Map<Class<?>, Boolean> keyMap(Set<String> names) {
        HashMap<Class<?>, Boolean> map = new HashMap<>();
        // Every name must resolve through Class.forName. A renamed or removed ViewModel class
        // therefore fails here with IllegalStateException when a factory is first requested, not
        // at compile time.
        for (String name : names) {
            try {
                // The one-argument Class.forName also initializes the class, running its static
                // initializers.
                map.put(Class.forName(name), Boolean.TRUE);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder. fragment() returns the builder unchanged, and every
        // build() makes a new FragmentComponentImpl that shares this builder and its app
        // component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponentImpl build() {
                return new FragmentComponentImpl(appComponent, ViewModelFactoriesBuilder.this);
            }
        };
    }
}
