package app.ui;

import android.widget.FrameLayout;

import com.alrevia.lpp.bus.FragmentSyvibex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import actions.ViewRunnable;
import adapters.ArrivalItem;
import adapters.ArrivalsAdapter;
import adapters.FooterItem;
import adapters.HeaderItem;
import app.syvibex.select.ItemDiffCallback;
import adapters.ListItem;
import collections.CollectionSizes;
import collections.ListFactory;
import collections.MutableCollections;
import data.Arrival;
import databinding.FragmentPostajaBinding;
import diff.DiffCalculator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import runtime.ResultChecks;
import states.StationArrivals;
import states.StationError;
import states.StationMessage;
import states.StationState;
import updates.AdapterUpdateCallback;

/**
 * Renders each station state into the arrivals list. loaded is shared across instances and records
 * whether the adapter already has content to diff against.
 */
public final class StationStateCollector extends SuspendLambda implements Function2 {
    public final FragmentSyvibex station;
    public final Ref.BooleanRef loaded;
    public Object state;

    public StationStateCollector(FragmentSyvibex fragmentSyvibex, Ref.BooleanRef booleanRef, Continuation continuation) {
        super(2, continuation);
        this.station = fragmentSyvibex;
        this.loaded = booleanRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StationStateCollector) create((StationState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StationStateCollector stationStateCollector = new StationStateCollector(this.station, this.loaded, continuation);
        stationStateCollector.state = obj;
        return stationStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        StationState state = (StationState) this.state;
        FragmentSyvibex fragmentSyvibex = this.station;
        // Any pending minute tick is cancelled first. Only the arrivals branch posts it again, so
        // at most one tick is pending.
        fragmentSyvibex.handler.removeCallbacks(fragmentSyvibex.minuteTicker);
        boolean z = state instanceof StationMessage;
        if (z) {
            StationMessage info = (StationMessage) state;
            Object[] objArr = info.formatArgs;
            FragmentSyvibex.showStatus(fragmentSyvibex, info.icon, info.message, Arrays.copyOf(objArr, objArr.length));
        } else if (Intrinsics.areEqual(state, StationError.INSTANCE)) {
            FragmentSyvibex.showStatus(fragmentSyvibex, 2131165480, 2131820666);
        } else if (state instanceof StationArrivals) {
            StationArrivals result = (StationArrivals) state;
            // With no arrivals the list drops to the header alone and a status is shown. loaded is
            // left unchanged. i counts the items after the header.
            if (result.arrivals.isEmpty()) {
                ArrivalsAdapter adapter = fragmentSyvibex.adapter;
                Intrinsics.checkNotNull(adapter);
                adapter.empty = true;
                int i = adapter.items.size() - 1;
                adapter.a.f(1, i);
                adapter.items = ListFactory.listOf(new ListItem[]{new HeaderItem(0)});
                FragmentSyvibex.showStatus(fragmentSyvibex, 2131165482, 2131820778);
                return Unit.INSTANCE;
            }
            FragmentPostajaBinding binding = fragmentSyvibex.binding;
            Intrinsics.checkNotNull(binding);
            FrameLayout frameLayout = (FrameLayout) binding.overlay;
            Intrinsics.checkNotNull(frameLayout);
            // The overlay fades out over 300 ms only when it is visible (0 is View.VISIBLE).
            if (frameLayout.getVisibility() == 0) {
                frameLayout.setAlpha(1.0f);
                frameLayout.animate().alpha(0.0f).setDuration(300).withEndAction(new ViewRunnable(2, frameLayout));
            }
            // Seconds since the arrivals were fetched; the ticker fires again at the next full minute.
            int seconds = (int) (System.currentTimeMillis() - result.timestamp) / 1000;
            // Example: fetched 130 s ago gives 2 minutes, and the next tick comes in (60 − 10) ×
            // 1000 = 50000 ms.
            fragmentSyvibex.minutesSinceUpdate = seconds / 60;
            fragmentSyvibex.handler.postDelayed(fragmentSyvibex.minuteTicker, (60 - (seconds % 60)) * 1000);
            String ageText = FragmentSyvibex.formatAge(fragmentSyvibex, fragmentSyvibex.minutesSinceUpdate);
            ArrivalsAdapter adapter2 = fragmentSyvibex.adapter;
            Intrinsics.checkNotNull(adapter2);
            boolean wasLoaded = this.loaded.element;
            List list = result.arrivals;
            Intrinsics.checkNotNullParameter(list, "napovedi");
            // The previous empty flag is kept before it is overwritten.
            adapter2.wasEmpty = adapter2.empty;
            adapter2.empty = list.isEmpty();
            // The list is built as header, one item per arrival, then a footer with the age text.
            ArrayList arrayList = new ArrayList<>(list.size() + 1);
            arrayList.add(new HeaderItem(0));
            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(list));
            for (Arrival arrival : (List<Arrival>) list) {
                arrayList2.add(new ArrivalItem(arrival));
            }
            MutableCollections.addAll(arrayList, arrayList2);
            FooterItem footer = new FooterItem(2);
            footer.text = ageText;
            arrayList.add(footer);
            // The diff must be computed against the old items, so items is replaced only after
            // dispatch. On the first load the whole adapter is refreshed instead.
            if (wasLoaded) {
                DiffCalculator.calculate(new ItemDiffCallback(adapter2.items, arrayList)).dispatchTo(new AdapterUpdateCallback(adapter2));
                adapter2.items = arrayList;
            } else {
                adapter2.items = arrayList;
                adapter2.d();
            }
            this.loaded.element = true;
        }
        return Unit.INSTANCE;
    }
}
