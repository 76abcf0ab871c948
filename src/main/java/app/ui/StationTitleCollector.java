/*
 * A coroutine block that receives TitleState values for the station fragment. invoke copies each
 * value into a fresh instance through create, then runs invokeSuspend. When the state is
 * TitleLoaded, invokeSuspend writes the station name to the collapsing toolbar, the plain toolbar
 * and the coordinator's content description. Any other state changes nothing. Each write rechecks
 * that the fragment binding is still non-null, which ties collection to the fragment's view being
 * alive.
 */
package app.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.alrevia.lpp.bus.FragmentSyvibex;

import databinding.FragmentPostajaBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import model.Station;
import kotlin.ResultKt;
import states.TitleLoaded;
import states.TitleState;

public final class StationTitleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentSyvibex station;
    public Object value;

    public StationTitleCollector(FragmentSyvibex fragmentSyvibex, Continuation continuation) {
        super(2, continuation);
        this.station = fragmentSyvibex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting to TitleState throws ClassCastException if the flow emits any other type.
        return ((StationTitleCollector) create((TitleState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StationTitleCollector stationTitleCollector = new StationTitleCollector(this.station, continuation);
        stationTitleCollector.value = obj;
        return stationTitleCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TitleState titleState = (TitleState) this.value;
        // Non-loaded states leave whatever title was set before in place.
        if (titleState instanceof TitleLoaded) {
            Station stationInfo = ((TitleLoaded) titleState).station;
            FragmentSyvibex fragmentSyvibex = this.station;
            FragmentPostajaBinding binding = fragmentSyvibex.binding;
            Intrinsics.checkNotNull(binding);
            // The same name goes to both toolbars and, prefixed with "Syvibex ", to the content
            // description.
            String str = stationInfo.name;
            ((CollapsingToolbarLayout) binding.collapsingToolbar).setTitle(str);
            FragmentPostajaBinding binding2 = fragmentSyvibex.binding;
            Intrinsics.checkNotNull(binding2);
            ((MaterialToolbar) binding2.toolbar).setTitle(str);
            FragmentPostajaBinding binding3 = fragmentSyvibex.binding;
            Intrinsics.checkNotNull(binding3);
            ((CoordinatorLayout) binding3.coordinator).setContentDescription("Syvibex " + str);
        }
        return Unit.INSTANCE;
    }
}
