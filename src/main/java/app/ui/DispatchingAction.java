package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Trace;
import android.view.MenuItem;

import androidx.lifecycle.Q_2;

import com.alrevia.lpp.bus.FragmentSyvibex;
import com.alrevia.lpp.bus.brivolio.FragmentUrnik;
import com.alrevia.lpp.bus.brivolio.FragmentBrivolioList;
import com.alrevia.lpp.viewmodels.UrnikViewModel;
import com.alrevia.lpp.viewmodels.BrivolioListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.callback.CallbackResult;
import app.callback.ResultListener;
import builders.EventBuilder;
import components.Component;
import components.ComponentFactory;
import coroutines.CoroutineDispatchers;
import coroutines.Launcher;
import drops.DropReason;
import inject.Container;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import menu.MenuItemClickListener;
import network.Connectivity;
import persistence.event.CursorFunction;
import persistence.event.EventStore;
import persistence.event.MetadataEntry;
import persistence.event.StoreConfig;
import persistence.event.StoredEvent;
import priority.Priority;
import schedules.MenuItemTask;
import states.ScheduleLoading;
import states.ScheduleRefreshTask;
import states.SchedulesContent;
import sync.GuardedBlock;
import transport.Event;
import transport.EventContext;
import upload.Uploader;
import version.VersionInfo;
import version.VersionSource;

/**
 * Serves several callback interfaces from one class. The kind field picks which behaviour a call
 * runs, and owner and arg hold values whose types depend on kind. Every cast below assumes the
 * constructor was given the types that match its kind.
 */
public final class DispatchingAction implements MenuItemClickListener, GuardedBlock, CursorFunction, ComponentFactory, ResultListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    /**
     * Builds kind 1, the schedule menu handler. lastClick is a shared holder, so the one-second
     * click guard survives between clicks.
     */
    public DispatchingAction(FragmentUrnik fragmentUrnik, Ref.LongRef lastClick) {
        this.kind = 1;
        this.owner = fragmentUrnik;
        this.arg = lastClick;
    }

    @Override
    public Object loadEventsWithMetadata(Object o) {
        SQLiteDatabase db = (SQLiteDatabase) o;
        EventStore eventStore = (EventStore) this.arg;
        StoreConfig config = eventStore.config;
        EventContext context = (EventContext) this.owner;
        ArrayList arrayList = eventStore.loadEvents(db, context, config.loadBatchSize);
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != context.priority) {
                int size = arrayList.size();
                int remaining = config.loadBatchSize - size;
                if (remaining <= 0) {
                    break;
                }
                arrayList.addAll(eventStore.loadEvents(db, context.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // All metadata comes from one query over the collected ids, e.g. "event_id IN (3,7,9)". A
        // comma goes between ids but not after the last one.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < arrayList.size(); index++) {
            sb.append(((StoredEvent) arrayList.get(index)).id);
            if (index < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The cursor is closed in finally even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                // The set for an event id is created on its first metadata row.
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Events without metadata keep their original object. The others are rebuilt and replaced
        // in place, so batch order is kept.
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            if (!hashMap.containsKey(storedEvent.id)) {
                continue;
            }
            EventBuilder eventBuilder = storedEvent.event.toBuilder();
            long id = storedEvent.id;
            for (MetadataEntry entry : (Set<MetadataEntry>) hashMap.get(id)) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }
            Event event = eventBuilder.build();
            listIterator.set(new StoredEvent(id, storedEvent.context, event));
        }
        return arrayList;
    }

    @Override
    public Object invokeTraced(Container container) {
        switch (this.kind) {
            case 6:
                return new VersionInfo((String) this.arg, ((VersionSource) this.owner).read((Context) container.get(Context.class)));
            default:
                String str = (String) this.arg;
                Component component = (Component) this.owner;
                try {
                    Trace.beginSection(str);
                    return component.factory.invokeTraced(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public Object clearCachedStates() {
        switch (this.kind) {
            case 3:
                EventStore eventStore = (EventStore) ((Uploader) this.arg).eventStore;
                // Throws NullPointerException here, before any statement runs, if the uploader's
                // store is null.
                eventStore.getClass();
                Iterable iterable = (Iterable) this.owner;
                if (iterable.iterator().hasNext()) {
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable)).execute();
                }
                return null;
            default:
                Uploader uploader = (Uploader) this.arg;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.owner).entrySet()) {
                    long intValue = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String str = (String) entry.getKey();
                    ((EventStore) uploader.metricsStore).recordDroppedEvent(intValue, reason, str);
                }
                return null;
        }
    }

    @Override
    public void onResult(CallbackResult result) {
        ((ResultListener) this.arg).onResult(result);
        ((ResultListener) this.owner).onResult(result);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                FragmentSyvibex.Companion companion = FragmentSyvibex.Companion;
                Ref.LongRef lastClick = (Ref.LongRef) this.arg;
                Intrinsics.checkNotNullParameter(lastClick, "$lastClick");
                FragmentSyvibex fragmentSyvibex = (FragmentSyvibex) this.owner;
                Intrinsics.checkNotNullParameter(fragmentSyvibex, "this$0");
                if (menuItem.getItemId() != 2131231026) {
                    return false;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                // Ignore repeated clicks within a second.
                if (uptimeMillis - lastClick.element < 1000) {
                    return true;
                }
                lastClick.element = uptimeMillis;
                fragmentSyvibex.getViewModel().reload(fragmentSyvibex.T());
                return true;
            case 1:
                FragmentUrnik.Companion companion2 = FragmentUrnik.Companion;
                FragmentUrnik fragmentUrnik = (FragmentUrnik) this.owner;
                Intrinsics.checkNotNullParameter(fragmentUrnik, "this$0");
                Ref.LongRef lastClick2 = (Ref.LongRef) this.arg;
                Intrinsics.checkNotNullParameter(lastClick2, "$lastClick");
                switch (menuItem.getItemId()) {
                    case 2131231026:
                        // Refresh is ignored while the schedule is already loading and within a
                        // second of the last accepted click. The timestamp is stored before the
                        // online check, so an offline click also starts a new one-second window.
                        if (!Intrinsics.areEqual(fragmentUrnik.getViewModel().state.getValue(), ScheduleLoading.INSTANCE)) {
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            if (uptimeMillis2 - lastClick2.element >= 1000) {
                                lastClick2.element = uptimeMillis2;
                                if (!Connectivity.isOnline(fragmentUrnik.T())) {
                                    fragmentUrnik.showToast(2131820834, 0);
                                } else {
                                    UrnikViewModel viewModel = fragmentUrnik.getViewModel();
                                    Launcher.launch(Q_2.h(viewModel), CoroutineDispatchers.background, null, new ScheduleRefreshTask(viewModel, null), 2);
                                }
                            }
                        }
                        return true;
                    case 2131231029:
                        // This item has no click guard; each click launches a new task.
                        Launcher.launch(Q_2.f(fragmentUrnik.r()), null, null, new MenuItemTask(fragmentUrnik, null), 3);
                        return true;
                    default:
                        return false;
                }
            default:
                FragmentBrivolioList.Companion companion3 = FragmentBrivolioList.Companion;
                Ref.LongRef lastClick3 = (Ref.LongRef) this.arg;
                Intrinsics.checkNotNullParameter(lastClick3, "$lastClick");
                FragmentBrivolioList fragmentBrivolioList = (FragmentBrivolioList) this.owner;
                Intrinsics.checkNotNullParameter(fragmentBrivolioList, "this$0");
                if (menuItem.getItemId() != 2131231026) {
                    return false;
                }
                // Same one-second guard as the station screen. It is stamped before the online
                // check.
                long uptimeMillis3 = SystemClock.uptimeMillis();
                if (uptimeMillis3 - lastClick3.element < 1000) {
                    return true;
                }
                lastClick3.element = uptimeMillis3;
                boolean online = Connectivity.isOnline(fragmentBrivolioList.T());
                Container viewModelLazy = fragmentBrivolioList.viewModel;
                // Online clicks refresh. Offline, a toast is shown when content is already on
                // screen; otherwise showMessage is used.
                if (online) {
                    ((BrivolioListViewModel) viewModelLazy.getValue()).refresh();
                    return true;
                }
                if (((BrivolioListViewModel) viewModelLazy.getValue()).state.getValue() instanceof SchedulesContent) {
                    fragmentBrivolioList.showToast(2131820834, 1);
                    return true;
                }
                fragmentBrivolioList.showMessage(2131820834, 2131165478);
                return true;
        }
    }

    /**
     * Parameter order (arg, kind, owner) differs from field order.
     */
    public DispatchingAction(Object arg, int kind, Object owner) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }
}
