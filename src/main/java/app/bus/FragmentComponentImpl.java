/*
 * Fragment-level component: it implements the injector interfaces of the listed fragments and
 * hands ViewModel factory lookups back to the activity-level ViewModelFactoriesBuilder it was
 * built from. Its only state is the app component and that builder. Because
 * getHiltInternalFactoryFactory() delegates, fragments and their activity resolve ViewModels from
 * the same class list and the same app providers.
 */
package app.bus;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import app.ui.DetailFragmentInjector;
import app.ui.ListFragmentInjector;

import com.alrevia.lpp.FragmentDebug_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.alrevia.lpp.bus.FragmentLinije_GeneratedInjector;
import com.alrevia.lpp.bus.FragmentSyvibex_GeneratedInjector;
import com.alrevia.lpp.bus.FragmentStationMap_GeneratedInjector;
import com.alrevia.lpp.bus.FragmentTrip_GeneratedInjector;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik_GeneratedInjector;
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList_GeneratedInjector;

public final class FragmentComponentImpl implements FragmentDebug_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, FragmentLinije_GeneratedInjector, FragmentSyvibex_GeneratedInjector, FragmentStationMap_GeneratedInjector, FragmentTrip_GeneratedInjector, ListFragmentInjector, DetailFragmentInjector, FragmentUrnik_GeneratedInjector, FragmentBrivolioList_GeneratedInjector, FragmentComponent, GeneratedComponent {
    /**
     * The ViewModelFactoriesBuilder whose fragmentComponentBuilder() created this component.
     */
    public final ViewModelFactoriesBuilder viewModelComponent;
    public final AppComponentImpl appComponent;

    public FragmentComponentImpl(AppComponentImpl appComponentImpl, ViewModelFactoriesBuilder viewModelFactoriesBuilder) {
        this.appComponent = appComponentImpl;
        this.viewModelComponent = viewModelFactoriesBuilder;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The delegate builds a new factory on every call, so each call here returns a fresh
        // object.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
