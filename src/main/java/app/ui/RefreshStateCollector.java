/*
 * A coroutine block that receives a Boolean and sets the station fragment's SwipeRefreshLayout
 * spinner to match it. For each value, invoke builds a fresh instance through create, which stores
 * the Boolean in `refreshing`. It then runs invokeSuspend, which applies that value to the view.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrevia.lpp.bus.FragmentSyvibex;

import databinding.FragmentPostajaBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class RefreshStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentSyvibex station;
    public boolean refreshing;

    public RefreshStateCollector(FragmentSyvibex fragmentSyvibex, Continuation continuation) {
        super(2, continuation);
        this.station = fragmentSyvibex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        RefreshStateCollector refreshStateCollector = (RefreshStateCollector) create(Boolean.valueOf(booleanValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RefreshStateCollector refreshStateCollector = new RefreshStateCollector(this.station, continuation);
        // Unboxing here throws if the emitted value is null, so the source must emit only non-null
        // Booleans.
        refreshStateCollector.refreshing = ((Boolean) obj).booleanValue();
        return refreshStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = this.refreshing;
        FragmentPostajaBinding binding = this.station.binding;
        // Fails if the fragment's binding has been cleared. Collection must therefore run only
        // while the fragment's view exists.
        Intrinsics.checkNotNull(binding);
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(z);
        return Unit.INSTANCE;
    }
}
