/*
 * A coroutine block that renders each LoadResult for the station fragment. A ResourceMessage
 * becomes a status display. An empty DataWithTimestamp resets the arrivals list to just its
 * header. A non-empty one rebuilds the list and restarts the once-a-minute age ticker. The
 * BooleanRef `loaded`, shared with the creator, records whether a non-empty list has been shown.
 * It decides between a full reload and a diffed update.
 */
package app.ui;

import android.widget.FrameLayout;

import com.alrevia.lpp.bus.FragmentSyvibex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.view.View;
import app.syvibex.select.ArrivalPayloadBinder;
import app.syvibex.select.NapovediAdapter;
import app.syvibex.select.BottomTextItem;
import app.syvibex.select.StopHeaderBinder;
import app.syvibex.select.ItemDiffCallback;
import app.syvibex.select.ItemBinder;
import kotlin.collections.CollectionsKt;
import forecast.StopForecast;
import databinding.FragmentPostajaBinding;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import app.timetable.DataWithTimestamp;
import app.timetable.ResourceMessage;
import app.timetable.LoadResult;

public final class StationStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentSyvibex station;
    /**
     * Set to true only after a non-empty result is rendered. Messages and empty results leave it
     * as it was.
     */
    public final Ref.BooleanRef loaded;
    public Object state;

    public StationStateCollector(FragmentSyvibex fragmentSyvibex, Ref.BooleanRef booleanRef, Continuation continuation) {
        super(2, continuation);
        this.station = fragmentSyvibex;
        this.loaded = booleanRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StationStateCollector) create((LoadResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StationStateCollector stationStateCollector = new StationStateCollector(this.station, this.loaded, continuation);
        stationStateCollector.state = obj;
        return stationStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoadResult state = (LoadResult) this.state;
        FragmentSyvibex fragmentSyvibex = this.station;
        // The pending tick is removed first, so at most one minute tick stays queued after each
        // new state.
        fragmentSyvibex.handler.removeCallbacks(fragmentSyvibex.minuteTicker);
        boolean z = state instanceof ResourceMessage;
        if (z) {
            ResourceMessage info = (ResourceMessage) state;
            Object[] objArr = info.args;
            // The arguments are passed as a copy, so the status call gets its own array.
            FragmentSyvibex.showStatus(fragmentSyvibex, info.resId, info.quantity, Arrays.copyOf(objArr, objArr.length));
        } else if (state instanceof DataWithTimestamp) {
            DataWithTimestamp result = (DataWithTimestamp) state;
            if (result.data.isEmpty()) {
                NapovediAdapter adapter = fragmentSyvibex.getNapovediAdapter();
                Intrinsics.checkNotNull(adapter);
                // Marks the adapter so the next non-empty result turns on its animations.
                adapter.pendingRefresh = true;
                int i = adapter.items.size() - 1;
                // Removes every row after the header. For 5 items (header, 3 arrivals, footer),
                // this removes 4 rows starting at position 1.
                adapter.notifyItemRangeRemoved(1, i);
                adapter.items = CollectionsKt.arrayListOf(new ItemBinder[]{new StopHeaderBinder(0)});
                FragmentSyvibex.showStatus(fragmentSyvibex, 2131165482, 2131820778);
                return Unit.INSTANCE;
            }
            FragmentPostajaBinding binding = fragmentSyvibex.binding;
            Intrinsics.checkNotNull(binding);
            FrameLayout frameLayout = (FrameLayout) binding.overlay;
            Intrinsics.checkNotNull(frameLayout);
            // 0 is View.VISIBLE. A visible overlay fades out over 300 ms and is then set to GONE.
            if (frameLayout.getVisibility() == 0) {
                frameLayout.setAlpha(1.0f);
                frameLayout.animate().alpha(0.0f).setDuration(300).withEndAction(() -> frameLayout.setVisibility(View.GONE));
            }
            // Seconds since the arrivals were fetched; the ticker fires again at the next full minute.
            int seconds = (int) ((System.currentTimeMillis() - result.timestamp) / 1000);
            // For example, data fetched 125 s ago gives 2 minutes here. The next tick is posted
            // after (60 - 5) * 1000 = 55000 ms.
            fragmentSyvibex.minutesSinceUpdate = seconds / 60;
            fragmentSyvibex.handler.postDelayed(fragmentSyvibex.minuteTicker, (60 - (seconds % 60)) * 1000);
            String ageText = FragmentSyvibex.formatAge(fragmentSyvibex, fragmentSyvibex.minutesSinceUpdate);
            NapovediAdapter adapter2 = fragmentSyvibex.getNapovediAdapter();
            Intrinsics.checkNotNull(adapter2);
            boolean wasLoaded = this.loaded.element;
            List list = result.data;
            Intrinsics.checkNotNullParameter(list, "napovedi");
            // Animations run only if the previous result was empty. The list is non-empty here, so
            // pendingRefresh is then cleared.
            adapter2.animationsEnabled = adapter2.pendingRefresh;
            adapter2.pendingRefresh = list.isEmpty();
            ArrayList arrayList = new ArrayList<>(list.size() + 1);
            // The new list is the header, then one ArrivalPayloadBinder per forecast in input
            // order, then a footer holding the age text.
            arrayList.add(new StopHeaderBinder(0));
            ArrayList arrivalItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (StopForecast arrival : (List<StopForecast>) list) {
                arrivalItems.add(new ArrivalPayloadBinder(arrival));
            }
            CollectionsKt.addAll(arrayList, arrivalItems);
            BottomTextItem footer = new BottomTextItem(2);
            footer.setText(ageText);
            arrayList.add(footer);
            // After the first shown list, DiffUtil compares the old and new items so only changed
            // rows update. The first time, the whole adapter is reloaded.
            if (wasLoaded) {
                DiffUtil.calculateDiff(new ItemDiffCallback(adapter2.items, arrayList)).dispatchUpdatesTo(new AdapterListUpdateCallback(adapter2));
                adapter2.items = arrayList;
            } else {
                adapter2.items = arrayList;
                adapter2.notifyDataSetChanged();
            }
            this.loaded.element = true;
        }
        return Unit.INSTANCE;
    }
}
