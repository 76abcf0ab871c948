package app.bus;

import app.component.ComponentMarker;
import app.entry.FragmentComponent;
import app.ui.DetailFragmentInjector;
import app.ui.ListFragmentInjector;

import com.alrevia.lpp.FragmentDebug_GeneratedInjector;
import com.alrevia.lpp.bus.FragmentLinije_GeneratedInjector;
import com.alrevia.lpp.bus.FragmentSyvibex_GeneratedInjector;
import com.alrevia.lpp.bus.FragmentStationMap_GeneratedInjector;
import com.alrevia.lpp.bus.FragmentTrip_GeneratedInjector;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik_GeneratedInjector;
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList_GeneratedInjector;

/**
 * Single fragment-level component that implements every fragment injector interface. It holds the
 * app component and the view model factory builder, and it creates nothing in its constructor.
 */
public final class FragmentComponentImpl implements FragmentDebug_GeneratedInjector, AppFragmentInjector, FragmentLinije_GeneratedInjector, FragmentSyvibex_GeneratedInjector, FragmentStationMap_GeneratedInjector, FragmentTrip_GeneratedInjector, ListFragmentInjector, DetailFragmentInjector, FragmentUrnik_GeneratedInjector, FragmentBrivolioList_GeneratedInjector, FragmentComponent, ComponentMarker {
    public final ViewModelFactoriesBuilder viewModelComponent;
    public final AppComponentImpl appComponent;

    public FragmentComponentImpl(AppComponentImpl appComponentImpl, ViewModelFactoriesBuilder viewModelFactoriesBuilder) {
        this.appComponent = appComponentImpl;
        this.viewModelComponent = viewModelFactoriesBuilder;
    }
}
